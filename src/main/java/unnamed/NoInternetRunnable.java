/*
 * Runnable that shows the Sync screen's no-Internet message. It reaches the Sync activity through
 * the SyncRunnable that posts it and that runnable's listener.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alWahid.R;

final class NoInternetRunnable implements Runnable {

	private SyncRunnable owner;
	
	NoInternetRunnable(SyncRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		
		Sync.showMessage(owner.owner.sync,
			owner.owner.sync.getString(R.string.CantUpdateNoInternet)); 
	}
}
