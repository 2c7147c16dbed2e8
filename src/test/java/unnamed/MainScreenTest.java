/*
 * Robolectric tests of the splash screen and the main screen. Each test gets a prepared app, its
 * default preferences and a local HTTP server from TestSupport, and tearDown stops the server. A
 * normally started main screen ends the app at startup, so most tests build it with mainScreen,
 * which sets the fields onCreate would set by reflection and inflates the layout. The tests then
 * call its listeners directly and read the next started Intent from the activity's shadow.
 * Listeners that start a screen from a worker thread are awaited through next, while timed work on
 * the main looper is moved forward by idling that looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Bookmarks;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Settings;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.SplashiShiaBook;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.alWahid.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private Application app;
	private SharedPreferences prefs;
	/**
	 * Started fresh for each test; the version check test also stops it partway through so that a
	 * second check runs with no server to reach.
	 */
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		app = TestSupport.prepareApp();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	// onCreate never gets past the licence check: build the object and set what onCreate would
	private braneTorBooks mainScreen(Intent intent) throws Exception {
		// get() without setup() creates the activity without running its lifecycle, so the early
		// exit in onCreate never happens.
		braneTorBooks a = Robolectric.buildActivity(braneTorBooks.class, intent).get();
		set(a, "activity", a);
		set(a, "preferences", prefs);
		set(null, "handler", new Handler(Looper.getMainLooper()));
		// The layout must be inflated before popupMenuButton is looked up, because findViewById
		// finds nothing on an activity with no content view.
		a.setContentView(R.layout.main);
		set(a, "popupMenuButton", a.findViewById(R.id.popupMenu));
		return a;
	}

	private static void set(Object target, String name, Object value) throws Exception {
		// getDeclaredField searches braneTorBooks alone, so this reaches only fields declared in
		// that class, not inherited ones.
		Field field = braneTorBooks.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	private Intent next(Activity a) throws InterruptedException {
		// peek leaves the Intent queued; get then removes it, so the following call sees the
		// Intent started after it.
		TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	private static void assertOpens(Class<?> screen, Intent intent) {
		// An Intent that is null or has no component fails here with a NullPointerException rather
		// than an assertion message.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void splashOpensMainScreenOnceOnTapOrAfterFiveSeconds() {
		SplashiShiaBook tapped = Robolectric.buildActivity(SplashiShiaBook.class).setup().get();
		// A tap opens the main screen at once and finishes the splash.
		tapped.findViewById(R.id.splashScreenImage).performClick();
		assertOpens(braneTorBooks.class, shadowOf(tapped).getNextStartedActivity());
		assertTrue(tapped.isFinishing());
		// Idling past the five-second mark after the tap starts nothing, so the timed launch does
		// not open a second main screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(tapped).getNextStartedActivity());

		SplashiShiaBook waiting = Robolectric.buildActivity(SplashiShiaBook.class).setup().get();
		// 4900 ms and then 100 ms bracket the delay: nothing is started at 4.9 s and the main
		// screen is started at exactly 5 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertNull(shadowOf(waiting).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertOpens(braneTorBooks.class, shadowOf(waiting).getNextStartedActivity());
		assertTrue(waiting.isFinishing());
		// A tap after the timer has fired starts nothing more.
		waiting.findViewById(R.id.splashScreenImage).performClick();
		assertNull(shadowOf(waiting).getNextStartedActivity());
	}

	@Test
	public void mainScreenStartEndsTheAppAtTheLicenceCheck() {
		// trapExit returns true when the code it runs tries to end the process.
		assertTrue(TestSupport.trapExit(() -> Robolectric.buildActivity(braneTorBooks.class).setup()));
	}

	@Test
	public void firstLanguageChoiceIsAppliedSavedAndShowsThePreparingSpinner() throws Exception {
		// Removing AppLang makes this the first language choice.
		prefs.edit().remove("AppLang").commit();
		braneTorBooks a = mainScreen(new Intent().putExtra("FirsRun", "false"));
		AlertDialog dialog = new AlertDialog.Builder(a).create();
		// Clicking item 0 stores AppLang "1" rather than the item index, switches the locale to
		// Arabic and relabels the views already on screen, as the asserts below check.
		new LanguageSelectListener(a, true).onClick(dialog, 0);

		assertEquals("1", prefs.getString("AppLang", "0"));
		assertEquals("ar", a.getResources().getConfiguration().getLocales().get(0).getLanguage());
		assertEquals("المكتبة", ((Button) a.findViewById(R.id.imgBtnDownBook)).getText().toString());
		// The caption is taken as the second child of the button's parent, so this check depends
		// on that layout order.
		ViewGroup tile = (ViewGroup) a.findViewById(R.id.imgBtn_book_1).getParent();
		assertEquals("نهج البلاغة", ((TextView) tile.getChildAt(1)).getText().toString());
		ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		assertEquals(a.getString(R.string.PreparingApp), shadowOf(spinner).getMessage().toString());
		// The spinner hides once preparation ends, and by then FirstRunApp has been set to false.
		TestSupport.waitUntil(() -> !spinner.isShowing());
		assertFalse(prefs.getBoolean("FirstRunApp", true));
		assertNull(shadowOf(a).getNextStartedActivity()); // FirsRun=false: the library stays closed
	}

	@Test
	public void bundledDataIsCopiedOnceAndTheVersionButtonOpensAllBooks() throws Exception {
		// prepareApp has already copied the bundled data under these three keys and set LocalVer
		// to 1.
		for (String key : new String[] { "1", "0", "2" })
			assertTrue(AppConfig.isCopied(key));
		assertEquals(1f, prefs.getFloat("LocalVer", 0), 0);
		File catalogue = new File(AppConfig.dataPath(AppConfig.bookListAsset));
		long copied = catalogue.lastModified();
		// The catalogue is backdated by a minute, so an unchanged timestamp after a second
		// prepareApp shows the file was not written again.
		catalogue.setLastModified(copied - 60000);
		TestSupport.prepareApp();
		assertEquals(copied - 60000, catalogue.lastModified());

		braneTorBooks a = mainScreen(new Intent());
		// The version button opens the full book list, CatCode "0=0", which is the same code the
		// library button sends.
		new ShowSection00Listener(a).onClick(a.findViewById(R.id.btnVer));
		Intent list = shadowOf(a).getNextStartedActivity();
		assertOpens(BookList.class, list);
		assertEquals("0=0", list.getStringExtra("CatCode"));
	}

	@Test
	public void versionCheckStoresTheServerVersionsAndKeepsThemWhenOffline() throws Exception {
		braneTorBooks a = mainScreen(new Intent());
		VersionCheckThread check = new VersionCheckThread(a);
		check.start();
		// The join is bounded at 10 s; it returns after that time even if the thread is still
		// running, and the asserts then fail.
		check.join(10000);
		// The local server reports 1.2 as the last version and 1 as the latest app version.
		assertEquals(1.2f, prefs.getFloat("LastVer", 0), 0);
		assertEquals(1, prefs.getInt("LATEST_APP_VERSION", 0));
		// The book list is started from the worker thread, so it is awaited with next.
		assertOpens(BookList.class, next(a));

		// With the server stopped the check cannot fetch anything: LastVer keeps 1.2 and the book
		// list still opens.
		server.stop(0);
		check = new VersionCheckThread(a);
		check.start();
		check.join(10000);
		assertEquals(1.2f, prefs.getFloat("LastVer", 0), 0);
		assertOpens(BookList.class, next(a));
	}

	@Test
	public void libraryButtonOpensTheLibrary() throws Exception {
		braneTorBooks a = mainScreen(new Intent());
		new BooksActionListener(a).onClick(a.findViewById(R.id.imgBtnDownBook));
		Intent list = next(a);
		assertOpens(BookList.class, list);
		assertEquals("0=0", list.getStringExtra("CatCode"));
		assertEquals(a.getString(R.string.BookList), list.getStringExtra("CatTitle"));
	}

	@Test
	public void bookButtonsOpenTitlesListsOrContents() throws Exception {
		braneTorBooks a = mainScreen(new Intent());
		// Each listener is paired by index with the book id in ids.
		View.OnClickListener[] groups = { new ShowSection4979Listener(a), new ShowSection4970Listener(a),
				new ShowSection4972Listener(a), new ShowSection4977Listener(a), new ShowSection4974Listener(a) };
		int[] ids = { 4979, 4970, 4972, 4977, 4974 };
		for (int i = 0; i < ids.length; i++) {
			groups[i].onClick(null);
			Intent sub = shadowOf(a).getNextStartedActivity();
			assertOpens(SubBookList.class, sub);
			assertTrue(sub.getStringExtra("bookTitle").startsWith(AppConfig.getBookTitle(ids[i])));
			// i % 3 == 0 holds for i = 0 and 3, that is books 4979 and 4977, which send
			// bookAuthor; the other three send quary.
			assertTrue(sub.hasExtra(i % 3 == 0 ? "bookAuthor" : "quary")); // 4979, 4977: by author
		}

		// Once its database is in the books directory, book 4856 opens its contents directly
		// instead of a list.
		Files.copy(new File("stubs/books/Book-4856.db").toPath(), new File(AppConfig.booksDirectory + "Book-4856.db").toPath());
		new ShowSection4856Listener(a).onClick(null);
		Intent toc = shadowOf(a).getNextStartedActivity();
		assertOpens(BookTOC.class, toc);
		assertEquals(4856, toc.getIntExtra("bookID", 0));
		assertEquals("نهج البلاغة", toc.getStringExtra("bookTitle"));
	}

	@Test
	public void missingBookIsDownloadedThenOpenedOrRefusedOffline() throws Exception {
		braneTorBooks a = mainScreen(new Intent());
		// Book 4881 is not on disk, so it is fetched from the local server, marked downloaded and
		// then opened, and the loading dialog is hidden afterwards.
		new ShowSection4881Listener(a).onClick(null);
		Intent toc = next(a);
		assertOpens(BookTOC.class, toc);
		assertEquals(4881, toc.getIntExtra("bookID", 0));
		assertTrue(BookStatus.isDownloaded(4881));
		assertFalse(braneTorBooks.getLoadingDialog().isShowing());

		// With no active network, opening book 4882 shows the no-internet toast, downloads nothing
		// and starts no screen.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		new ShowSection4882Listener(a).onClick(null);
		// The toast comes from other work and appears later, so the test waits for it.
		TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(a.getString(R.string.CantUpdateNoInternet), ShadowToast.getTextOfLatestToast());
		assertFalse(BookStatus.isDownloaded(4882));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void menuItemsOpenTheirScreens() throws Exception {
		braneTorBooks a = mainScreen(new Intent());
		// The menu key opens a popup window whose first row opens the book list.
		a.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		ViewGroup items = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
		items.getChildAt(0).performClick();
		assertOpens(BookList.class, shadowOf(a).getNextStartedActivity());

		a.handleMenuItem(1);
		// Menu item 1 shows a chooser, and its item 1 opens full-text search.
		ShadowAlertDialog chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		chooser.clickOnItem(1);
		assertOpens(FullTextSearch.class, shadowOf(a).getNextStartedActivity());
		a.handleMenuItem(2);
		assertOpens(Sync.class, shadowOf(a).getNextStartedActivity());
		a.handleMenuItem(3);
		assertOpens(Bookmarks.class, shadowOf(a).getNextStartedActivity());

		// The popup button opens the same menu; its fifth row starts Settings for a result.
		new PopupButtonListener(a).onClick(a.findViewById(R.id.popupMenu));
		items = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
		items.getChildAt(4).performClick();
		Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
		assertOpens(Settings.class, settings);
		// A RESULT_OK from Settings finishes this screen and starts a new main screen with FirsRun
		// "false".
		shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
		assertTrue(a.isFinishing());
		Intent restart = shadowOf(a).getNextStartedActivity();
		assertOpens(braneTorBooks.class, restart);
		assertEquals("false", restart.getStringExtra("FirsRun"));

		// The finishing flag left by the restart is cleared, so the exit checks below start clean.
		shadowOf(a).resetIsFinishing();
		AppState.enqueue(4857);
		// Exit with queued work shows a dialog first.
		a.handleMenuItem(6); // Exit: with a queue it asks first
		assertFalse(a.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The confirmed exit clears the queue and finishes only after posted work runs on the main
		// looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppState.queue.isEmpty());
		assertTrue(a.isFinishing());
	}

	@Test
	public void backTwiceExitsAndAQueueIsClearedOnConfirm() throws Exception {
		braneTorBooks a = mainScreen(new Intent());
		// The first back press only shows the exit toast, and the second finishes the screen.
		a.onBackPressed();
		assertEquals(a.getString(R.string.exitToast), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());

		braneTorBooks queued = mainScreen(new Intent());
		AppState.enqueue(4857);
		queued.onBackPressed();
		// With a queued book, back asks first, and confirming clears the queue and finishes the
		// screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppState.queue.isEmpty());
		assertTrue(queued.isFinishing());

		braneTorBooks logo = mainScreen(new Intent());
		// Tapping the logo finishes the main screen.
		new BooksActivityFinishListener(logo).onClick(logo.findViewById(R.id.imgiShia));
		assertTrue(logo.isFinishing());
	}
}
