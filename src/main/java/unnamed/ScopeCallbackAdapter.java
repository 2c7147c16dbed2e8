package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearchScope;

/**
 * Posts the chosen scope menu item to the scope screen's handler, so it runs after the popup
 * callback returns.
 */
final class ScopeCallbackAdapter implements ActionPopup.ProgressListener {

	final ScopeView owner;

	ScopeCallbackAdapter(ScopeView view) {
		this.owner = view;
	}

	@Override
	public final void onProgress(int position, int itemId) {
		FullTextSearchScope.getHandler(ScopeView.getPageSelector(owner)).post(new PageSelectTask(this, itemId));
	}

}
