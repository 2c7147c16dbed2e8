package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

public final class ShowSectionListener14 implements View.OnClickListener {

	private braneTorBooks books;

	public ShowSectionListener14(braneTorBooks books) {
		this.books = books;
	}

	@Override
	public final void onClick(View view) {
		braneTorBooks.openBook(books, "4970");
	}
}
