/*
 * Drives the main screen of the book app: onCreate first runs a signature check and a reflective
 * flags test and exits the process if either fails, then prepares the books directory, font and
 * interface language and starts one of three start-up paths (a language-choice dialog,
 * StartupThread with a spinner, or VersionCheckThread). It then copies bundled assets once, shows
 * the stored data version and wires each book button to its own listener object built with this
 * activity. Helper classes reach this instance's fields through static accessors and call the
 * static methods openBook, showLoadingDialog and showPreparingDialog. The static handler and
 * dialogs are shared state: each onCreate or showLoadingDialog call replaces them.
 */
package org.braneTor.braneTorBooksCollections.alWahid.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Field;

import org.braneTor.braneTorBooksCollections.alWahid.R;

import unnamed.ActionPopup;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.ShowSection4857Listener;
import unnamed.ShowSection4858Listener;
import unnamed.BookOpenRunnable;
import unnamed.BookStatus;
import unnamed.BookmarkUtil;
import unnamed.BooksActionListener;
import unnamed.BooksActivityFinishListener;
import unnamed.ShowSection00Listener;
import unnamed.ShowSection4856Listener;
import unnamed.ShowSection4893Listener;
import unnamed.VersionCheckThread;
import unnamed.BooksProgressListener;
import unnamed.CancelDownloadListener;
import unnamed.DigitConverter;
import unnamed.ExitAppClickListener;
import unnamed.ExitDialogListener;
import unnamed.FontLoader;
import unnamed.LanguageSelectListener;
import unnamed.MainMenuClickListener;
import unnamed.OptionsMenuItem;
import unnamed.PopupButtonListener;
import unnamed.ShowSection4881Listener;
import unnamed.ShowSection4882Listener;
import unnamed.ShowSection4883Listener;
import unnamed.ShowSection4890Listener;
import unnamed.ShowSection4891Listener;
import unnamed.ShowSection4892Listener;
import unnamed.ShowSection4895Listener;
import unnamed.ShowSection4896Listener;
import unnamed.ShowSection4979Listener;
import unnamed.ShowSection4970Listener;
import unnamed.ShowSection4972Listener;
import unnamed.ShowSection4977Listener;
import unnamed.ShowSection4974Listener;
import unnamed.SignatureChecker;
import unnamed.StartupThread;
import unnamed.StorageUtil;

public class braneTorBooks extends Activity {

	/**
	 * Always this instance once onCreate has passed its checks; the static helpers read it through
	 * getActivity or the parameter a.
	 */
	private braneTorBooks activity;
	private ImageView footerImage;
	/**
	 * Public so code outside this class can reach the button; onCreate writes "dv " plus the local
	 * version on it and colours it red when that differs from LastVer.
	 */
	public Button versionButton;
	/**
	 * Default shared preferences, set in onCreate; it holds the LocalVer and LastVer floats.
	 */
	private SharedPreferences preferences;

	private ScrollView categoryScrollView;

	// Book buttons
	private ImageButton book1Button, book2Button, book3Button, book4Button, book5Button, book6Button, book7Button,
			book8Button, book9Button, book10Button, book11Button, book12Button, book13Button, book14Button,
			book15Button, book16Button, book17Button, book18Button, popupMenuButton;

	private Button downloadButton;
	private static ProgressDialog loadingDialog;

	/** Main menu options items **/
	private final int MENU_LIBRARY = 0;
	private final int MENU_SEARCH = 1;
	private final int MENU_SYNC = 2;
	private final int MENU_BOOKMARKS = 3;
	private final int MENU_SETTINGS = 4;
	private final int MENU_EXIT = 6;
	/**
	 * Created in onCreate, so getHandler returns null until the first activity has been created.
	 */
	private static Handler handler;
	private Typeface typeface;
	/**
	 * Set up in onCreate as a non-cancelable wait message; this class never shows it.
	 */
	private static ProgressDialog waitDialog;
	/**
	 * Time of the back press that showed the exit toast; -1 means no press yet.
	 */
	private long lastBackPressTime = -1;
	/**
	 * Non-null whenever onBackPressed reaches its finishing branch, because that branch needs an
	 * earlier press that created the toast.
	 */
	private Toast exitToast = null;

	public static braneTorBooks getActivity(braneTorBooks a) {
		return a.activity;
	}

	public static SharedPreferences getPreferences(braneTorBooks a) {
		return a.preferences;
	}

	public static ProgressDialog getLoadingDialog() {
		return loadingDialog;
	}

	public static Handler getHandler() {
		return handler;
	}

	/**
	 * Shows a new ActionPopup, built with no items here, anchored at the clicked view.
	 */
	public void onPopupClicked(View v) {
		ActionPopup actionPopup = new ActionPopup(this);
		actionPopup.show(v);
	}

	/**
	 * Exits the process before super.onCreate unless both checks pass, so no layout or state is
	 * built for a failing start.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		int licenseCheckStatus = SignatureChecker.check(this);

		// Any status other than 0 from SignatureChecker ends the process in the else branch.
		if (licenseCheckStatus == 0) {
			ApplicationInfo appInfo = getApplicationInfo();

			try {
				// The class and field names come from decodeString, and the field is read from
				// this app's ApplicationInfo; the process exits when bit value 2 of the int read
				// back is set.
				Class<?> reflectedClass = Class.forName(decodeString(encodedBytes[17], encodedBytes[32],
						encodedBytes[32]));
				Field flagsField = reflectedClass.getField(decodeString(encodedBytes[32], encodedBytes[17],
						encodedBytes[17]));
				int flagsValue = flagsField.getInt(appInfo);

				if ((flagsValue & 2) != 0) {
					// Bit 2 of the reflected flags is set: exit the app.
					finish();
					System.exit(0);
				}
			} catch (Exception e) {
				// Reflection failures propagate unchanged as an uncaught throwable rather than
				// letting start-up continue.
				throw sneakyThrow(e);
			}
		} else {
			// The check failed: exit the app.
			finish();
			System.exit(0);
		}

		activity = this;

		// The books directory is stored globally in AppConfig and created with any missing
		// parents, so later file work can assume it exists.
		AppConfig.booksDirectory = StorageUtil.resolveBooksDirectory(activity);
		File dir = new File(AppConfig.booksDirectory);
		if (!dir.isDirectory()) {
			dir.mkdirs();
		}

		AppConfig.fontName = AppConfig.resolveFontName(activity);

		AppConfig.fontMetrics[2] = 28;

		// The typeface is loaded from the assets folder fonts/ using the font name that AppConfig
		// resolved just before.
		typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + AppConfig.fontName);

		// AppLang "0" means no language has been chosen yet; any other value is applied before
		// setContentView, so it takes effect before the layout is inflated.
		if (!PreferenceManager.getDefaultSharedPreferences(activity).getString("AppLang", "0").equals("0"))
			AppConfig.applyLanguage(PreferenceManager.getDefaultSharedPreferences(activity).getString("AppLang", "1"),
					activity);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		ImageView logo = (ImageView) findViewById(R.id.imgiShia);
		logo.setOnClickListener(new BooksActivityFinishListener(this));

		handler = new Handler();

		waitDialog = new ProgressDialog(activity);
		waitDialog.setMessage(getString(R.string.PlzWait));
		waitDialog.setCancelable(false);

		categoryScrollView = (ScrollView) findViewById(R.id.scrollViewCat);
		footerImage = (ImageView) findViewById(R.id.footer);
		versionButton = (Button) findViewById(R.id.btnVer);

		preferences = PreferenceManager.getDefaultSharedPreferences(activity);

		// Read before the branch below so that LanguageSelectListener also gets it when the
		// language dialog is shown.
		Boolean isDeletedSearchBook = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
				"isDeletedSearchBook", false);
		// With no language stored, a cancelable-free single-choice dialog is the only way forward,
		// and its listener decides what runs next.
		if (PreferenceManager.getDefaultSharedPreferences(activity).getString("AppLang", "0").equals("0")) {
			String[] lanArray = getResources().getStringArray(R.array.InterfaceLangValue);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(getString(R.string.PlzSelectLanguage));
			builder.setCancelable(false);
			builder.setSingleChoiceItems(lanArray, -1, new LanguageSelectListener(this, isDeletedSearchBook));
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			// A true isDeletedSearchBook runs StartupThread behind a non-cancelable spinner, the
			// same sequence that showPreparingDialog performs.
			if (isDeletedSearchBook) {
				ProgressDialog preparingDialog = new ProgressDialog(activity);
				preparingDialog.setMessage(activity.getString(R.string.PreparingApp));
				preparingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				preparingDialog.setCancelable(false);
				preparingDialog.show();

				StartupThread thread = new StartupThread(this, preparingDialog);
				thread.start();
			} else {
				// Stays "true" when the launch intent has no extras, because the exception from
				// reading them is swallowed; only the restart from onActivityResult passes
				// "false", which skips VersionCheckThread.
				String stringExtra = "true";

				try {
					Bundle extras = getIntent().getExtras();
					stringExtra = extras.getString("FirsRun");
				} catch (Exception exc) {
				}

				if (!stringExtra.equals("false"))
					startFirstRunSetup(this);
			}
		}

		// Any failure in this block is swallowed, so the version button then keeps the text the
		// layout gives it.
		try {
			getApplicationContext();
			AppConfig.loadConfig();

			// The keys "1", "0" and "2" record whether the book list, version and bookmark assets
			// were already copied, so each copy happens once.
			if (!AppConfig.isCopied("1"))
				AppConfig.copyAssetFile(activity, AppConfig.bookListAsset);

			// Copying the version asset also resets LocalVer to 1, so the stored local version
			// matches the freshly copied file.
			if (!AppConfig.isCopied("0")) {
				AppConfig.copyAssetFile(activity, AppConfig.versionAsset);
				SharedPreferences.Editor editor = preferences.edit();

				editor.putFloat("LocalVer", 1);
				editor.commit();
			}

			if (!AppConfig.isCopied("2"))
				AppConfig.copyAssetFile(activity, BookmarkUtil.bookmarkAsset);

			float localVer = preferences.getFloat("LocalVer", 1);
			float lastVer = preferences.getFloat("LastVer", (float) 1.1);

			versionButton.setText("dv " + localVer);

			// For example, after a first copy LocalVer is 1 and LastVer defaults to 1.1, so the
			// text reads "dv 1.0" in red until LastVer is stored as 1.
			if (localVer != lastVer) {
				versionButton.setTextColor(Color.RED);
			} else {
				versionButton.setTextColor(Color.WHITE);
			}
		} catch (Exception e) {
		}

		downloadButton = (Button) findViewById(R.id.imgBtnDownBook);
		downloadButton.setOnClickListener(new BooksActionListener(this));

		// The version button and the eighteenth book button both use ShowSection00Listener.
		versionButton.setOnClickListener(new ShowSection00Listener(this));

		// Each button gets its own listener class and object; the pairing of button and listener
		// is the only link between a screen position and its book.
		book1Button = (ImageButton) findViewById(R.id.imgBtn_book_1);
		book1Button.setOnClickListener(new ShowSection4856Listener(this));

		book2Button = (ImageButton) findViewById(R.id.imgBtn_book_2);
		book2Button.setOnClickListener(new ShowSection4857Listener(this));

		book3Button = (ImageButton) findViewById(R.id.imgBtn_book_3);
		book3Button.setOnClickListener(new ShowSection4858Listener(this));

		book4Button = (ImageButton) findViewById(R.id.imgBtn_book_4);
		book4Button.setOnClickListener(new ShowSection4893Listener(this));

		book5Button = (ImageButton) findViewById(R.id.imgBtn_book_5);
		book5Button.setOnClickListener(new ShowSection4892Listener(this));

		book6Button = (ImageButton) findViewById(R.id.imgBtn_book_6);
		book6Button.setOnClickListener(new ShowSection4883Listener(this));

		book7Button = (ImageButton) findViewById(R.id.imgBtn_book_7);
		book7Button.setOnClickListener(new ShowSection4882Listener(this));

		book8Button = (ImageButton) findViewById(R.id.imgBtn_book_8);
		book8Button.setOnClickListener(new ShowSection4891Listener(this));

		book9Button = (ImageButton) findViewById(R.id.imgBtn_book_9);
		book9Button.setOnClickListener(new ShowSection4896Listener(this));

		book10Button = (ImageButton) findViewById(R.id.imgBtn_book_10);
		book10Button.setOnClickListener(new ShowSection4895Listener(this));

		book11Button = (ImageButton) findViewById(R.id.imgBtn_book_11);
		book11Button.setOnClickListener(new ShowSection4890Listener(this));

		book12Button = (ImageButton) findViewById(R.id.imgBtn_book_12);
		book12Button.setOnClickListener(new ShowSection4881Listener(this));

		book13Button = (ImageButton) findViewById(R.id.imgBtn_book_13);
		book13Button.setOnClickListener(new ShowSection4979Listener(this));

		book14Button = (ImageButton) findViewById(R.id.imgBtn_book_14);
		book14Button.setOnClickListener(new ShowSection4970Listener(this));

		book15Button = (ImageButton) findViewById(R.id.imgBtn_book_15);
		book15Button.setOnClickListener(new ShowSection4972Listener(this));

		book16Button = (ImageButton) findViewById(R.id.imgBtn_book_16);
		book16Button.setOnClickListener(new ShowSection4977Listener(this));

		book17Button = (ImageButton) findViewById(R.id.imgBtn_book_17);
		book17Button.setOnClickListener(new ShowSection4974Listener(this));

		book18Button = (ImageButton) findViewById(R.id.imgBtn_book_18);
		book18Button.setOnClickListener(new ShowSection00Listener(this));

		popupMenuButton = (ImageButton) findViewById(R.id.popupMenu);
		popupMenuButton.setOnClickListener(new PopupButtonListener(this));
	}

	/**
	 * The spinner cannot be cancelled by the user. StartupThread receives it and owns dismissing
	 * it.
	 */
	public static void showPreparingDialog(braneTorBooks a) {
		// Repeats the isDeletedSearchBook branch of onCreate for callers outside this class; the
		// dialog is built on a.activity.
		ProgressDialog loadingProgress = new ProgressDialog(a.activity);
		loadingProgress.setMessage(a.activity.getString(R.string.PreparingApp));
		loadingProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingProgress.setCancelable(false);
		loadingProgress.show();

		StartupThread thread = new StartupThread(a, loadingProgress);
		thread.start();

	}

	/**
	 * Starts VersionCheckThread on a new thread and returns at once.
	 */
	public static void startFirstRunSetup(braneTorBooks a) {
		VersionCheckThread startThread = new VersionCheckThread(a);
		startThread.start();
	}

	/**
	 * Routes a book ID either to a list screen or to the book itself; it is static so listeners
	 * holding this activity can call it.
	 */
	public static void openBook(braneTorBooks a, String bookID) {
		// Parsed before the "00" test, so a non-numeric ID throws NumberFormatException; "00"
		// parses to 0 and matches no numeric branch.
		int bID = Integer.parseInt(bookID);

		if (bookID.equals("00")) {
			Intent intent = new Intent(a.activity, BookList.class);
			intent.putExtra("CatCode", "0=0");
			intent.putExtra("CatTitle", a.activity.getString(R.string.BookList));
			a.startActivity(intent);
		} else if (bID == 4979) {
			Intent intent = new Intent(a.activity, SubBookList.class);
			intent.putExtra("bookTitle", "مصباح المنهاج / الطهارة");
			intent.putExtra("bookAuthor", "آية الله العظمى السيد محمد سعيد الطباطبائي الحكيم");
			a.startActivity(intent);
		} else if (bID == 4970) {
			Intent intent = new Intent(a.activity, SubBookList.class);
			intent.putExtra("bookTitle", "الكافي في اصول الفقه\u200f");
			intent.putExtra("quary", "Books.id >= 4970 and Books.id <= 4971");
			a.startActivity(intent);
		} else if (bID == 4972) {
			Intent intent = new Intent(a.activity, SubBookList.class);
			intent.putExtra("bookTitle", "منهاج الصالحين");
			intent.putExtra("quary", "Books.id >= 4972 and Books.id <= 4973");
			a.startActivity(intent);
		} else if (bID == 4977) {
			Intent intent = new Intent(a.activity, SubBookList.class);
			intent.putExtra("bookTitle", "مصباح المنهاج / كتاب التجارة");
			intent.putExtra("bookAuthor", "آية الله العظمى السيد محمد سعيد الطباطبائي الحكيم");
			a.startActivity(intent);
		} else if (bID == 4974) {
			Intent intent = new Intent(a.activity, SubBookList.class);
			intent.putExtra("bookTitle", "في رحاب العقيدة\u200f");
			intent.putExtra("quary", "Books.id >= 4974 and Books.id <= 4976");
			a.startActivity(intent);
		} else if (BookStatus.isDownloaded(bID) && !BookStatus.isOutdated(bID)) {
			Intent intent = new Intent(a.activity, BookTOC.class);
			intent.putExtra("bookTitle", AppConfig.getBookTitle(bID));
			intent.putExtra("bookID", bID);
			a.startActivity(intent);
		} else {
			Thread singleBookThread = new Thread(new BookOpenRunnable(a, bID));
			singleBookThread.start();
		}
	}

	/**
	 * Replaces the shared static loadingDialog with a 0 to 100 horizontal bar whose Cancel button
	 * runs CancelDownloadListener; getLoadingDialog returns the latest one.
	 */
	public static void showLoadingDialog(braneTorBooks a, String text) {
		loadingDialog = new ProgressDialog(a.activity);
		loadingDialog.setMessage(text);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		loadingDialog.setButton(a.getString(R.string.Cancel), new CancelDownloadListener(a));
		loadingDialog.setCancelable(false);
		loadingDialog.setMax(100);
		loadingDialog.show();
	}

	public static void initLibrary(braneTorBooks a) {
		AppConfig.loadLibrary(a);
	}

	/**
	 * Settings is started with request code 0 from handleMenuItem; any result other than 0
	 * (RESULT_CANCELED) restarts this screen with FirsRun "false", so the first-run thread is not
	 * started again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != 0) {
			// Restart this activity without the first run setup
			finish();
			Intent i = new Intent(braneTorBooks.this, braneTorBooks.class);
			i.putExtra("FirsRun", "false");
			startActivity(i);
		}
	}

	@Override
	public void onBackPressed() {
		// With downloads queued, the exit-confirm dialog is shown, and the double-press logic
		// below still runs for the same press.
		if (AppState.queue.size() > 0) {
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(
							String.format(getString(R.string.ConfirmExitClearDownloadingList),
									DigitConverter.convertDigits(Integer.toString(AppState.queue.size()))))
					.setPositiveButton(getString(R.string.Exit), new ExitDialogListener(this))
					.setNegativeButton(getString(R.string.Cancel), null).show();
		}

		// The first press, or one 3000 ms or more after the stored press, records its time and
		// shows the toast; for example, presses at 1000 ms and 3500 ms finish the activity, while
		// presses at 1000 ms and 4000 ms only show the toast again.
		if (lastBackPressTime == -1 || System.currentTimeMillis() - lastBackPressTime >= 3000) {
			lastBackPressTime = System.currentTimeMillis();
			String toastText = this.getString(R.string.exitToast);
			exitToast = Toast.makeText(activity, toastText, Toast.LENGTH_LONG);
			exitToast.setGravity(Gravity.BOTTOM, 0, 0);
			exitToast.show();
		} else {
			// Finishing also cancels the toast still on screen from the previous press.
			this.finish();
			exitToast.cancel();
		}
	}

	/**
	 * Adds the six menu entries in display order; each item ID is one of the MENU_ constants that
	 * handleMenuItem matches.
	 */
	public final void buildPopupMenu(ActionPopup ap) {

		// The item text size comes from the menuItem_fontSize dimension in pixels, and the
		// typeface from FontLoader rather than the typeface field.
		int pixel = (int) activity.getResources().getDimensionPixelSize(R.dimen.menuItem_fontSize);

		final Typeface typeface = FontLoader.load(activity.getAssets());
		ap.addItem(new OptionsMenuItem(MENU_LIBRARY, this.activity.getString(R.string.Library), typeface, pixel));
		ap.addItem(new OptionsMenuItem(MENU_SEARCH, this.activity.getString(R.string.Search), typeface, pixel));
		ap.addItem(new OptionsMenuItem(MENU_SYNC, this.activity.getString(R.string.dlg_dlFinishedTitle), typeface,
				pixel));
		ap.addItem(new OptionsMenuItem(MENU_BOOKMARKS, this.activity.getString(R.string.Bookmarks), typeface, pixel));
		ap.addItem(new OptionsMenuItem(MENU_SETTINGS, this.activity.getString(R.string.Settings), typeface, pixel));

		ap.addItem(new OptionsMenuItem(MENU_EXIT, this.activity.getString(R.string.Exit), typeface, pixel));

	}

	/**
	 * Acts on an item ID from buildPopupMenu; an ID matching no constant does nothing.
	 */
	public final void handleMenuItem(int mi) {

		if (mi == MENU_LIBRARY) {
			Intent intent = new Intent(activity, BookList.class);
			intent.putExtra("CatCode", "0=0");
			intent.putExtra("CatTitle", this.activity.getString(R.string.BookList));
			startActivity(intent);
		} else if (mi == MENU_SEARCH) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setItems(
					new String[] { this.getString(R.string.BookSearch), this.getString(R.string.FullTextSearch) },
					new MainMenuClickListener(this));
			builder.show();
		} else if (mi == MENU_SYNC) {
			Intent intent = new Intent(activity, Sync.class);
			startActivity(intent);
		} else if (mi == MENU_BOOKMARKS) {
			Intent intent = new Intent(activity, Bookmarks.class);
			startActivity(intent);
		} else if (mi == MENU_SETTINGS) {
			Intent intent = new Intent(activity, Settings.class);
			// Started for a result so that onActivityResult can restart this screen after settings
			// change.
			startActivityForResult(intent, 0);
		} else if (mi == MENU_EXIT) {
			// With a non-empty download queue, exit waits for confirmation through
			// ExitAppClickListener; otherwise only this activity finishes.
			if (AppState.queue.size() > 0) {
				new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage(
								String.format(getString(R.string.ConfirmExitClearDownloadingList),
										DigitConverter.convertDigits(Integer.toString(AppState.queue.size()))))
						.setPositiveButton(getString(R.string.Exit), new ExitAppClickListener(this))
						.setNegativeButton(getString(R.string.Cancel), null).show();
			} else {
				finish();
			}
		}

	}

	/**
	 * The hardware menu key opens the same item list as buildPopupMenu, anchored at the popup menu
	 * button and routed through BooksProgressListener; other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			ActionPopup actionPopup = new ActionPopup(activity, 1);
			actionPopup.listener = new BooksProgressListener(this);
			buildPopupMenu(actionPopup);
			actionPopup.animationStyle = 4;
			actionPopup.show(popupMenuButton);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The encoded bytes representing Strings of this class.
	 */
	private static final byte[] encodedBytes = new byte[] { 31, 8, -51, -1, 8, -9, 8, 14, 15, -8, 16, -1, -4, -3,
			-52, 55, 14, 1, 8, -13, 11, 8, -68, 68, -1, -61, 21, 49, 2, -2, -1, -4, 0, 21, -9, 8, 1, -35, 39, -6,
			11 };

	/**
	 * Decodes a string from {@link #encodedBytes}. Each character after the
	 * first is the previous character plus the next encoded byte minus two.
	 * 
	 * @param lengthFactor
	 *            gives the length of the string (lengthFactor * 29 + 5).
	 * @param firstCharFactor
	 *            gives the first character (firstCharFactor * 5 + 97).
	 * @param offsetFactor
	 *            gives the first index read (8 - offsetFactor * 4).
	 * @return the decoded string
	 */
	private static String decodeString(int lengthFactor, int firstCharFactor, int offsetFactor) {
		// For example, factors 1, 1 and 1 give a 34-character string starting at character 102
		// whose first difference is read at index 4; the last index read is start + length - 2,
		// which must stay inside encodedBytes.
		int numberOfCharacters = lengthFactor * 29 + 5;
		int previous = firstCharFactor * 5 + 97;
		int i = 7 - offsetFactor * 4;
		int c = 0;

		byte[] newStringAsByte = new byte[numberOfCharacters];
		while (true) {
			i = i + 1;
			// The cast keeps only the low eight bits of the running value, so each stored
			// character is in the range 0 to 255.
			newStringAsByte[c] = (byte) previous;
			c = c + 1;
			if (c == numberOfCharacters) {
				// The hibyte 0 constructor turns each byte into one char with a zero high byte,
				// with no charset involved.
				return new String(newStringAsByte, 0);
			}
			// Runs only when another character is still needed, so a string of n characters reads
			// n - 1 bytes.
			previous = encodedBytes[i] + previous - 2;
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and T is inferred as RuntimeException at the call site, so
		// the checked exception leaves without a throws clause; the method always throws and never
		// returns normally.
		throw (T) thrown;
	}

}
