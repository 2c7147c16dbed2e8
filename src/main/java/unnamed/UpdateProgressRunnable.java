/*
 * Posted by the copy loop to set the progress dialog to the file index it was created with, so the
 * update runs on the handler's thread.
 */
package unnamed;

import android.app.ProgressDialog;

final class UpdateProgressRunnable implements Runnable {
	private final ProgressDialog progressDialog;
	private final int progress;
	private CopyBooksRunnable object;

	UpdateProgressRunnable(CopyBooksRunnable copyTask, ProgressDialog p, int prog) {
		this.object = copyTask;
		this.progressDialog = p;
		this.progress = prog;
	}

	@Override
	public void run() {
		progressDialog.setProgress(this.progress);
	}

}
