/*
 * Handler for a search choice dialog: item 0 opens the Search activity and item 1 opens the
 * FullTextSearch activity, both started from the sync screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Search;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;

public final class SearchChoiceListener implements DialogInterface.OnClickListener {

	private Sync sync;

	public SearchChoiceListener(Sync sync) {
		this.sync = sync;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			sync.startActivity(new Intent(Sync.getActivity(sync), Search.class));
			break;
		case 1:
			sync.startActivity(new Intent(Sync.getActivity(sync), FullTextSearch.class));
			break;

		// Any other index does nothing, including the negative values the platform uses for dialog
		// buttons.
		default:
			break;
		}
	}

}
