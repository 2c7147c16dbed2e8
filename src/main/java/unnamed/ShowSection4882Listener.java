/*
 * Click listener that ignores the clicked view and calls braneTorBooks.openBook with its stored
 * activity and the fixed string "4882".
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

public final class ShowSection4882Listener implements View.OnClickListener {

	private braneTorBooks books;

	public ShowSection4882Listener(braneTorBooks books) {
		this.books = books;
	}

	@Override
	public final void onClick(View view) {
		braneTorBooks.openBook(books, "4882");
	}
}
