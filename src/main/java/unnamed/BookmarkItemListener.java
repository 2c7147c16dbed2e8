/*
 * Handles a tap on a bookmark row by opening the table of contents for that bookmark's book. The
 * tapped position indexes the list given to the constructor, so that list must hold BookmarkEntry
 * objects in the same order as the rows shown.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Bookmarks;

public final class BookmarkItemListener implements AdapterView.OnItemClickListener {

	private final ArrayList bookmarkList;
	private Bookmarks bookmarks;
	
	public BookmarkItemListener(Bookmarks bookmarks, ArrayList bookmarkList) {
		this.bookmarks = bookmarks;
		this.bookmarkList = bookmarkList;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, 
			int position, long id) {

		BookmarkEntry selectedBookmarkEntry = (BookmarkEntry) bookmarkList.get((int) position);
		int bookId = selectedBookmarkEntry.bookId;
		
		Intent newIntent = new Intent(bookmarks, BookTOC.class);		
		// The title is looked up from the same id sent as bookID, so both extras describe the same
		// book.
		newIntent.putExtra("bookTitle", AppConfig.getBookTitle(bookId));
		newIntent.putExtra("bookID", bookId);
		newIntent.putExtra("Bookmarks", 1);
			
		bookmarks.startActivity(newIntent);
	}

	
}
