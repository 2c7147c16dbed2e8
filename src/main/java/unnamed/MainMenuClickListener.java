/*
 * Maps the main menu's chosen index to an activity: 0 opens Search and 1 opens FullTextSearch,
 * both started from the braneTorBooks activity. Any other index falls to default and does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Search;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

public final class MainMenuClickListener implements DialogInterface.OnClickListener {

  private braneTorBooks books;

  public MainMenuClickListener( braneTorBooks books ) {
    this.books = books;
  }

  public final void onClick( DialogInterface dialog, int item ) {
    switch (item) {
      default:
        break;
      case 0:
        // Start Search

        Intent searchActivity = new Intent( braneTorBooks.getActivity( books ), Search.class );
        books.startActivity( searchActivity );
        break;
      // Last case, so no break is needed after starting FullTextSearch.
      case 1:
        // Start full text Search

        Intent fullTextSearchActivity = new Intent( braneTorBooks.getActivity( books ), FullTextSearch.class );
        books.startActivity( fullTextSearchActivity );
    }
  }

}
