package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.SubBookList;
import org.braneTor.braneTorBooksCollections.alWahid.R;

public final class BookListItemClickListener implements AdapterView.OnItemClickListener {

  BookList list;

  public BookListItemClickListener( BookList list ) {
    this.list = list;
  }

  /**
   * A folded title row (kind > 1) opens its volumes in SubBookList. Otherwise a downloaded, current
   * book opens at once and a missing or outdated one is downloaded on a new thread.
   */
  public final void onItemClick( AdapterView<?> adapter, View view, int position, long row ) {
    Book item = (Book) BookList.getBooks( list ).get( position );

    int bookId = item.id;

    if (item.kind > 1) {
      Intent intent = new Intent( list, SubBookList.class );
      intent.putExtra( "bookTitle", item.title );
      intent.putExtra( "bookAuthor", item.author );
      list.startActivity( intent );
      return;
    }

    if (BookStatus.isDownloaded( bookId ) && !BookStatus.isOutdated( bookId )) {
      BookList.openBookToc( list, item.title, bookId );
      return;
    }

    ImageView downloadView = (ImageView) view.findViewById( R.id.book_list_row_imgDownload );
    TextView labelView = (TextView) view.findViewById( R.id.book_list_row_txtBookName );

    new Thread( new BookListDownloadTask( this, position, downloadView, labelView, item ) ).start();
  }

}
