package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;

/**
 * Builds the sync query from a path and filter, then hands the UI refresh to Sync's handler.
 */
public final class SyncLoadTask
  implements Runnable
{
  final Sync sync;
  private final String path;
  private final boolean cancelled;
  private final String filter;
  
  public SyncLoadTask(Sync sync, String path, boolean cancelled, String filter)
  {
    this.sync = sync;
    this.path = path;
    // The flag passed in is not used; the task always starts as not cancelled
    this.cancelled = false;
    this.filter = filter;
  }
  
  @Override
  public final void run()
  {
    Sync sync = this.sync;
    Sync.getActivity(this.sync);
    Sync.setBooks(sync, AppConfig.buildQuery(this.path, this.filter));
    // Posting through the handler makes the list update run on that handler's thread instead of
    // this task's thread.
    Sync.getHandler().post(new SyncResultUpdater(this));
  }
}
