/*
 * Popup item listener that ignores the group id and posts a DelayedCallRunnable carrying the
 * chosen item id to the full text search screen's handler.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;

final class FullTextSearchListener implements ActionPopup.ProgressListener {

	final FullTextSearchClickListener holder;

	FullTextSearchListener(FullTextSearchClickListener h) {
		this.holder = h;
	}

	@Override
	public final void onProgress(int groupId, int itemId) {
		FullTextSearch.getHandler(holder.search).post(new DelayedCallRunnable(this, itemId));
	}

}
