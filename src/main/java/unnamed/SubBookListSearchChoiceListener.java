/*
 * Dialog click listener for a SubBookList that turns the picked list index into the start of one
 * search screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Search;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.SubBookList;

public final class SubBookListSearchChoiceListener implements DialogInterface.OnClickListener {

  private SubBookList list;

  public SubBookListSearchChoiceListener( SubBookList list ) {
    this.list = list;
  }

  /**
   * Item 0 opens Search and item 1 opens FullTextSearch, in the order of the dialog's list.
   */
  public final void onClick( DialogInterface dialog, int which ) {
    switch (which) {
      case 0:
        // The Intent's context comes from SubBookList.getActivity, while startActivity is called
        // on the list itself.
        list.startActivity( new Intent( SubBookList.getActivity( list ), Search.class ) );
        break;
      case 1:
        list.startActivity( new Intent( SubBookList.getActivity( list ), FullTextSearch.class ) );
        break;
      // Any other value, including a negative button constant, starts nothing.
      default:
        break;
    }
  }

}
