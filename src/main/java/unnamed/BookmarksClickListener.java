/*
 * Click handler that asks AppConfig to show the bookmarks for the Bookmarks activity given at
 * construction, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Bookmarks;

public final class BookmarksClickListener 
implements View.OnClickListener {
	
	private Bookmarks bookmarks;
	
	public BookmarksClickListener(Bookmarks activity) {
		this.bookmarks = activity;
	}
	
	@Override
	public final void onClick(View view) {
		AppConfig.showBookmarks(bookmarks);
	}
	
}
