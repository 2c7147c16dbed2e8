/*
 * Click handler that passes the string 4858 to braneTorBooks.openBook, together with the activity
 * given at construction.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

public final class ShowSection4858Listener
implements View.OnClickListener {

	private braneTorBooks books;
	
	public ShowSection4858Listener(braneTorBooks books) {
		this.books = books;
	}
	
	@Override
	public final void onClick(View view) {
		braneTorBooks.openBook(books, "4858");
	}
}
