package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

/**
 * Opens the full book list ("00").
 */
public final class ShowSectionListener18 implements View.OnClickListener {

	private braneTorBooks books;

	public ShowSectionListener18(braneTorBooks books) {
		this.books = books;
	}

	@Override
	public final void onClick(View view) {
		braneTorBooks.openBook(books, "00");
	}
}
