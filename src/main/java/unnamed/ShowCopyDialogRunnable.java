/*
 * Posted at the start of a copy so the progress dialog is shown with the copy title, passing the
 * number of book paths as the count that the later per-file progress updates step through.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import org.braneTor.braneTorBooksCollections.alWahid.R;

final class ShowCopyDialogRunnable implements Runnable {
	private final Context context;
	private final ProgressDialog progressDialog;
	private final String[] paths;
	private CopyBooksRunnable object;

	ShowCopyDialogRunnable(CopyBooksRunnable copyTask, Context c, ProgressDialog p, String[] bookPaths) {
		this.object = copyTask;
		this.context = c;
		this.progressDialog = p;
		this.paths = bookPaths;
	}

	@Override
	public void run() {
		StorageUtil.showProgressDialog(this.context, this.context.getResources().getString(R.string.CopyBook),
				this.progressDialog, paths.length);
	}
}
