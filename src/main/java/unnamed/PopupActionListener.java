package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookPage.BookPage;

/**
 * The Menu key's popup on the reader: the chosen item id is the menu action.
 */
public final class PopupActionListener implements ActionPopup.ProgressListener {

	private BookPage page;

	public PopupActionListener(BookPage page) {
		this.page = page;
	}

	@Override
	public final void onProgress(int position, int itemId) {
		page.performMenuAction(itemId);
	}
}
