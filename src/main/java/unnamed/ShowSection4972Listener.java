/*
 * Click listener that ignores the clicked view and calls braneTorBooks.openBook with its stored
 * activity and the fixed string "4972".
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

public final class ShowSection4972Listener implements View.OnClickListener {

	private braneTorBooks books;

	public ShowSection4972Listener(braneTorBooks books) {
		this.books = books;
	}

	@Override
	public final void onClick(View view) {
		braneTorBooks.openBook(books, "4972");
	}
}
