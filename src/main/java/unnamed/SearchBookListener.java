package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Search;

/**
 * The popup listener of the Search screen's menu button: the chosen item reaches goToPage through
 * the handler the click stored, after the popup callback returns.
 */
final class SearchBookListener implements ActionPopup.ProgressListener {

	private final SearchPopupClickListener holder;

	SearchBookListener(SearchPopupClickListener h) {
		this.holder = h;
	}

	@Override
	public final void onProgress(int position, final int itemId) {
		Search.getHandler(holder.search).post(new Runnable() {
			@Override
			public void run() {
				holder.search.goToPage(itemId);
			}
		});
	}

}
