/*
 * Click handler that jumps the sync screen's list back to its first row.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;

public final class ScrollToTopListener implements View.OnClickListener {

	private Sync sync;

	public ScrollToTopListener(Sync sync) {
		this.sync = sync;
	}

	@Override
	public final void onClick(View v) {
		ListView lv = Sync.getListView(sync);
		// Offset 1 places the first row one pixel below the list's top edge.
		lv.setSelectionFromTop(0, 1);
	}

}
