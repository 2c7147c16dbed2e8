/*
 * Background step of a sync. When the Sync activity has no connection, it posts a no-Internet
 * message to the Sync handler; otherwise it reloads the app config and posts a BookSyncTask to
 * that handler.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;

final class SyncRunnable implements Runnable {

	final SyncActionListener owner;
		
	SyncRunnable(SyncActionListener listener) {
		this.owner = listener;
	}
	
	@Override
	public final void run() {
		
		if (!BookStatus.isConnected(Sync.getActivity(owner.sync))) {
			// tell the user to connect to the Internet
			Sync.getHandler().post(new NoInternetRunnable(this));
			
		} else { 
			owner.sync.getApplicationContext();
			AppConfig.loadConfig();
			Sync.getHandler().post(new BookSyncTask(this));
		}
	}
	
}
