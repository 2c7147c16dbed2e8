/*
 * Runs on Sync's handler after SyncLoadTask has stored the books. It shows them in a new
 * SyncListAdapter, sets the result count and then calls AppConfig.notifyLoaded.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alWahid.R;

final class SyncResultUpdater
  implements Runnable
{
  private SyncLoadTask task;
  
  SyncResultUpdater(SyncLoadTask task)
  {
    this.task = task;
  }
  
  @Override
  public final void run()
  {
    Sync.getListView(this.task.sync).setAdapter(new SyncListAdapter(Sync.getBooks(this.task.sync), Sync.getActivity(this.task.sync), false));
    // The count goes through DigitConverter before formatting, so 12 results show in the converted
    // digits.
    String countText = String.format(Sync.getActivity(this.task.sync).getString(R.string.ResultCount), new Object[] { DigitConverter.convertDigits(Integer.toString(Sync.getBooks(this.task.sync).size())) });
    Sync.getResultCountView(this.task.sync).setText(countText);
    AppConfig.notifyLoaded();
  }
}
