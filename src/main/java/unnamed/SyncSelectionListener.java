/*
 * Popup listener that ignores the group id and passes the chosen item id to the sync screen's
 * onItemSelected.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;

public final class SyncSelectionListener implements ActionPopup.ProgressListener {

	private Sync sync;

	public SyncSelectionListener(Sync sync) {
		this.sync = sync;
	}

	@Override
	public final void onProgress(int groupId, int itemId) {
		sync.onItemSelected(itemId);
	}

}
