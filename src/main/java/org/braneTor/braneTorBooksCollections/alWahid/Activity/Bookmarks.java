/*
 * Lists the downloaded books that have bookmarks and, on a tap, passes the matching entry to
 * BookmarkItemListener. onCreate sets the title and popup listeners and calls showBooks. showBooks
 * builds the rows and the click listener from the same filtered entry list, so rows and entries
 * stay aligned. showPopup adds a single Search item, which goToPosition answers with a choice
 * between book search and full-text search.
 */
package org.braneTor.braneTorBooksCollections.alWahid.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alWahid.R;

import unnamed.ActionPopup;
import unnamed.AppConfig;
import unnamed.BookStatus;
import unnamed.BookmarkEntry;
import unnamed.BookmarkItemListener;
import unnamed.BookmarkUtil;
import unnamed.BookmarksClickListener;
import unnamed.BookmarksPopupClickListener;
import unnamed.BookmarksModeDialogListener;
import unnamed.FontLoader;
import unnamed.OptionsMenuItem;

/**
 * The books that have bookmarks; a tap opens that book's bookmarked pages in BookTOC.
 */
public class Bookmarks extends Activity {

	private Bookmarks activity = this;
	private Handler handler;
	private ListView bookListView;
	/**
	 * The only menu id; showPopup adds it and goToPosition matches it.
	 */
	private final int menuSearch = 0;

	public static Activity getActivity(Bookmarks bookmarks) {
		return bookmarks.activity;
	}

	public static Handler getHandler(Bookmarks bookmarks) {
		return bookmarks.handler;
	}

	public static void setHandler(Bookmarks bookmarks, Handler handler) {
		bookmarks.handler = handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmarks);

		TextView titleView = (TextView) findViewById(R.id.BMtxtTitle);
		titleView.setTypeface(FontLoader.load(getAssets()));
		titleView.setOnClickListener(new BookmarksClickListener(this));

		bookListView = (ListView) findViewById(R.id.BMlistView);
		showBooks(this);

		ImageButton popupButton = (ImageButton) findViewById(R.id.popupMenu);
		popupButton.setOnClickListener(new BookmarksPopupClickListener(this));
	}

	/**
	 * (Re)loads the list of the downloaded books that have bookmarks. A deleted book keeps its
	 * bookmarks but is not listed, as it has no contents to open.
	 */
	public static void showBooks(Bookmarks bookmarks) {
		// Each entry that survives the filter below becomes one row, titled from its bookId.
		ArrayList<BookmarkEntry> entries = BookmarkUtil.getBookmarks(0);
		// removeIf changes this list in place before any titles are built. As a result, the
		// adapter rows and the entries given to BookmarkItemListener have the same length and
		// order, and position i maps to entries.get(i).
		entries.removeIf(entry -> !BookStatus.isDownloaded(entry.bookId));
		ArrayList<String> titles = new ArrayList<String>();
		for (BookmarkEntry entry : entries)
			titles.add(AppConfig.getBookTitle(entry.bookId));
		bookmarks.bookListView.setAdapter(new ArrayAdapter<String>(bookmarks, android.R.layout.simple_list_item_1, titles));
		bookmarks.bookListView.setOnItemClickListener(new BookmarkItemListener(bookmarks, entries));
	}

	public final void showPopup(ActionPopup popup) {
		int textSize = getResources().getDimensionPixelSize(R.dimen.menuItem_fontSize);
		popup.addItem(new OptionsMenuItem(menuSearch, getString(R.string.Search), FontLoader.load(getAssets()), textSize));
	}

	/**
	 * The popup menu's handler: Search offers book search or full-text search.
	 */
	public final void goToPosition(int item) {
		// Any id other than menuSearch does nothing. The dialog lists book search first and
		// full-text search second, and BookmarksModeDialogListener receives the index that was
		// tapped.
		if (item == menuSearch) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setItems(new String[] { getString(R.string.BookSearch), getString(R.string.FullTextSearch) },
					new BookmarksModeDialogListener(this));
			builder.show();
		}
	}
}
