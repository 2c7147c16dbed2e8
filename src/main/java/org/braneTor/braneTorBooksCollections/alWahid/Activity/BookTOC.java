/*
 * Shows either one downloaded book's contents or its bookmarked pages, and opens the tapped entry
 * in BookPage. onCreate fills entries with (text, page id) pairs and builds the list rows from
 * their texts in the same order, so onItemClick maps a row position straight to a page id.
 * showPopup adds three menu items whose ids handleMenuItem matches to go home, to the Downloads
 * screen or to the bookmarks screen.
 */
package org.braneTor.braneTorBooksCollections.alWahid.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alWahid.R;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookPage.BookPage;

import unnamed.ActionPopup;
import unnamed.AppConfig;
import unnamed.BookmarkEntry;
import unnamed.BookmarkUtil;
import unnamed.FontLoader;
import unnamed.OptionsMenuItem;
import unnamed.Pair;
import unnamed.TocButtonListener;

/**
 * The contents of a downloaded book (extras bookTitle, bookID), or with the extra Bookmarks=1 its
 * bookmarked pages. A tap opens that page in BookPage.
 */
public class BookTOC extends Activity implements AdapterView.OnItemClickListener {

	public Activity context = this;
	private ListView tocList;
	private String bookTitle;
	private int bookId;
	/**
	 * Parallel to the list rows: row i shows entries.get(i).first and opens page
	 * entries.get(i).second.
	 */
	private ArrayList<Pair<String, Integer>> entries;
	private final int menuHome = 0, menuDownloads = 1, menuBookmarks = 2;

	public static ListView getTocList(BookTOC toc) {
		return toc.tocList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_toc);
		Bundle extras = getIntent().getExtras();
		// getExtras must not be null here, as both extras are read at once; BookList.openBookToc
		// supplies bookTitle and bookID.
		bookTitle = extras.getString("bookTitle");
		bookId = extras.getInt("bookID");

		TextView titleView = (TextView) findViewById(R.id.TOCtxtTitle);
		titleView.setTypeface(FontLoader.load(getAssets()));
		titleView.setText(bookTitle);

		// A bookmarked page is listed by its chapter title and page label.
		if (extras.getInt("Bookmarks") == 1) {
			entries = new ArrayList<Pair<String, Integer>>();
			for (BookmarkEntry entry : BookmarkUtil.getBookmarks(bookId))
				entries.add(new Pair<String, Integer>(AppConfig.getPageText(entry.pageId, bookId) + " ("
						+ AppConfig.getPageLabel(entry.pageId, bookId) + ")", entry.pageId));
		} else
			entries = AppConfig.getContents(bookId);
		// The adapter only needs the texts; because they are copied in entries order, a row's
		// position also indexes entries.
		ArrayList<String> titles = new ArrayList<String>();
		for (Pair<String, Integer> entry : entries)
			titles.add(entry.first);

		tocList = (ListView) findViewById(R.id.TOClistView);
		tocList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		tocList.setOnItemClickListener(this);

		ImageButton popupButton = (ImageButton) findViewById(R.id.popupMenu);
		popupButton.setOnClickListener(new TocButtonListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, BookPage.class);
		intent.putExtra("BookId", bookId);
		// The page id is taken from the pair at the tapped position, and BookPage also receives
		// the book id and title it needs.
		intent.putExtra("PageId", entries.get(position).second.intValue());
		intent.putExtra("BookTitle", bookTitle);
		startActivity(intent);
	}

	public final void showPopup(ActionPopup popup) {
		int textSize = getResources().getDimensionPixelSize(R.dimen.menuItem_fontSize);
		Typeface font = FontLoader.load(getAssets());
		popup.addItem(new OptionsMenuItem(menuHome, getString(R.string.Home), font, textSize));
		popup.addItem(new OptionsMenuItem(menuDownloads, getString(R.string.dlg_dlFinishedTitle), font, textSize));
		popup.addItem(new OptionsMenuItem(menuBookmarks, getString(R.string.Bookmarks), font, textSize));
	}

	public final void handleMenuItem(int item) {
		if (item == menuHome) {
			Intent home = new Intent(this, braneTorBooks.class);
			home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// FLAG_ACTIVITY_CLEAR_TOP brings back an existing braneTorBooks instance and closes
			// the screens above it. The FirsRun extra is passed as the string "false", not as a
			// boolean.
			home.putExtra("FirsRun", "false");
			startActivity(home);
		} else if (item == menuDownloads) {
			startActivity(new Intent(this, Sync.class));
		} else if (item == menuBookmarks) {
			startActivity(new Intent(this, Bookmarks.class));
		}
	}
}
