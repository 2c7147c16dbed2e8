/*
 * On click, builds an ActionPopup with argument 1 for the search activity and gives the activity a
 * new Handler. It then attaches a FullTextSearchListener, lets the activity fill the popup, sets
 * animationStyle to 4 and shows the popup anchored at the clicked view.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;

public final class FullTextSearchClickListener implements View.OnClickListener {

  FullTextSearch search;

  public FullTextSearchClickListener( FullTextSearch search ) {
    this.search = search;
  }

  public final void onClick( View view ) {
    ActionPopup popup = new ActionPopup( FullTextSearch.getActivity( search ), 1 );

    // new Handler() binds to the Looper of the thread running onClick. Each click replaces the
    // handler stored in the activity.
    Handler handler = new Handler();
    FullTextSearch.setHandler( search, handler );

    popup.listener = new FullTextSearchListener( this );
    search.setupPopup( popup );

    popup.animationStyle = 4;

    popup.show( view );
  }

}
