/*
 * Runs on a background thread and moves each listed Book- file into destDir/alFayhdhLib/Books,
 * posting all dialog work to the handler. The handler first gets the step that shows the progress
 * dialog, then one progress step per file, and finally a finishing step. The finishing step is
 * posted even when the loop was cancelled.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import java.io.File;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Settings;

final class BookCopyRunnable implements Runnable
{
    private final Handler handler;
    private final String[] bookPaths;
    private final String destDir;
    private final ProgressDialog dialog;
    private final Settings settings;
    private final File sourceDir;
    private final File targetDir;

    BookCopyRunnable(Handler handler, String[] bookPaths, String destDir, ProgressDialog dialog, Settings settings, File sourceDir, File targetDir)
    {
        this.handler = handler;
        this.bookPaths = bookPaths;
        this.destDir = destDir;
        this.dialog = dialog;
        this.settings = settings;
        this.sourceDir = sourceDir;
        this.targetDir = targetDir;
    }

    @Override
    public final void run()
    {
        handler.post(new ShowCopyProgressRunnable(this, settings, dialog, bookPaths));
        for (int i = 0; i < bookPaths.length; i++)
        {
            // StorageUtil.cancelled is read before each file, so a cancel skips the remaining
            // files but the loop still reaches the finishing post.
            if (!StorageUtil.cancelled)
            {
                // The file name is everything from "Book-" on, e.g.
                // /sdcard/alFayhdhLib/Books/Book-7.db gives Book-7.db.
                int fileNamePos = bookPaths[i].indexOf("Book-");
                String fileName = bookPaths[i].substring(fileNamePos);
                String targetFile = destDir + "/alFayhdhLib/Books/" + fileName;

                // The source is deleted only after copyFile returns true.
                if (StorageUtil.copyFile(bookPaths[i], targetFile))
                {
                    new File(bookPaths[i]).delete();
                }

                // progress is the zero-based index of the file just handled.
                final int progress = i;
                handler.post(new ProgressUpdateTask(this, dialog, progress));
                Log.e("BookCopy", bookPaths[i]);
            }
        }
        handler.post(new FinishCopyRunnable(this, dialog, settings, sourceDir, targetDir, destDir));
    }
}
