/*
 * Clears the shared download queue, then finishes the Search screen, on any button of the dialog
 * it is attached to.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Search;

public final class SearchExitListener
  implements DialogInterface.OnClickListener
{
  private Search search;
  
  public SearchExitListener(Search search)
  {
    this.search = search;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    AppState.queue.clear();
    this.search.finish();
  }
}
