/*
 * On click, builds an ActionPopup with argument 1 for the Search activity and gives the activity a
 * new Handler. It then attaches a SearchBookListener, lets the activity fill the popup, sets
 * animationStyle to 4 and shows the popup anchored at the clicked view.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Search;

public final class SearchPopupClickListener implements View.OnClickListener {

  Search search;

  public SearchPopupClickListener( Search search ) {
    this.search = search;
  }

  public final void onClick( View view ) {
    ActionPopup actionPopup = new ActionPopup( Search.getActivity( search ), 1 );

    Handler handler = new Handler();
    Search.setHandler( search, handler );

    actionPopup.listener = new SearchBookListener( this );
    search.setupPopup( actionPopup );

    actionPopup.animationStyle = 4;

    actionPopup.show( view );
  }

}
