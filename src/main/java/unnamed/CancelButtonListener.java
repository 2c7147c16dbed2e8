package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Settings;

/**
 * Cancel button of the book copy dialog: the copy loop skips the remaining files, and the copy
 * counts as failed, which enables Settings' retry entry (CopyFail).
 */
final class CancelButtonListener implements DialogInterface.OnClickListener
{
    private final Context context;

    CancelButtonListener(Context context)
    {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        StorageUtil.cancelled = true;
        Settings.setCopyFailEnabled(context, true);
    }
}
