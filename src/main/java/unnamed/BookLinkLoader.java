package unnamed;

import android.widget.Toast;

import java.util.concurrent.CountDownLatch;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.alWahid.R;

/**
 * Runs on a worker thread for a link to a book that is not downloaded or is outdated: downloads it
 * with the page's progress dialog, then opens the linked page in a new BookPage.
 */
public final class BookLinkLoader implements Runnable {

	private BookPage page;
	private final int bookId;
	private final String pageLabel;

	public BookLinkLoader(BookPage page, int bookId, String pageLabel) {
		this.page = page;
		this.bookId = bookId;
		this.pageLabel = pageLabel;
	}

	@Override
	public final void run() {
		if (!BookStatus.isConnected(page)) {
			page.handler.post(() -> Toast.makeText(page, R.string.CantUpdateNoInternet, Toast.LENGTH_LONG).show());
			return;
		}
		// The dialog must be created on the UI thread before the download can report to it.
		CountDownLatch shown = new CountDownLatch(1);
		page.handler.post(() -> {
			BookPage.showProgress(page, page.getString(R.string.DownloadingBookWait) + " (" + AppConfig.getBookTitle(bookId) + ")");
			shown.countDown();
		});
		try {
			shown.await();
		} catch (InterruptedException e) {
			return;
		}
		AppState.downloadBook(page, bookId, BookPage.getProgressDialog(page), page.handler);
		page.handler.post(() -> BookPage.getProgressDialog(page).dismiss());
		// A cancelled or failed download leaves no file, and then nothing opens.
		if (BookStatus.isDownloaded(bookId)) {
			final String pageId = String.valueOf(AppConfig.parsePage(pageLabel, bookId));
			page.handler.post(() -> BookPage.openPage(page, bookId, pageId));
		}
	}
}
