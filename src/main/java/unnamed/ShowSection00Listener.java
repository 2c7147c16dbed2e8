/*
 * Calls braneTorBooks.openBook with the fixed string "00" when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

public final class ShowSection00Listener
  implements View.OnClickListener
{
  private braneTorBooks books;
  
  public ShowSection00Listener(braneTorBooks books)
  {
    this.books = books;
  }
  
  @Override
  public final void onClick(View view)
  {
    braneTorBooks.openBook(this.books, "00");
  }
}
