/*
 * Handles the editor action on the book list's search box by hiding the soft keyboard for that
 * box's window and then running the list's search.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;

public final class BookListSearchActionListener
  implements TextView.OnEditorActionListener
{
  private BookList list;
  
  public BookListSearchActionListener(BookList list)
  {
    this.list = list;
  }
  
  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    ((InputMethodManager)this.list.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(BookList.getSearchBox(this.list).getWindowToken(), 0);
    BookList.performSearch(this.list);
    // False leaves the event unconsumed, so the editor's default handling still runs.
    return false;
  }
}
