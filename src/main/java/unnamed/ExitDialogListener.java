package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

public final class ExitDialogListener implements DialogInterface.OnClickListener {

  private braneTorBooks books;

  public ExitDialogListener( braneTorBooks books ) {
    this.books = books;
  }

  /**
   * Clears the shared AppState queue, then finishes the activity. The clicked item index is
   * ignored.
   */
  public final void onClick( DialogInterface dialog, int item ) {
    AppState.queue.clear();
    books.finish();
  }

}
