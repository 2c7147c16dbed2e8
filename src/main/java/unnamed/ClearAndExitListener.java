/*
 * Dialog button handler that empties the shared download queue in AppState and then closes the
 * sync activity.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;

public final class ClearAndExitListener implements DialogInterface.OnClickListener {

	private Sync sync;

	public ClearAndExitListener(Sync sync) {
		this.sync = sync;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppState.queue.clear();
		sync.finish();
	}
}
