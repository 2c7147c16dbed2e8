package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

public final class ShowSectionListener16 implements View.OnClickListener {

	private braneTorBooks books;

	public ShowSectionListener16(braneTorBooks books) {
		this.books = books;
	}

	@Override
	public final void onClick(View view) {
		braneTorBooks.openBook(books, "4977");
	}
}
