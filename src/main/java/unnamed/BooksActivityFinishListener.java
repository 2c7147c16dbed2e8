package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

/**
 * A tap on the logo closes the main screen.
 */
public final class BooksActivityFinishListener implements View.OnClickListener {

	private braneTorBooks books;

	public BooksActivityFinishListener(braneTorBooks books) {
		this.books = books;
	}

	@Override
	public final void onClick(View view) {
		books.finish();
	}
}
