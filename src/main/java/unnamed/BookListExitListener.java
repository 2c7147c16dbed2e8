package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;

public final class BookListExitListener
implements DialogInterface.OnClickListener {

	private BookList list;
	
	public BookListExitListener(BookList list) {
		this.list = list;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The shared download queue is cleared before finishing, whichever dialog button was
		// pressed.
		AppState.queue.clear();
		list.finish();
	}
}
