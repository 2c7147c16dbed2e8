/*
 * Finishes a book copy by closing the progress dialog. Unless the copy was cancelled, it then
 * reports success, clears the source and temp folders, points the project folder at the new base
 * path and updates the copy settings. The shared cancel flag is reset on both paths, so the next
 * copy starts uncancelled.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import java.io.File;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Settings;
import org.braneTor.braneTorBooksCollections.alWahid.R;

final class FinishCopyRunnable implements Runnable {
	private final ProgressDialog progressDialog;
	private BookCopyRunnable object;
	private final Context context;
	private final File sourceDir;
	private final File tempDir;
	private final String basePath;

	FinishCopyRunnable(BookCopyRunnable copyTask, ProgressDialog progressDialog, Context context, File sourceDir, File tempDir, String basePath) {
		this.object = copyTask;
		this.progressDialog = progressDialog;
		this.context = context;
		this.sourceDir = sourceDir;
		this.tempDir = tempDir;
		this.basePath = basePath;
	}

	@Override
	public void run() {
		progressDialog.dismiss();

		if (!StorageUtil.cancelled) {
			Toast.makeText(this.context, this.context.getString(R.string.DoneCopy), Toast.LENGTH_SHORT).show();
			// Files go first because File.delete fails on a non-empty directory. A book still here
			// failed to copy, so it and its folders stay.
			for (File f : sourceDir.listFiles()) {
				if (!f.getName().startsWith("Book-"))
					f.delete();
			}
			sourceDir.delete();
			// File.delete removes a directory only when it is empty; a false result is ignored
			// here.
			tempDir.delete();

			Settings.setProjectFolderPath(this.context, this.basePath + "/alFayhdhLib/Books/");
			AppConfig.booksDirectory = StorageUtil.resolveBooksDirectory(this.context);
			Settings.setCopyFailEnabled(this.context, false);
			Settings.setCopyAvailable(this.context, 2);
		}

		StorageUtil.cancelled = false;
	}

}
