/*
 * Opens a search screen from the Bookmarks dialog: choice 0 starts Search, choice 1 starts
 * FullTextSearch, and any other index does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Bookmarks;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Search;

public final class BookmarksModeDialogListener
  implements DialogInterface.OnClickListener
{
  private Bookmarks bookmarks;
  
  public BookmarksModeDialogListener(Bookmarks bookmarks)
  {
    this.bookmarks = bookmarks;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    // Return and break end the same way here; both cases only start the activity and leave this
    // screen open.
    case 0: 
      this.bookmarks.startActivity(new Intent(Bookmarks.getActivity(this.bookmarks), Search.class));
      return;
    case 1: 
      this.bookmarks.startActivity(new Intent(Bookmarks.getActivity(this.bookmarks), FullTextSearch.class));
      break;
    default: 
      break;
    }
  }
}
