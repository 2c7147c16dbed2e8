/*
 * Clears the shared download queue and then finishes the FullTextSearch screen when the dialog
 * button is clicked, for any button index.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;

public final class FullTextSearchExitListener
  implements DialogInterface.OnClickListener
{
  private FullTextSearch search;
  
  public FullTextSearchExitListener(FullTextSearch search)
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
