/*
 * Click listener that ignores the clicked view and calls the static braneTorBooks.openBook with
 * its stored activity and the fixed string "4856".
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

public final class ShowSection4856Listener
  implements View.OnClickListener
{
  private braneTorBooks books;
  
  public ShowSection4856Listener(braneTorBooks books)
  {
    this.books = books;
  }
  
  @Override
  public final void onClick(View view)
  {
    braneTorBooks.openBook(this.books, "4856");
  }
}
