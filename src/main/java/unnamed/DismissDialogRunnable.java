/*
 * Runnable that dismisses the static dialog held in BookList.dialog on whatever thread runs it.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;

final class DismissDialogRunnable implements Runnable {
	private BookListDownloadTask task;

	DismissDialogRunnable(BookListDownloadTask task) {
            this.task = task;
	}

	@Override
	public final void run()
	{
            BookList.dialog.dismiss();
	}
}
