/*
 * Shows a wait message naming the book on the sub book list, then wakes one thread waiting on the
 * shared lock, so that thread goes on only after the message is up.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.alWahid.R;

final class ShowWaitMessageRunnable implements Runnable {
	private final int bookIndex;
	private BookDownloadTask object;
	private final Object lock;

	ShowWaitMessageRunnable(BookDownloadTask task, int id, Object o) {
		this.object = task;
		this.bookIndex = id;
		this.lock = o;
	}

	@Override
	public void run() {
		SubBookList.showProgress(object.owner.list,
				object.owner.list.getString(R.string.DownloadingBookWait) + " (" + AppConfig.getBookTitle(bookIndex) + ")");

		// notify needs the lock's monitor, hence the synchronized block.
		synchronized (this.lock) {
			try {
				lock.notify();
			} catch (Exception e) {
			}
		}
	}

}
