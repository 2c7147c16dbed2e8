/*
 * On a tap in the sub-book list, opens the book's table of contents directly when it is downloaded
 * and not outdated. Otherwise it starts a BookDownloadTask on a new thread with the row's download
 * image and name label, so the row can be updated when the download ends.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.alWahid.R;

public final class SubBookItemClickListener implements AdapterView.OnItemClickListener {

  SubBookList list;

  public SubBookItemClickListener( SubBookList list ) {
    this.list = list;
  }

  public final void onItemClick( AdapterView<?> adapter, View view, int position, long row ) {
    // position indexes the list's book collection, and the cast assumes its entries are Book
    // objects.
    Book item = (Book) SubBookList.getBooks( list ).get( position );

    int bookId = item.id;

    ImageView downloadView = (ImageView) view.findViewById( R.id.book_list_row_imgDownload );
    TextView labelView = (TextView) view.findViewById( R.id.book_list_row_txtBookName );

    if (BookStatus.isDownloaded( bookId ) && !BookStatus.isOutdated( bookId )) {
      SubBookList.openBookToc( list, item.title, bookId );
      return;
    }

    new Thread( new BookDownloadTask( this, bookId, downloadView, labelView, item ) ).start();
  }

}
