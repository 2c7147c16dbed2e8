/*
 * Starts the main screen's first-run setup when the attached view is clicked, passing the
 * braneTorBooks activity it was built with.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

public final class BooksActionListener
  implements View.OnClickListener
{
  private braneTorBooks books;
  
  public BooksActionListener(braneTorBooks books)
  {
    this.books = books;
  }
  
  @Override
  public final void onClick(View view)
  {
    braneTorBooks.startFirstRunSetup(this.books);
  }
}
