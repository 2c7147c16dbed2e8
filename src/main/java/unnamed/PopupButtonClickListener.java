package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.SubBookList;

public final class PopupButtonClickListener implements View.OnClickListener {

  private SubBookList list;

  public PopupButtonClickListener( SubBookList list ) {
    this.list = list;
  }

  /**
   * Shows the same menu as the Menu key, anchored on the clicked button.
   */
  public final void onClick( View anchor ) {
    ActionPopup popup = new ActionPopup( SubBookList.getActivity( list ), 1 );
    popup.listener = new PopupMenuSelectListener( list );
    list.populateMenu( popup );
    popup.animationStyle = 4;
    popup.show( anchor );
  }

}
