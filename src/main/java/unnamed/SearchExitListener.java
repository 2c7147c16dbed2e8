package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Search;

public final class SearchExitListener
  implements DialogInterface.OnClickListener
{
  private Search search;
  
  public SearchExitListener(Search paramSearch)
  {
    this.search = paramSearch;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The shared AppState queue is emptied before the search screen finishes.
    AppState.queue.clear();
    this.search.finish();
  }
}
