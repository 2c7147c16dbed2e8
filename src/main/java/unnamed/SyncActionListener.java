package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;

/**
 * The action button's listener: the button stays disabled until BookSyncTask has applied the
 * mode to the selected books.
 */
public final class SyncActionListener implements View.OnClickListener {

	final Sync sync;

	public SyncActionListener(Sync sync) {
		this.sync = sync;
	}

	@Override
	public final void onClick(View v) {
		Sync.getActionButton(sync).setEnabled(false);
		new Thread(new SyncRunnable(this)).start();
	}
}
