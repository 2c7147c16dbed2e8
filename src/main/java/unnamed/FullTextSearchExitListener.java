package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;

public final class FullTextSearchExitListener
  implements DialogInterface.OnClickListener
{
  private FullTextSearch search;
  
  public FullTextSearchExitListener(FullTextSearch paramFullTextSearch)
  {
    this.search = paramFullTextSearch;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The shared AppState queue is emptied before the full text search screen finishes.
    AppState.queue.clear();
    this.search.finish();
  }
}
