package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

/**
 * The popup button opens the main menu, as the Menu key does, anchored at the button.
 */
public final class PopupButtonListener implements View.OnClickListener {

	private braneTorBooks books;

	public PopupButtonListener(braneTorBooks books) {
		this.books = books;
	}

	@Override
	public final void onClick(View view) {
		ActionPopup actionPopup = new ActionPopup(braneTorBooks.getActivity(books), 1);
		actionPopup.listener = new BooksProgressListener(books);
		books.buildPopupMenu(actionPopup);
		actionPopup.animationStyle = 4;
		actionPopup.show(view);
	}
}
