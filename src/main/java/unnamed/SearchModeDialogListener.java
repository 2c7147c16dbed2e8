/*
 * Opens a search screen from Search's dialog: choice 0 starts a new Search activity, choice 1
 * starts FullTextSearch, and other indexes are ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Search;

public final class SearchModeDialogListener
  implements DialogInterface.OnClickListener
{
  private Search search;
  
  public SearchModeDialogListener(Search search)
  {
    this.search = search;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    // Choice 0 starts another Search on top of the current one, which is not finished here.
    case 0: 
      this.search.startActivity(new Intent(Search.getActivity(this.search), Search.class));
      return;
    case 1: 
      this.search.startActivity(new Intent(Search.getActivity(this.search), FullTextSearch.class));
      break;
    default: 
      break;
    }
  }
}
