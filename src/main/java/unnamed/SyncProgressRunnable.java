/*
 * Runnable that passes its stored progress value to Sync.onItemSelected, reaching the Sync
 * instance through the listener's click listener.
 */
package unnamed;

final class SyncProgressRunnable implements Runnable
{
    private SyncProgressListener listener;
    private final int progress;

    SyncProgressRunnable(SyncProgressListener syncProgressListener, int progressVal)
    {
        listener = syncProgressListener;
        progress = progressVal;
    }

    @Override
    public final void run()
    {
        listener.clickListener.sync.onItemSelected(progress);
    }
}
