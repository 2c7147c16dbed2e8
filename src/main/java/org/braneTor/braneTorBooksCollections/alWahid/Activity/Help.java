/*
 * Shows help text in a WebView inside an activity that reads a Mode extra and the AppLang
 * preference. onCreate shows a wait dialog and then starts two background threads, a
 * HelpTextLoader and a BuildModeTask, each given this activity. Static helpers take the activity
 * as an argument and expose its handler, the wait dialog, the built help text and WebView loading
 * to code outside the class.
 */
package org.braneTor.braneTorBooksCollections.alWahid.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import org.braneTor.braneTorBooksCollections.alWahid.R;

import unnamed.AppConfig;
import unnamed.HelpTextLoader;
import unnamed.HelpWebViewClient;
import unnamed.BuildModeTask;

public class Help extends Activity {
    private Help activity = this;
    private WebView webView;
    private Handler handler = new Handler();
    @SuppressWarnings("FieldCanBeLocal")
    private String versionName;
    /**
     * Static, so it is shared by every instance, and each onCreate replaces it; getProgressDialog
     * returns the dialog from the latest onCreate.
     */
    private static ProgressDialog progressDialog;

    public static ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public static Handler getHandler(Help activity) {
        return activity.handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);

        Bundle bundle = getIntent().getExtras();
        // Mode is passed unchanged to BuildModeTask, and getInt yields 0 when the key is absent.
        final int Mode = bundle.getInt("Mode");

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        String locale = sp.getString("AppLang", "1");

        // Set to empty first so the field stays empty when the package lookup throws.
        versionName = "";
        try {
            versionName =
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        webView = (WebView) findViewById(R.id.HelpwebView);
        webView.setWebViewClient(new HelpWebViewClient(this));

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.PlzWait));
        // Being non-cancelable, the dialog cannot be dismissed with the back key.
        progressDialog.setCancelable(false);
        progressDialog.show();

        final Help thisClass = this;
        // Both threads start one after the other but run concurrently, so this code does not fix
        // which one finishes first.
        Thread thread = new Thread(new HelpTextLoader(thisClass));
        thread.start();

        thread = new Thread(new BuildModeTask(thisClass, Mode));
        thread.start();
    }

    public static String getHelpText(Help activity) {
        return activity.buildHelpText();
    }

    /**
     * Chooses the decodeString arguments by the AppLang preference, which defaults to "1" when
     * unset, and returns "" if any exception occurs.
     */
    private String buildHelpText() {
        String text = "";
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
            String locale = sp.getString("AppLang", "1");

            if (locale.equals("1")) {
                short key = decodeTable[459];
                text = decodeString(key, key, key);
            }
            else {
                text = decodeString(decodeTable[82], decodeTable[459], decodeTable[82]);
            }

        } catch (Exception e) {
        }

        return text;
    }

    public static void loadHelpText(Help activity, String text) {
        float scale = activity.webView.getScale();
        // setInitialScale takes a percentage, so a current scale of 1.5 becomes 150.
        activity.webView.setInitialScale((int) (100.0F * scale));
        activity.webView.loadData(text, AppConfig.bytesToString(new byte[]{}), AppConfig.bytesToString(new byte[]{}));
        activity.webView.loadDataWithBaseURL(null, text, AppConfig.bytesToString(new byte[]{}), AppConfig.bytesToString(new byte[]{}), null);
    }

    private static final short decodeTable[]={};

    // Rebuilds an obfuscated string from the deltas stored in decodeTable.
    private static String decodeString(int start, int seed, int size){
        // With start 0, reading begins at table index 4, and size 0 gives a length of 2705
        // characters.
        int index = start * 2704 + 4;
        short[] table = decodeTable;
        int length = size * 46 + 2705;
        int pos = 0;
        // With seed 0, the first character code is 60, and each later code is the previous one
        // plus 4 minus the next table value.
        int ch = 60 - seed * 2;
        char[] chars = new char[length];
        int last = length - 1;
        while(true){
            chars[pos] = (char) ch;
            if (pos++ == last) {
                return new String(chars);
            }
            ch = -table[index] + ch + 4;
            index++;
        }
    }
}
