/*
 * Runnable that initialises the library on the activity held by the VersionCheckThread given at
 * construction.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

final class ShowBooksRunnable implements Runnable {

	private VersionCheckThread owner;
	
	ShowBooksRunnable(VersionCheckThread thread) {
		this.owner = thread;
	}
	
	@Override
	public final void run() {

		braneTorBooks.initLibrary(owner.activity);
	}
}
