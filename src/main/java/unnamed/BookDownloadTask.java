package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.SubBookList;

/**
 * Downloads one book off the UI thread and posts every view change to the list's handler.
 */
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
    Object localObject = new Object();

    Activity localActivity = SubBookList.getActivity( owner.list );
    boolean bool1 = BookStatus.isConnected( localActivity );
    // Downloads only when connected and AppConfig.status is not "Removed". Otherwise the offline
    // handler runs and a SubBookListTask is posted.
    if ((bool1) && (!AppConfig.status.equals( "Removed" ))) {
      Handler localHandler2 = SubBookList.getHandler( owner.list );
      // The runnable gets the same lock object and notifies it once the wait message is shown.
      Runnable localRunnable = new ShowWaitMessageRunnable( this, bookId, localObject );
      // posted while holding the lock, so its notify cannot come before the wait; wait until the
      // posted runnable releases this thread
      synchronized (localObject) {
        localHandler2.post( localRunnable );
        try {
          localObject.wait();
        } catch (Exception localException1) {
        }
      }
      ProgressDialog localProgressDialog = SubBookList.getProgressDialog( owner.list );
      Handler localHandler1 = SubBookList.getHandler( owner.list );
      AppState.downloadBook( owner.list, bookId, localProgressDialog, localHandler1 );
      // Dismissal is posted whether or not the download worked. The status is then read again to
      // decide whether the row changes.
      SubBookList.getHandler( owner.list ).post( new DismissProgressRunnable( this ) );
      boolean bool2 = BookStatus.isDownloaded( bookId );
      if (bool2) {
        Handler localHandler4 = SubBookList.getHandler( owner.list );
        ImageView localImageView = image;
        localHandler4.post( new SubBookImageUpdateTask( this, localImageView, bookId, label, item ) );
      }
    } else {
      owner.list.getApplicationContext();
      AppConfig.handleOffline();
      Handler localHandler3 = SubBookList.getHandler( owner.list );
      localHandler3.post( new SubBookListTask( this, item, bookId ) );
    }
  }

}
