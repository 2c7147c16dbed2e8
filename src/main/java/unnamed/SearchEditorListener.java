/*
 * Keyboard action handler for the sync search box. It hides the keyboard and runs the search for
 * the checked scope, as the search button does, but it has no branch for the other option.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;

public final class SearchEditorListener implements TextView.OnEditorActionListener {

	private Sync sync;

	public SearchEditorListener(Sync sync) {
		this.sync = sync;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		((InputMethodManager) sync.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(Sync.getSearchBox(sync).getWindowToken(), 0);

		if (sync.radioIn.isChecked()) {
			String conditions = "Books.Id IN " + AppConfig.getDownloadedIds();
			Sync.applyFilter(sync, conditions);
		} else if (sync.radioAll.isChecked()) {
			Sync.searchAll(sync);
		} else if (sync.radioNotIn.isChecked()) {
			String conditions = "Books.Id NOT IN " + AppConfig.getDownloadedIds();
			Sync.applyFilter(sync, conditions);
		}

		// Returning false leaves the action unconsumed, so the editor's default handling for it
		// also runs.
		return false;
	}

}
