/*
 * Tests the Sync screen, which lists books by mode (not downloaded, downloaded, all, outdated) and
 * downloads, deletes, updates or cancels the ticked ones, against the local book server started in
 * setUp. The screen reloads its list off the main thread, so the helpers detect a finished reload
 * by a new adapter appearing on the list view rather than by waiting for a fixed time.
 * AppState.busy and AppState.queue are static and shared by every test: tearDown waits for busy to
 * clear before stopping the server, so no download is cut off mid-request. place copies a book
 * from stubs/books into the books folder, and makeOutdated lowers its version.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Search;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alWahid.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
	private Application app;
	private HttpServer server;
	@Before
	public void setUp() throws Exception {
		app = TestSupport.prepareApp();
		// Also points the ServerUrl setting at the new server's port, so it must run after
		// prepareApp.
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.waitUntil(() -> !AppState.busy);
		server.stop(0);
	}

	@Test
	public void downloadsTheSelectedBooks() throws Exception {
		Sync sync = open();
		select(sync, 4856, 4857);
		act(sync);
		// Both conditions are needed: busy alone can be false briefly before the queued books
		// start.
		TestSupport.waitUntil(() -> !AppState.busy && AppState.queue.isEmpty());
		TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(file(4856).exists() && file(4857).exists());
		// The count line shows the last book's position and the total, both two, in the digits the
		// app uses.
		assertEquals(app.getString(R.string.report_downloadingBook, "٢", "٢"), text(sync, R.id.SynctxtBookCount));
		assertEquals(AppConfig.getBookTitle(4857), text(sync, R.id.SynctxtBookTitle));
		assertEquals(app.getString(R.string.dlg_dlFinishedMessage),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		reload(sync, () -> sync.findViewById(R.id.SyncimgBtnRefresh).performClick());
		// The not-downloaded list now holds every catalogue book except the two just fetched.
		assertEquals(AppConfig.queryBooks("0=0").size() - 2, ids(sync).size());
		assertFalse(ids(sync).contains(4856));
		reload(sync, () -> sync.radioIn.setChecked(true));
		assertEquals(Arrays.asList(4856, 4857), ids(sync));
	}

	@Test
	public void eachModeListsItsBooksAndNamesItsAction() throws Exception {
		place(4858);
		// Lowering the stored version makes 4858 count as outdated, so it appears in the outdated
		// mode.
		TestSupport.makeOutdated(4858);
		place(4881);
		Sync sync = open();
		int all = AppConfig.queryBooks("0=0").size();
		// Two of the catalogue books are placed, so the not-downloaded list holds the rest.
		assertEquals(all - 2, ids(sync).size());
		assertFalse(ids(sync).contains(4858) || ids(sync).contains(4881));
		assertEquals(app.getString(R.string.Download), Sync.getActionButton(sync).getText().toString());
		assertEquals(String.format(app.getString(R.string.ResultCount), DigitConverter.convertDigits("" + (all - 2))), Sync.getResultCountView(sync).getText().toString());

		reload(sync, () -> sync.radioIn.setChecked(true));
		assertEquals(Arrays.asList(4858, 4881), ids(sync));
		assertEquals(app.getString(R.string.SyncDelete), Sync.getActionButton(sync).getText().toString());
		// The chosen mode's button is disabled and the other is unchecked but stays enabled.
		assertFalse(sync.radioNotIn.isChecked() || sync.radioIn.isEnabled());
		assertTrue(sync.radioNotIn.isEnabled());

		reload(sync, () -> sync.radioAll.setChecked(true));
		assertEquals(all, ids(sync).size());
		assertEquals(app.getString(R.string.Cancel), Sync.getActionButton(sync).getText().toString());

		reload(sync, () -> sync.radioOther.setChecked(true));
		assertEquals(Arrays.asList(4858), ids(sync));
		assertEquals(app.getString(R.string.SyncUpdate), Sync.getActionButton(sync).getText().toString());
		// The radio buttons are exclusive: choosing the outdated mode unchecks All.
		assertFalse(sync.radioAll.isChecked());

		// the filter box narrows the mode's list by title
		reload(sync, () -> sync.radioAll.setChecked(true));
		Sync.getSearchBox(sync).setText("الأمالي");
		reload(sync, () -> sync.findViewById(R.id.SyncbtnSearch).performClick());
		// The filter applies within the current mode; only book 4857's title contains the text.
		assertEquals(Arrays.asList(4857), ids(sync));
	}

	@Test
	public void deleteRemovesTheBookFiles() throws Exception {
		place(4881);
		Files.write(new File(AppConfig.booksDirectory + "Book-4881.search").toPath(), new byte[1]);
		Sync sync = open();
		reload(sync, () -> sync.radioIn.setChecked(true));
		select(sync, 4881);
		act(sync);
		assertFalse(file(4881).exists());
		// Deleting a book also removes its .search file.
		assertFalse(new File(AppConfig.booksDirectory + "Book-4881.search").exists());
		assertTrue(ids(sync).isEmpty());
		assertTrue(Sync.getActionButton(sync).isEnabled());
	}

	@Test
	public void queueKeepsListOrderCancelsByIdAndExitClearsIt() throws Exception {
		Sync sync = open();
		// With busy set no download starts, so the queue can be inspected as it is built.
		AppState.busy = true; // a download is under way: the queue only grows
		try {
			select(sync, 4857, 4856);
			act(sync);
			// The books were ticked as 4857 then 4856, but the queue follows the list order.
			assertEquals(Arrays.asList(4856, 4857), new ArrayList<Integer>(AppState.queue));
			select(sync, 4856);
			act(sync);
			// Ticking an already queued book does not add it twice.
			assertEquals(Arrays.asList(4856, 4857), new ArrayList<Integer>(AppState.queue));
			reload(sync, () -> sync.radioAll.setChecked(true));
			select(sync, 4856, 4858);
			act(sync);
			// In All mode the action cancels: 4856 leaves the queue, and 4858, never queued, is
			// not added.
			assertEquals(Arrays.asList(4857), new ArrayList<Integer>(AppState.queue));

			sync.onItemSelected(6);
			AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(shadowOf(confirm).getMessage().toString().startsWith("١"));
			confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Confirming finishes the activity and empties the queue.
			TestSupport.waitUntil(() -> sync.isFinishing());
			assertTrue(AppState.queue.isEmpty());
		} finally {
			// Reset in finally so tearDown's wait for busy to clear can end.
			AppState.busy = false;
		}
	}

	@Test
	public void menuSearchOpensTheChooser() throws Exception {
		Sync sync = open();
		sync.findViewById(R.id.SyncimgPopupMenu).performClick();
		LinearLayout items = (LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView();
		assertEquals(app.getString(R.string.Search), ((TextView) items.getChildAt(0)).getText().toString());
		items.getChildAt(0).performClick();
		TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(Search.class.getName(), shadowOf(sync).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offlineShowsTheMessageAndQueuesNothing() throws Exception {
		Sync sync = open();
		// A null active network makes the screen report no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		select(sync, 4856);
		Sync.getActionButton(sync).performClick();
		TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(app.getString(R.string.CantUpdateNoInternet), ShadowToast.getTextOfLatestToast());
		assertTrue(AppState.queue.isEmpty());
		assertFalse(file(4856).exists());
	}

	@Test
	public void failedDownloadLeavesNoFileAndUpdateReturnsToDownloaded() throws Exception {
		place(4858);
		TestSupport.makeOutdated(4858);
		Sync sync = open();
		select(sync, 4882); // the server has no such book
		act(sync);
		TestSupport.waitUntil(() -> !AppState.busy && AppState.queue.isEmpty());
		// The server answers 404, and neither the book file nor its .part file is left.
		assertFalse(file(4882).exists());
		assertFalse(new File(AppConfig.booksDirectory + "Book-4882.db.part").exists());

		// Update downloads the outdated book again; the finished dialog's OK shows the downloaded books
		reload(sync, () -> sync.radioOther.setChecked(true));
		// Removed first, so the file's reappearance shows the update really downloaded it again.
		file(4858).delete();
		// Clears older dialogs so the next latest dialog is the one from this download.
		ShadowAlertDialog.reset();
		select(sync, 4858);
		act(sync);
		TestSupport.waitUntil(() -> !AppState.busy && file(4858).exists());
		assertFalse(BookStatus.isOutdated(4858));
		TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		reload(sync, () -> ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		// OK on the finished dialog switches to the downloaded mode.
		assertTrue(sync.radioIn.isChecked() && !sync.radioOther.isChecked());
	}

	private Sync open() throws Exception {
		Sync sync = Robolectric.buildActivity(Sync.class, new Intent(app, Sync.class)).setup().get();
		// The first list is built asynchronously; until then the adapter is null.
		TestSupport.waitUntil(() -> Sync.getListView(sync).getAdapter() != null);
		return sync;
	}

	/** Runs the action and waits until the list shown is a new one. */
	private static void reload(Sync sync, Runnable action) throws Exception {
		ListAdapter before = Sync.getListView(sync).getAdapter();
		action.run();
		// Compared by identity, since each reload sets a new adapter.
		TestSupport.waitUntil(() -> Sync.getListView(sync).getAdapter() != before);
	}

	/** Presses the action button and waits for the list it reloads. */
	private static void act(Sync sync) throws Exception {
		reload(sync, () -> Sync.getActionButton(sync).performClick());
	}

	/** Ticks the rows' check boxes. */
	private static void select(Sync sync, int... bookIds) {
		ListView list = Sync.getListView(sync);
		for (int id : bookIds) {
			// The position is taken from Sync.getBooks, so rows and books must be in the same
			// order; a book not shown gives -1.
			int position = ids(sync).indexOf(id);
			((CheckBox) list.getAdapter().getView(position, null, list)).performClick();
		}
	}

	private static List<Integer> ids(Sync sync) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Book book : Sync.getBooks(sync))
			ids.add(book.id);
		return ids;
	}

	private static String text(Sync sync, int viewId) {
		return ((TextView) sync.findViewById(viewId)).getText().toString();
	}

	private static File file(int bookId) {
		return new File(AppConfig.booksDirectory + "Book-" + bookId + ".db");
	}

	/** A downloaded copy, as the server holds it. */
	private static void place(int bookId) throws Exception {
		// Files.copy is called without a replace option, so placing a book that is already there
		// throws.
		Files.copy(new File("stubs/books/Book-" + bookId + ".db").toPath(), file(bookId).toPath());
	}
}
