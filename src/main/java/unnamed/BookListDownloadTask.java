package unnamed;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;
import org.braneTor.braneTorBooksCollections.alWahid.R;

/**
 * Downloads one book of a BookList row off the UI thread and posts every view change to the
 * list's handler (the BookList twin of BookDownloadTask).
 */
final class BookListDownloadTask implements Runnable {

  final BookListItemClickListener owner;

  private final int position;
  private final ImageView image;
  private final TextView label;
  private final Book item;

  BookListDownloadTask( BookListItemClickListener owner, int position, ImageView image, TextView label, Book item ) {
    this.owner = owner;

    this.position = position;
    this.image = image;
    this.label = label;
    this.item = item;
  }

  public void run() {
    final Object lock = new Object();
    final BookList list = owner.list;
    Handler handler = BookList.getHandler( list );

    // Offline, or with the catalogue removed, the row is opened from its old copy if there is one.
    if (!BookStatus.isConnected( list ) || AppConfig.status.equals( "Removed" )) {
      AppConfig.handleOffline();
      handler.post( new ShowBookListRunnable( this, item, position ) );
      return;
    }

    // The dialog is shown on the UI thread. It is posted while this thread holds the lock, so the
    // notify cannot come before the wait.
    synchronized (lock) {
      handler.post( new Runnable() {
        public void run() {
          BookList.showProgress( list, list.getString( R.string.DownloadingBookWait ) + " (" + AppConfig.getBookTitle( item.id ) + ")" );
          synchronized (lock) {
            lock.notify();
          }
        }
      } );
      try {
        lock.wait();
      } catch (InterruptedException e) {
        return;
      }
    }

    AppState.downloadBook( list, item.id, BookList.dialog, handler );
    handler.post( new DismissDialogRunnable( this ) );
    if (BookStatus.isDownloaded( item.id )) {
      handler.post( new ImageUpdateTask( this, image, item.id, label, item ) );
    }
  }

}
