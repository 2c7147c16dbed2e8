/*
 * Click handler that asks AppConfig to refresh the book data, passing the activity obtained from
 * the sync screen.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;

public final class RefreshClickListener implements View.OnClickListener {

	private Sync sync;

	public RefreshClickListener(Sync sync) {
		this.sync = sync;
	}

	@Override
	public final void onClick(View v) {
		AppConfig.refreshBooks(Sync.getActivity(sync));
	}

}
