/*
 * Search button handler for the sync screen: it hides the keyboard, then runs the search for
 * whichever scope radio button is checked.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;

public final class SearchButtonListener implements View.OnClickListener {

	private Sync sync;

	public SearchButtonListener(Sync sync) {
		this.sync = sync;
	}

	@Override
	public final void onClick(View v) {
		((InputMethodManager) sync.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);

		// The checks run in order, so only the first checked option acts. The downloaded and
		// not-downloaded scopes become IN and NOT IN conditions over the downloaded ids.
		if (sync.radioIn.isChecked()) {
			String conditions = "Books.Id IN " + AppConfig.getDownloadedIds();
			Sync.applyFilter(sync, conditions);
		} else if (sync.radioAll.isChecked()) {
			Sync.searchAll(sync);
		} else if (sync.radioOther.isChecked()) {
			Sync.searchOther(sync);
		} else if (sync.radioNotIn.isChecked()) {
			String conditions = "Books.Id NOT IN " + AppConfig.getDownloadedIds();
			Sync.applyFilter(sync, conditions);
		}
	}
}
