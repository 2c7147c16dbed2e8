/*
 * Forwards a chosen popup item to the braneTorBooks activity's handleMenuItem, passing the item id
 * and ignoring the position.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

public final class BooksProgressListener implements ActionPopup.ProgressListener {

  private braneTorBooks books;

  public BooksProgressListener( braneTorBooks books ) {
    this.books = books;
  }

  @Override
  public final void onProgress( int position, int itemId ) {
    books.handleMenuItem( itemId );
  }

}
