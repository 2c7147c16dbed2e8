package unnamed;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.alWahid.R;

final class SubBookImageUpdateTask implements Runnable {

  private final TextView label;
  private final int bookId;
  private final Book item;
  private final ImageView image;
  private BookDownloadTask owner;

  SubBookImageUpdateTask( BookDownloadTask owner, ImageView image, int bookId, TextView label, Book item ) {
    this.owner = owner;

    this.image = image;
    this.bookId = bookId;
    this.label = label;
    this.item = item;
  }

  /**
   * Runs on the UI thread after a download: the done icon, the book out of the queue, a black
   * label, then the table of contents.
   */
  public final void run() {
    image.setImageResource( R.drawable.ok );
    image.clearAnimation();

    AppState.markDownloaded( bookId );

    label.setTextColor( Color.BLACK );

    SubBookList.openBookToc( owner.owner.list, item.title, bookId );
  }

}
