/*
 * OK handler for the downloads-finished dialog. If the sync screen is still active and the other
 * option is checked, it switches the selection to the in option.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;

final class FinishedDialogClickListener implements DialogInterface.OnClickListener {
	private DownloadStatusReporter listener;

	FinishedDialogClickListener(DownloadStatusReporter reporter) {
		this.listener = reporter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		if (Sync.isActive(listener.syncActivity) && listener.syncActivity.radioOther.isChecked()) {
			listener.syncActivity.radioIn.setChecked(true);
		}
	}
}
