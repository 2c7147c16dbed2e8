/*
 * Robolectric tests of reading a book: the contents screen, the page screen, bookmarks, the update
 * checker and the page helpers in AppConfig. Before each test the app is prepared and the stub
 * database of book 4856 is copied into the books directory, replacing any earlier copy, so each
 * test reads the same five-page book. Pages load off the main thread, so tests wait with
 * TestSupport.waitUntil for the shown text to change before they assert anything. BookPage is set
 * up inside TestSupport.trapExit because its start ends the app, and the tests then drive the
 * created object through its static helpers such as loadPage.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Bookmarks;
import org.braneTor.braneTorBooksCollections.alWahid.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
	private static final int BOOK = 4856;

	@Before
	public void setUp() throws Exception {
		TestSupport.prepareApp();
		// REPLACE_EXISTING lets the copy run when the file is already there; without it Files.copy
		// throws FileAlreadyExistsException.
		Files.copy(new File("stubs/books/Book-" + BOOK + ".db").toPath(),
				new File(AppConfig.booksDirectory + "Book-" + BOOK + ".db").toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	private static Intent tocIntent(boolean bookmarks) {
		Intent intent = new Intent().putExtra("bookTitle", "نهج البلاغة").putExtra("bookID", BOOK);
		// The Bookmarks extra set to 1 makes the contents screen list bookmarked pages instead of
		// chapters.
		return bookmarks ? intent.putExtra("Bookmarks", 1) : intent;
	}

	private static Intent tapRow(ListView list, int row) {
		// The view is null and position and id are both the row; the list's context is the
		// activity that starts the next screen.
		list.performItemClick(null, row, row);
		return shadowOf((Activity) list.getContext()).getNextStartedActivity();
	}

	@Test
	public void tocListsContentsOrBookmarkedPagesAndOpensThePage() {
		BookTOC toc = Robolectric.buildActivity(BookTOC.class, tocIntent(false)).setup().get();
		ListView list = BookTOC.getTocList(toc);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("الباب الثاني", list.getAdapter().getItem(2));
		// Row 2 opens page 4, the page that contents entry 2 points at, as pageLabelsAndContents
		// also checks.
		Intent page = tapRow(list, 2);
		assertEquals(BookPage.class.getName(), page.getComponent().getClassName());
		assertEquals(BOOK, page.getIntExtra("BookId", 0));
		assertEquals(4, page.getIntExtra("PageId", 0));
		assertEquals("نهج البلاغة", page.getStringExtra("BookTitle"));

		// Bookmarks are added for page 5 and then page 3, yet row 0 shows page 3 and row 1 opens
		// page 5, so the rows are ordered by page and not by insertion.
		BookmarkUtil.toggleBookmark(BOOK, 5, true);
		BookmarkUtil.toggleBookmark(BOOK, 3, true);
		toc = Robolectric.buildActivity(BookTOC.class, tocIntent(true)).setup().get();
		list = BookTOC.getTocList(toc);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("الباب الأول (3)", list.getAdapter().getItem(0));
		assertEquals(5, tapRow(list, 1).getIntExtra("PageId", 0));

		// Menu item 2 of the contents screen opens the bookmarks screen.
		toc.handleMenuItem(2);
		assertEquals(Bookmarks.class.getName(), shadowOf(toc).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bookPageEndsOnTheLicenceCheckAndReadsBehindIt() throws Exception {
		Intent intent = new Intent().putExtra("BookId", BOOK).putExtra("PageId", 1).putExtra("BookTitle", "نهج البلاغة");
		ActivityController<BookPage> controller = Robolectric.buildActivity(BookPage.class, intent);
		// The setup ends at the exit, but the created activity remains usable for direct calls.
		assertTrue(TestSupport.trapExit(controller::setup));
		BookPage page = controller.get();

		BookPage.loadPage(page, BOOK, 1);
		// A non-empty footnote marks the end of the load; on page 1 the previous button is hidden
		// and the forward button shown.
		TestSupport.waitUntil(() -> footnote(page).length() > 0);
		assertTrue(page.content.getText().toString().contains("الصفحة الأو"));
		assertEquals("1", BookPage.getPageNumberView(page).getText().toString());
		assertEquals("المقدمة", BookPage.getTitleView(page).getText().toString());
		assertEquals(View.INVISIBLE, BookPage.getPreviousButton(page).getVisibility());
		assertEquals(View.VISIBLE, BookPage.getForwardButton(page).getVisibility());

		// An ACTION_UP on the next-page listener moves from page 1 to page 2, so the previous
		// button shows again.
		new BookPageNextTouchListener(page).onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		TestSupport.waitUntil(() -> page.content.getText().toString().contains("العلم نور"));
		assertEquals("2", BookPage.getPageNumberView(page).getText().toString());
		assertEquals("الباب الأول", BookPage.getTitleView(page).getText().toString());
		assertEquals(View.VISIBLE, BookPage.getPreviousButton(page).getVisibility());

		// Show bookmarks the current page, page 2; calling toggleBookmark with false only queries,
		// and it confirms the bookmark without changing it.
		new BookmarkShowListener(page).onClick(null);
		assertTrue(BookmarkUtil.toggleBookmark(BOOK, 2, false));
		assertEquals(View.VISIBLE, BookPage.getBookmarkActiveButton(page).getVisibility());
		new BookmarkHideListener(page).onClick(null);
		assertFalse(BookmarkUtil.toggleBookmark(BOOK, 2, false));
		assertEquals(View.INVISIBLE, BookPage.getBookmarkActiveButton(page).getVisibility());

		// the seek bar's left end is page 0, the chapter list: it loads with no fault on the worker
		List<Throwable> faults = new CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// Exceptions thrown on worker threads go to this default handler and are collected, so a
		// crash while loading page 0 fails the test.
		Thread.setDefaultUncaughtExceptionHandler((thread, fault) -> faults.add(fault));
		try {
			BookPage.getSeekBar(page).setProgress(0);
			new PageSeekBarListener(page).onStopTrackingTouch(BookPage.getSeekBar(page));
			TestSupport.waitUntil(() -> page.content.getText().toString().contains("الباب الثاني"));
			// This gives a late fault time to arrive after the text has appeared.
			Thread.sleep(200);
			assertEquals(Collections.emptyList(), faults);
		} finally {
			// The earlier handler is restored, so other tests are not affected.
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}

		// page 3's footnote links to page 5 of the same book: it loads in place, the last page
		BookPage.loadPage(page, BOOK, 3);
		TestSupport.waitUntil(() -> footnote(page).toString().contains("ص ٥"));
		// The first LinkSpan in the footnote is clicked directly, with no view.
		link(page).onClick(null);
		TestSupport.waitUntil(() -> page.content.getText().toString().contains("الخامسة والأخيرة"));
		assertEquals("5", BookPage.getPageNumberView(page).getText().toString());
		// On the last page the forward button is hidden.
		assertEquals(View.INVISIBLE, BookPage.getForwardButton(page).getVisibility());

		// a page the book lacks fails to load: it is not shown as loaded
		BookPage.loadPage(page, BOOK, 6);
		// The sleep and the idle let the failed load and any posted work finish before the checks;
		// the content stays empty and the loading spinner stays visible.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", page.content.getText().toString());
		assertEquals(View.VISIBLE, BookPage.getLoadingProgress(page).getVisibility());
	}

	@Test
	public void aCheckerRunsARequestMadeAfterItsFirstHasEnded() throws Exception {
		// The checker is built with null arguments and asked twice for the same book; the test
		// passes only if the second request, made after the first has its items, replaces pending
		// and is also filled.
		UpdateChecker checker = new UpdateChecker(null, null);
		checker.request(RuntimeEnvironment.getApplication(), 0, BOOK, false, "", false);
		UpdateChecker.Request first = checker.pending;
		TestSupport.waitUntil(() -> first.items != null);
		checker.request(RuntimeEnvironment.getApplication(), 0, BOOK, false, "", false);
		TestSupport.waitUntil(() -> checker.pending != first && checker.pending.items != null);
	}

	@Test
	public void aLinkToABookNotDownloadedDownloadsItAndOpensThePage() throws Exception {
		HttpServer server = TestSupport.startServer();
		try {
			Intent intent = new Intent().putExtra("BookId", BOOK).putExtra("PageId", 1);
			ActivityController<BookPage> controller = Robolectric.buildActivity(BookPage.class, intent);
			assertTrue(TestSupport.trapExit(controller::setup));
			BookPage page = controller.get();
			BookPage.loadPage(page, BOOK, 1);
			TestSupport.waitUntil(() -> footnote(page).length() > 0);
			// book:4857-3, written here with Arabic-Indic digits as links may be
			BookPage.updatePageNumber(page, "book:٤٨٥٧-٣");
			// The progress dialog is created while the book is downloaded, and it is hidden again
			// by the time the page is opened.
			TestSupport.waitUntil(() -> BookPage.getProgressDialog(page) != null);
			TestSupport.waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
			assertFalse(BookPage.getProgressDialog(page).isShowing());
			Intent opened = shadowOf(page).getNextStartedActivity();
			// Book 4857 is now on disk, and the new page screen gets page 3 and its title.
			assertTrue(BookStatus.isDownloaded(4857));
			assertEquals(4857, opened.getIntExtra("BookId", 0));
			assertEquals(3, opened.getIntExtra("PageId", 0));
			assertEquals("الأمالي", opened.getStringExtra("BookTitle"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void bookmarksListsTheBooksWithBookmarksAndOpensTheirPages() {
		BookmarkUtil.toggleBookmark(BOOK, 3, true);
		BookmarkUtil.toggleBookmark(BOOK, 4, true);
		// Only book 4856 gives a row, although it has two bookmarks, so the list has one row for
		// each book.
		BookmarkUtil.toggleBookmark(4881, 1, true); // a book deleted since: not listed
		Bookmarks bookmarks = Robolectric.buildActivity(Bookmarks.class).setup().get();
		ListView list = (ListView) bookmarks.findViewById(R.id.BMlistView);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("نهج البلاغة", list.getAdapter().getItem(0));
		Intent toc = tapRow(list, 0);
		assertEquals(BookTOC.class.getName(), toc.getComponent().getClassName());
		assertEquals(BOOK, toc.getIntExtra("bookID", 0));
		// The row opens the book's contents in bookmark mode.
		assertEquals(1, toc.getIntExtra("Bookmarks", 0));
	}

	@Test
	public void toggleAddsThenRemovesAndQueryingChangesNothing() {
		// With false toggleBookmark only reports the state; with true it flips it and returns the
		// new state: false, then added true, then still true, and later removed false.
		assertFalse(BookmarkUtil.toggleBookmark(BOOK, 2, false));
		assertTrue(BookmarkUtil.toggleBookmark(BOOK, 2, true));
		assertTrue(BookmarkUtil.toggleBookmark(BOOK, 2, false));
		BookmarkUtil.toggleBookmark(4881, 1, true);
		// getBookmarks(0) returns the bookmarks of every book: page 2 of 4856 and page 1 of 4881.
		assertEquals(2, BookmarkUtil.getBookmarks(0).size());
		assertFalse(BookmarkUtil.toggleBookmark(BOOK, 2, true));
		assertEquals(0, BookmarkUtil.getBookmarks(BOOK).size());
		assertEquals(4881, BookmarkUtil.getBookmarks(0).get(0).bookId);
	}

	@Test
	public void pageLabelsAndContents() {
		// Page 3 is labelled "3", "5" parses to page 5, the book has 5 pages, page 3's text is its
		// chapter title and contents entry 2 points at page 4.
		assertEquals("3", AppConfig.getPageLabel(3, BOOK));
		assertEquals(5, AppConfig.parsePage("5", BOOK));
		assertEquals(5, AppConfig.getPageCount(BOOK));
		assertEquals("الباب الأول", AppConfig.getPageText(3, BOOK));
		assertEquals(Integer.valueOf(4), AppConfig.getContents(BOOK).get(2).second);
	}

	private static CharSequence footnote(BookPage page) {
		return ((TextView) page.findViewById(R.id.txtBookFootnote)).getText();
	}

	private static LinkSpan link(BookPage page) {
		Spanned text = (Spanned) footnote(page);
		// This takes the first link span; a footnote without one throws
		// ArrayIndexOutOfBoundsException.
		return text.getSpans(0, text.length(), LinkSpan.class)[0];
	}
}
