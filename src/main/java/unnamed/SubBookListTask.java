/*
 * Runnable that keeps its BookDownloadTask, a book and its id. When run, it reaches the
 * SubBookList through the task's owner and either opens that book's table of contents or shows a
 * toast.
 */
package unnamed;

import android.widget.Toast;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.alWahid.R;

final class SubBookListTask implements Runnable {

  private final Book item;
  private final int bookId;
  private BookDownloadTask owner;

  SubBookListTask( BookDownloadTask owner, Book item, int bookId ) {
    this.owner = owner;
    this.item = item;
    this.bookId = bookId;
  }

  /**
   * Offline: the downloaded (old) copy still opens, otherwise it says so.
   */
  public final void run() {
    // The list is looked up only when the task runs, through the download task's owner.
    SubBookList list = owner.owner.list;
    if (BookStatus.isDownloaded( bookId ))
      SubBookList.openBookToc( list, item.title, bookId );
    else
      Toast.makeText( list, list.getString( R.string.CantUpdateNoInternet ), Toast.LENGTH_LONG ).show();
  }

}
