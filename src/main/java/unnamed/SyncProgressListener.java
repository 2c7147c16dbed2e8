package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;

final class SyncProgressListener implements ActionPopup.ProgressListener
{
    final SyncClickListener clickListener;

    SyncProgressListener(SyncClickListener sync)
    {
        clickListener = sync;
    }

    @Override
    public final void onProgress(int id, int progress)
    {
       // Posted to Sync's handler so onItemSelected runs on that handler's thread, not the caller's.
       Sync.getHandler().post(new SyncProgressRunnable(this, progress));
    }
}
