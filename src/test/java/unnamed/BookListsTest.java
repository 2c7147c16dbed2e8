/*
 * Robolectric tests of BookList and SubBookList: row counts, title filtering, tapping rows to
 * open, download or cancel a book, offline taps, and the back and home buttons. Each test starts
 * from TestSupport.prepareApp, builds activities through the start helpers, and checks results
 * with the tap, waitStarted and assertToc helpers. Tests that use the network run a local
 * HttpServer, and every one stops it in a finally block. pointAt writes that server's port into
 * the ServerUrl preference.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.alWahid.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.BookServer;

/**
 * The Robolectric runner runs activities on the JVM, so shadowOf can read started intents, toasts
 * and the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class BookListsTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each test starts from what prepareApp sets up.
		app = TestSupport.prepareApp();
	}

	/**
	 * Builds BookList with CatCode and CatTitle extras, then polls until the list view has an
	 * adapter, so callers can read rows at once.
	 */
	private BookList start(String catCode) throws Exception {
		Intent intent = new Intent(app, BookList.class).putExtra("CatCode", catCode).putExtra("CatTitle", "Books");
		// setup() takes the activity through create, start and resume.
		BookList list = Robolectric.buildActivity(BookList.class, intent).setup().get();
		TestSupport.waitUntil(() -> BookList.getBookListView(list).getAdapter() != null);
		return list;
	}

	/**
	 * Unlike start, this does not wait for an adapter, and its callers read the row count right
	 * after setup.
	 */
	private SubBookList startSub(String title, String author, String quary) {
		Intent intent = new Intent(app, SubBookList.class).putExtra("bookTitle", title).putExtra("bookAuthor", author)
				.putExtra("quary", quary);
		return Robolectric.buildActivity(SubBookList.class, intent).setup().get();
	}

	// the row of that book id, tapped as the list view does
	private static void tap(ListView view, int bookId) {
		// Searches the adapter for the Book with that id. A missing id fails the test instead of
		// clicking nothing.
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			if (((Book) view.getAdapter().getItem(i)).id == bookId) {
				// Position and id are both the row index, and getView with no recycled view
				// supplies the clicked row.
				view.performItemClick(view.getAdapter().getView(i, null, view), i, i);
				return;
			}
		}
		throw new AssertionError("no row " + bookId);
	}

	/**
	 * For activities started from a background thread. The peek leaves the intent queued, so the
	 * get that follows returns and removes that same intent.
	 */
	private static Intent waitStarted(android.app.Activity activity) throws Exception {
		TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * The default of 0 makes a missing bookID extra fail the check for any real id.
	 */
	private static void assertToc(Intent intent, int bookId) {
		assertEquals(BookTOC.class.getName(), intent.getComponent().getClassName());
		assertEquals(bookId, intent.getIntExtra("bookID", 0));
	}

	/**
	 * Copies a stub database to the target, so the book appears downloaded under the target's
	 * name. Files.copy fails if the target already exists.
	 */
	private static void copyBook(String from, File to) throws Exception {
		Files.copy(new File("stubs/books/Book-" + from + ".db").toPath(), to.toPath());
	}

	/**
	 * The port comes from the bound server, so servers started on port 0 still work. commit writes
	 * synchronously, before the next request reads the preference.
	 */
	private void pointAt(HttpServer server) {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("ServerUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
	}

	@Test
	public void bookListFoldsTitlesCountsFiltersAndOpensAGroup() throws Exception {
		BookList list = start("0=0");
		ListView view = BookList.getBookListView(list);
		assertEquals(18, view.getAdapter().getCount());
		assertEquals("Books", BookList.getHeaderView(list).getText().toString());
		// The count is shown in Arabic-Indic digits, so 18 rows reads as ١٨.
		assertEquals(list.getString(R.string.ResultCount, "١٨"), BookList.getResultCountView(list).getText().toString());

		BookList.getSearchBox(list).setText("الكافي");
		// The search runs from the keyboard's search action and the filter finishes later, hence
		// the wait.
		BookList.getSearchBox(list).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestSupport.waitUntil(() -> view.getAdapter().getCount() == 1);
		Book group = (Book) view.getAdapter().getItem(0);
		assertEquals(2, group.kind);
		assertEquals(list.getString(R.string.ResultCount, "١"), BookList.getResultCountView(list).getText().toString());

		tap(view, group.id);
		// Tapping a group row starts SubBookList at once, so no wait is needed. The intent is then
		// used to build that screen.
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(SubBookList.class.getName(), intent.getComponent().getClassName());
		SubBookList sub = Robolectric.buildActivity(SubBookList.class, intent).setup().get();
		assertEquals(2, SubBookList.getBooks(sub).size());
		assertEquals(4971, ((Book) SubBookList.getBooks(sub).get(1)).id);

		// back with downloads queued asks first; Exit clears the queue
		AppState.enqueue(4857);
		list.onBackPressed();
		// Back only shows the confirm dialog while the queue is not empty.
		assertFalse(list.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the positive button posted before the queue and finishing are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppState.queue.isEmpty());
		assertTrue(list.isFinishing());
	}

	@Test
	public void bookListDownloadsABookThenOpensIt() throws Exception {
		HttpServer server = TestSupport.startServer();
		try {
			BookList list = start("0=0");
			tap(BookList.getBookListView(list), 4856);
			assertToc(waitStarted(list), 4856);
			assertTrue(BookStatus.isDownloaded(4856));
			assertFalse(BookList.dialog.isShowing());

			// now downloaded and current: it opens at once
			tap(BookList.getBookListView(list), 4856);
			// No wait here: with the book current, the tap starts BookTOC on the UI thread.
			assertToc(shadowOf(list).getNextStartedActivity(), 4856);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void subBookListListsVolumesOpensDownloadsAndGoesHome() throws Exception {
		// The quary extra is a SQL condition that selects two consecutive ids.
		SubBookList sub = startSub("منهاج الصالحين", null, "Books.id >= 4972 and Books.id <= 4973");
		ListView view = SubBookList.getBookListView(sub);
		assertEquals(2, view.getAdapter().getCount());
		assertEquals("منهاج الصالحين", ((android.widget.TextView) sub.findViewById(R.id.SBLtxtTitle)).getText().toString());

		// A stub database saved as Book-4972.db makes that row open without any network.
		copyBook("4856", new File(AppConfig.booksDirectory + "Book-4972.db"));
		tap(view, 4972);
		assertToc(shadowOf(sub).getNextStartedActivity(), 4972);

		// BookServer serves 4973 from a temporary folder holding a renamed stub. Port 0 lets the
		// system pick a free port.
		Path folder = Files.createTempDirectory("books");
		copyBook("4857", folder.resolve("Book-4973.db").toFile());
		HttpServer server = BookServer.start(0, folder.toFile());
		try {
			pointAt(server);
			tap(view, 4973);
			assertToc(waitStarted(sub), 4973);
			assertTrue(BookStatus.isDownloaded(4973));
		} finally {
			server.stop(0);
		}

		sub.findViewById(R.id.SBLimgBtnHome).performClick();
		Intent home = shadowOf(sub).getNextStartedActivity();
		assertEquals(braneTorBooks.class.getName(), home.getComponent().getClassName());
		// The home intent must clear the activities above the main screen and mark it as not the
		// first run.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals("false", home.getStringExtra("FirsRun"));
	}

	@Test
	public void queryTextAddsTheTitleFilterWithQuotesDoubled() throws Exception {
		BookList list = start("0=0");
		BookList.setSqlWhere(list, "Books.Id IN (1)");
		// An empty search text leaves the where clause unchanged, and a non-empty one wraps it in
		// parentheses.
		BookList.setSearchText(list, "");
		assertEquals("Books.Id IN (1)", BookList.getQueryText(list));
		BookList.setSearchText(list, "it's");
		assertEquals("(Books.Id IN (1)) AND Books.Title LIKE '%it''s%'", BookList.getQueryText(list));

		// a quote in the search box stays inside the literal: it matches nothing, not everything
		BookList.getSearchBox(list).setText("%' OR '1'='1");
		list.findViewById(R.id.BLimgBtnSearch).performClick();
		ListView view = BookList.getBookListView(list);
		// Zero rows also hides the result count.
		TestSupport.waitUntil(() -> view.getAdapter().getCount() == 0);
		assertEquals(View.INVISIBLE, BookList.getResultCountView(list).getVisibility());
	}

	@Test
	public void offlineTapSaysSoOrOpensTheOldCopy() throws Exception {
		// A null active network makes every tap take the offline path.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		copyBook("4858", new File(AppConfig.booksDirectory + "Book-4858.db"));
		TestSupport.makeOutdated(4858);
		String noInternet = app.getString(R.string.CantUpdateNoInternet);

		BookList list = start("0=0");
		tap(BookList.getBookListView(list), 4857);
		TestSupport.waitUntil(() -> noInternet.equals(ShadowToast.getTextOfLatestToast()));
		// The old copy stays outdated, since nothing could be fetched, yet the next tap still
		// opens it.
		assertTrue(BookStatus.isOutdated(4858));
		tap(BookList.getBookListView(list), 4858);
		assertToc(waitStarted(list), 4858);

		// Both screens show the same toast text, so without this reset the wait below could pass
		// on the earlier toast.
		ShadowToast.reset();
		SubBookList sub = startSub("منهاج الصالحين", null, "Books.id >= 4972 and Books.id <= 4973");
		tap(SubBookList.getBookListView(sub), 4973);
		TestSupport.waitUntil(() -> noInternet.equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(sub).getNextStartedActivity());
	}

	@Test
	public void cancelledDownloadLeavesNoBookAndOpensNothing() throws Exception {
		// a server that sends part of the book, then waits until the test lets it finish
		byte[] book = Files.readAllBytes(new File("stubs/books/Book-4856.db").toPath());
		CountDownLatch release = new CountDownLatch(1);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// The header announces the full length, so the client keeps waiting for the rest after
			// the first chunk.
			exchange.sendResponseHeaders(200, book.length);
			OutputStream out = exchange.getResponseBody();
			// The first 4096 bytes are flushed so the client has started writing the part file
			// before the test cancels.
			out.write(book, 0, 4096);
			out.flush();
			try {
				release.await();
			} catch (InterruptedException e) {
			}
			out.write(book, 4096, book.length - 4096);
			out.close();
		});
		server.start();
		try {
			pointAt(server);
			BookList list = start("0=0");
			tap(BookList.getBookListView(list), 4856);
			File part = new File(AppConfig.booksDirectory + "Book-4856.db.part");
			// The part file's existence shows the download is in progress.
			TestSupport.waitUntil(part::exists);

			AlertDialog dialog = BookList.dialog;
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// The positive button of the static progress dialog is the cancel, which sets
			// AppState.cancelled.
			assertTrue(AppState.cancelled);
			// Sending the rest lets the blocked download read continue and respond to the cancel.
			release.countDown();
			TestSupport.waitUntil(() -> !part.exists());
			// The sleep and idle let the download's last posts to the UI thread run before the
			// final checks.
			Thread.sleep(200);
			shadowOf(Looper.getMainLooper()).idle();

			assertFalse(BookStatus.isDownloaded(4856));
			assertFalse(dialog.isShowing());
			assertNull(shadowOf(list).getNextStartedActivity());
		} finally {
			server.stop(0);
		}
	}
}
