/*
 * Posted runnable that closes the progress dialog of the sub book list, reached through the
 * download task's owner.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.SubBookList;

final class DismissProgressRunnable implements Runnable {
	private BookDownloadTask owner;

	DismissProgressRunnable(BookDownloadTask task) {
		this.owner = task;
	}

	@Override
	public void run() {
		SubBookList.getProgressDialog(this.owner.owner.list).dismiss();
	}

}
