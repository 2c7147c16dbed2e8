/*
 * Moves book files into destDir one at a time and posts dialog and progress updates through the
 * handler, so they run on the handler's thread. Each file's name from "Book-" onward is appended
 * to destDir, and a source file is deleted only after its copy succeeds. The shared cancel flag is
 * checked before each file; once it is set, the remaining files are skipped, but the finishing
 * runnable is still posted.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import java.io.File;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Settings;

final class CopyBooksRunnable implements Runnable {
	private final String destDir;
	private final Handler handler;
	private final ProgressDialog progressDialog;
	private final String[] bookPaths;
	private final Settings settings;
	private final File booksDir;
	private final File tempDir;

	CopyBooksRunnable(Handler h, String[] paths, String destPath, ProgressDialog progress, Settings s, File source,
			File temp) {
		this.handler = h;
		this.bookPaths = paths;
		this.destDir = destPath;
		this.progressDialog = progress;
		this.settings = s;
		this.booksDir = source;
		this.tempDir = temp;
	}

	@Override
	public void run() {

		this.handler.post(new ShowCopyDialogRunnable(this, this.settings, this.progressDialog, this.bookPaths));

		for (int i = 0; i < bookPaths.length; i++) {
			if (!StorageUtil.cancelled) {
				int index = bookPaths[i].indexOf("Book-");
				String bookName = bookPaths[i].substring(index);
				String destPath = destDir + bookName;
				if (StorageUtil.copyFile(bookPaths[i], destPath)) {
					new File(bookPaths[i]).delete();
					Log.e("Delete", bookPaths[i]);
				}
				// Progress is the zero-based index, so the last file reports the path count minus
				// one.
				this.handler.post(new UpdateProgressRunnable(this, this.progressDialog, i));
				Log.e("BookCopy", bookPaths[i]);
			}
		}

		this.handler.post(new CopyFinishedRunnable(this, this.progressDialog, this.settings, this.booksDir,
				this.tempDir, this.destDir));
	}

}
