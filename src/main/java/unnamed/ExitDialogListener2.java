package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;

public final class ExitDialogListener2
implements DialogInterface.OnClickListener {

	private BookList list;
	
	public ExitDialogListener2(BookList list) {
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
