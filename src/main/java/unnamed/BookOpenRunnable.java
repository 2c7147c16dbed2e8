package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import java.util.concurrent.CountDownLatch;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.alWahid.R;

/**
 * Runs on its own thread: downloads a book that is missing or outdated behind the main screen's
 * loading dialog, then opens its contents. Offline it only shows the no-Internet message.
 */
public final class BookOpenRunnable implements Runnable {

	private final braneTorBooks books;
	private final int bookId;

	public BookOpenRunnable(braneTorBooks books, int bookId) {
		this.books = books;
		this.bookId = bookId;
	}

	@Override
	public final void run() {
		final braneTorBooks activity = braneTorBooks.getActivity(books);
		Handler handler = braneTorBooks.getHandler();

		if (!BookStatus.isConnected(activity)) {
			handler.post(new Runnable() {
				public void run() {
					Toast.makeText(activity, activity.getString(R.string.CantUpdateNoInternet), Toast.LENGTH_LONG).show();
				}
			});
			return;
		}

		// The dialog is created on the UI thread; the download starts once it is there.
		final CountDownLatch shown = new CountDownLatch(1);
		handler.post(new Runnable() {
			public void run() {
				braneTorBooks.showLoadingDialog(books,
						activity.getString(R.string.DownloadingBookWait) + " (" + AppConfig.getBookTitle(bookId) + ")");
				shown.countDown();
			}
		});
		try {
			shown.await();
		} catch (InterruptedException e) {
			return;
		}

		AppState.downloadBook(activity, bookId, braneTorBooks.getLoadingDialog(), handler);

		handler.post(new Runnable() {
			public void run() {
				braneTorBooks.getLoadingDialog().dismiss();
				if (BookStatus.isDownloaded(bookId)) {
					Intent intent = new Intent(activity, BookTOC.class);
					intent.putExtra("bookTitle", AppConfig.getBookTitle(bookId));
					intent.putExtra("bookID", bookId);
					activity.startActivity(intent);
				}
			}
		});
	}
}
