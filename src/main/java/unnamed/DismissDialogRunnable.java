package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;

/**
 * Runnable that closes the dialog held statically by BookList.
 */
final class DismissDialogRunnable implements Runnable {
	private BookListAdapter adapter;

	DismissDialogRunnable(BookListAdapter adapter) {
            this.adapter = adapter;
	}

	@Override
	public final void run()
	{
            BookList.dialog.dismiss();
	}
}
