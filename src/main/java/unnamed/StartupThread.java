/*
 * Background startup step. It waits three seconds, loads the app config, stores FirstRunApp as
 * false and then dismisses the progress dialog. Each step catches its own failures, so later steps
 * still run; an interrupt only cuts the wait short.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

public final class StartupThread extends Thread {

  private final ProgressDialog dialog;
  private braneTorBooks books;

  public StartupThread( braneTorBooks books, ProgressDialog dialog ) {
    this.books = books;
    this.dialog = dialog;
  }

  public final void run() {
    Log.e( "ttt", "ttt" );
    try {
      sleep( 3000L );
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    try {
      AppConfig.loadConfig();
    } catch (Exception e) {
    }

    boolean firstRun = false;
    try {
      Context context = braneTorBooks.getActivity( books );
      // commit writes before returning, so the flag is stored before the dialog is dismissed.
      PreferenceManager.getDefaultSharedPreferences( context ).edit().putBoolean( "FirstRunApp", firstRun ).commit();
    } catch (Exception e) {
    }

    try {
      // Any exception from dismissing the dialog is swallowed.
      dialog.dismiss();
    } catch (Exception e) {
    }
  }

}
