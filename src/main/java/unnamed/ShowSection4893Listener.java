/*
 * Keeps the braneTorBooks instance it was built with and, on every click, passes that instance to
 * the static openBook rather than the clicked view.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

/**
 * Click handler that passes the fixed code "4893" to openBook.
 */
public final class ShowSection4893Listener
  implements View.OnClickListener
{
  private braneTorBooks books;
  
  public ShowSection4893Listener(braneTorBooks books)
  {
    this.books = books;
  }
  
  @Override
  public final void onClick(View view)
  {
    braneTorBooks.openBook(this.books, "4893");
  }
}
