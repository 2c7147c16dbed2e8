package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;

/**
 * Builds the sync query from the search text and filter, then hands the UI refresh to Sync's handler.
 */
public final class SyncLoadTask
  implements Runnable
{
  final Sync sync;
  private final String searchText;
  private final boolean cancelled;
  private final String filter;
  
  public SyncLoadTask(Sync sync, String searchText, boolean cancelled, String filter)
  {
    this.sync = sync;
    this.searchText = searchText;
    // The flag passed in is not used; the task always starts as not cancelled
    this.cancelled = false;
    this.filter = filter;
  }
  
  @Override
  public final void run()
  {
    Sync.setBooks(this.sync, AppConfig.buildQuery(this.searchText, this.filter));
    // Posting through the handler makes the list update run on that handler's thread instead of
    // this task's thread.
    Sync.getHandler().post(new SyncResultUpdater(this));
  }
}
