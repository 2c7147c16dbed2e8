package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Bookmarks;

/**
 * The Bookmarks popup menu: the chosen item id is handled later on the Bookmarks handler.
 */
public final class BookmarkPositionCallback implements ActionPopup.ProgressListener {

	BookmarksPopupClickListener clickListener;

	BookmarkPositionCallback(BookmarksPopupClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onProgress(int position, int itemId) {
		Bookmarks.getHandler(clickListener.bookmarks).post(new DeferredPositionRunnable(this, itemId));
	}
}
