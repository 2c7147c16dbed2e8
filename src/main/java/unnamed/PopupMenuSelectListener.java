/*
 * Popup listener that passes each chosen item id to SubBookList.handleMenuChoice and ignores the
 * item's position in the popup.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.SubBookList;

public final class PopupMenuSelectListener implements ActionPopup.ProgressListener {

  private SubBookList list;

  public PopupMenuSelectListener( SubBookList list ) {
    this.list = list;
  }

  @Override
  public final void onProgress( int position, int itemId ) {
    list.handleMenuChoice( itemId );
  }

}
