/*
 * Background job started by a tap in the sub-book list. When online and AppConfig.status is not
 * "Removed", it has a wait message shown on the list's handler and waits for it. It then downloads
 * the book on this thread, posts dismissal of the progress dialog and, if the book is now
 * downloaded, posts a row update. Otherwise it calls AppConfig.handleOffline and posts a
 * SubBookListTask.
 */
package unnamed;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.SubBookList;

final class BookDownloadTask implements Runnable {

  final SubBookItemClickListener owner;

  private final int bookId;
  private final ImageView image;
  private final TextView label;
  private final Book item;

  BookDownloadTask( SubBookItemClickListener owner, int bookId, ImageView image, TextView label, Book item ) {
    this.owner = owner;

    this.bookId = bookId;
    this.image = image;
    this.label = label;
    this.item = item;
  }

  public void run() {
    // A new lock for each run, shared only with the wait-message runnable that releases this
    // thread.
    Object lock = new Object();

    boolean connected = BookStatus.isConnected( SubBookList.getActivity( owner.list ) );
    if ((connected) && (!AppConfig.status.equals( "Removed" ))) {
      Handler waitHandler = SubBookList.getHandler( owner.list );
      Runnable showWaitMessage = new ShowWaitMessageRunnable( this, bookId, lock );
      // posted while holding the lock, so its notify cannot come before the wait; wait until the
      // posted runnable releases this thread
      synchronized (lock) {
        waitHandler.post( showWaitMessage );
        try {
          // Any exception from the wait, including interruption, is swallowed, so the download
          // still goes ahead.
          lock.wait();
        } catch (Exception e) {
        }
      }
      // The download runs on this background thread; the progress dialog and handler come from the
      // list.
      AppState.downloadBook( owner.list, bookId, SubBookList.getProgressDialog( owner.list ), SubBookList.getHandler( owner.list ) );
      SubBookList.getHandler( owner.list ).post( new DismissProgressRunnable( this ) );
      // Checked after the download, so a download that did not complete leaves the row unchanged.
      if (BookStatus.isDownloaded( bookId )) {
        SubBookList.getHandler( owner.list ).post( new SubBookImageUpdateTask( this, image, bookId, label, item ) );
      }
    } else {
      AppConfig.handleOffline();
      SubBookList.getHandler( owner.list ).post( new SubBookListTask( this, item, bookId ) );
    }
  }

}
