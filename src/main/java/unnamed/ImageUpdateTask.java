/*
 * Run on the handler after a BookList download finishes. It sets the row image to the ok drawable,
 * stops its animation, records the position as downloaded in AppState and turns the label black.
 * Finally it opens the book's table of contents through the owning list, passing position as the
 * book argument.
 */
package unnamed;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;
import org.braneTor.braneTorBooksCollections.alWahid.R;

final class ImageUpdateTask implements Runnable {

  private final TextView label;
  private final int position;
  private final Book item;
  private final ImageView image;
  private BookListDownloadTask owner;

  ImageUpdateTask( BookListDownloadTask owner, ImageView image, int position, TextView label, Book item ) {
    this.owner = owner;

    this.image = image;
    this.position = position;
    this.label = label;
    this.item = item;
  }

  public final void run() {
    image.setImageResource( R.drawable.ok );
    image.clearAnimation();

    AppState.markDownloaded( position );

    label.setTextColor( Color.BLACK );

    BookList.openBookToc( owner.owner.list, item.title, position );
  }

}
