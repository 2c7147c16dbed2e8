package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import java.io.File;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Settings;
import org.braneTor.braneTorBooksCollections.alWahid.R;

/**
 * Runs when a book copy ends. The new folder is committed only if the copy was not cancelled, but
 * the dialog is always dismissed.
 */
final class CopyFinishedRunnable implements Runnable
{
		private CopyBooksRunnable owner;
		private final ProgressDialog progressDialog;
		private final Context context;
		private final File sourceDir;
		private final File sourceFile;
		private final String projectFolderPath;

		CopyFinishedRunnable(CopyBooksRunnable owner, ProgressDialog progressDialog, Context context, File sourceDir, File sourceFile, String projectFolderPath) {
			this.owner = owner;
			this.progressDialog = progressDialog;
			this.context = context;
			this.sourceDir = sourceDir;
			this.sourceFile = sourceFile;
			this.projectFolderPath = projectFolderPath;
		}

		@Override
		public final void run() {
			this.progressDialog.dismiss();
			
			if(StorageUtil.cancelled == false) {
				Toast.makeText(this.context, this.context.getString(R.string.DoneCopy), Toast.LENGTH_SHORT).show();
				
				// remove the old copy once the new location is in use; a book still here failed to
				// copy, so it stays
				for (File toDelete : this.sourceDir.listFiles()) {
				    if (!toDelete.getName().startsWith("Book-"))
				        toDelete.delete();
				}

				// The files are deleted first because File.delete does not remove a non-empty
				// directory, so a folder that kept a book stays too.
				this.sourceDir.delete();
				this.sourceFile.delete();
				Settings.setProjectFolderPath(this.context, this.projectFolderPath);
				// Recomputed only after the new folder path has been stored.
				AppConfig.booksDirectory = StorageUtil.resolveBooksDirectory(this.context);
				
				Settings.setCopyFailEnabled(this.context, false);
				Settings.setCopyAvailable(this.context, 1);
			}
			// Reset on both paths so one cancelled copy does not stop the next copy from
			// committing.
			StorageUtil.cancelled = false;
		}
	}
