/*
 * Click handler that returns the book list to its first row.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;

public final class ScrollToTopClickListener implements View.OnClickListener {
	private BookList list;

	public ScrollToTopClickListener(BookList list) {
		this.list = list;
	}

	@Override
	public final void onClick(View row) {
		// Places row 0 one pixel below the list's top.
		BookList.getBookListView(this.list).setSelectionFromTop(0, 1);
	}
}
