package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearchScope;

/**
 * The scope screen's menu button (and Menu key): shows its popup, whose items reach
 * FullTextSearchScope.selectPage through ScopeCallbackAdapter and PageSelectTask.
 */
public final class ScopeView implements View.OnClickListener {

	private final FullTextSearchScope scope;

	public ScopeView(FullTextSearchScope scope) {
		this.scope = scope;
	}

	public static FullTextSearchScope getPageSelector(ScopeView view) {
		return view.scope;
	}

	@Override
	public final void onClick(View anchor) {
		ActionPopup popup = new ActionPopup(scope, 1);
		popup.listener = new ScopeCallbackAdapter(this);
		scope.setupPopup(popup);
		popup.animationStyle = 4;
		popup.show(anchor);
	}

}
