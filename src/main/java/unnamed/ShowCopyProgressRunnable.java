/*
 * Runnable that opens the copy progress dialog through StorageUtil.showProgressDialog, with the
 * CopyBook string as its message and its maximum set to the number of book paths. BookCopyRunnable
 * posts it to its handler before copying the first file.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import org.braneTor.braneTorBooksCollections.alWahid.R;

final class ShowCopyProgressRunnable implements Runnable
{
    private BookCopyRunnable copier;
    private final Context context;
    private final ProgressDialog dialog;
    private final String[] books;

    ShowCopyProgressRunnable(BookCopyRunnable copier, Context context, ProgressDialog dialog, String[] books)
    {
        this.copier = copier;
        this.context = context;
        this.dialog = dialog;
        this.books = books;
    }

    @Override
    public final void run()
    {
        StorageUtil.showProgressDialog(context, context.getResources().getString(R.string.CopyBook), dialog, books.length);
    }
}
