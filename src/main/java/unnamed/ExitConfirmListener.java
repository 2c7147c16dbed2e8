/*
 * Closes SubBookList from a dialog: whichever button is pressed, queued downloads are dropped
 * before the screen finishes, as BookListExitListener does for BookList.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.SubBookList;

public final class ExitConfirmListener implements DialogInterface.OnClickListener {

  private SubBookList list;

  public ExitConfirmListener( SubBookList list ) {
    this.list = list;
  }

  /**
   * Clears the shared download queue, then finishes the screen.
   */
  public final void onClick( DialogInterface dialog, int item ) {
    AppState.queue.clear();
    list.finish();
  }

}
