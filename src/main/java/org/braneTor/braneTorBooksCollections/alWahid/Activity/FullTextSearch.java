/*
 * Runs a substring search over the page texts of downloaded books and opens a hit in BookPage at
 * its page. onCreate wires the input, buttons and scope picker to listener objects. search queries
 * each book's own SQLite file on a worker thread, then swaps the results in on the handler's
 * thread. The static scope, which FullTextSearchScope sets, limits which books are read. The menu
 * key builds a popup with setupPopup, and updateProgress acts on the chosen id: book search,
 * downloads, bookmarks or exit.
 */
package org.braneTor.braneTorBooksCollections.alWahid.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alWahid.R;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookPage.BookPage;

import unnamed.ActionPopup;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.Book;
import unnamed.DigitConverter;
import unnamed.FontLoader;
import unnamed.FullTextScopeClickListener;
import unnamed.FullTextSearchClickListener;
import unnamed.FullTextSearchExitListener;
import unnamed.OptionsMenuItem;
import unnamed.SearchButtonClickListener;
import unnamed.SearchKeyListener;
import unnamed.SearchProgressListener;
import unnamed.SearchTextClickListener;

/**
 * \ingroup Activity
 * Full-text search over the pages of the downloaded books in scope.
 */
public class FullTextSearch extends Activity
{
	/** The book ids to search; null or empty means every downloaded book. */
	public static ArrayList<Integer> scope;

	private FullTextSearch activity = this;
	private Handler handler;
	private EditText input;
	private ListView resultList;
	private TextView countView;
	private ImageButton popupButton;
	/** Per hit: book id, page id and book title, in the order of the list rows. */
	private ArrayList<int[]> hitPages = new ArrayList<int[]>();
	/**
	 * The book title for each hit, at the same index as hitPages, sent to BookPage as BookTitle
	 * without the volume text.
	 */
	private ArrayList<String> hitTitles = new ArrayList<String>();
	/**
	 * The query whose results are on screen; it is passed to BookPage as Search and is set only
	 * when those results are shown.
	 */
	private String searchText;
	/**
	 * Ids shared by setupPopup and updateProgress.
	 */
	private final int menuBookSearch = 1, menuDownloads = 2, menuBookmarks = 3, menuExit = 6;

	public static FullTextSearch getActivity(FullTextSearch s)
	{
		return s.activity;
	}

	public static Handler getHandler(FullTextSearch s)
	{
		return s.handler;
	}

	public static void setHandler(FullTextSearch s, Handler h)
	{
		s.handler = h;
	}

	public static EditText getInput(FullTextSearch s)
	{
		return s.input;
	}

	/** A book's title, with its volume for a volume of a title. */
	public static String getBookName(Activity a, Book book)
	{
		// Kind 0 appends the volume through the VolumeString format, while any other kind gives
		// the bare title. FullTextSearchScope also uses this method for its rows.
		if (book.kind == 0)
			return book.title + " " + String.format(a.getString(R.string.VolumeString), book.volume);
		return book.title;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_text_search);
		handler = new Handler();

		input = (EditText)findViewById(R.id.FTStxtSearch);
		input.setOnKeyListener( new SearchKeyListener(this, input) );

		Button searchButton = (Button)findViewById(R.id.FTSbtnSearch);
		searchButton.setOnClickListener( new SearchTextClickListener(this, input) );

		ImageButton searchIcon = (ImageButton)findViewById(R.id.FTSimgSearch);
		searchIcon.setOnClickListener( new SearchButtonClickListener(this) );

		Button scopeButton = (Button)findViewById(R.id.FTSbtnScope);
		scopeButton.setOnClickListener( new FullTextScopeClickListener(this) );

		popupButton = (ImageButton)findViewById(R.id.FTSimgPopupMenu);
		popupButton.setOnClickListener( new FullTextSearchClickListener(this) );

		countView = (TextView)findViewById(R.id.FTStxtCount);

		resultList = (ListView)findViewById(R.id.FTSlistResults);
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Each hit is {book id, page id}. position indexes both hitPages and hitTitles,
				// which are replaced together with the adapter, so a row always maps to its own
				// hit.
				int[] hit = hitPages.get(position);
				Intent intent = new Intent(activity, BookPage.class);
				intent.putExtra("BookId", hit[0]);
				intent.putExtra("PageId", hit[1]);
				intent.putExtra("BookTitle", hitTitles.get(position));
				intent.putExtra("Search", searchText);
				startActivity(intent);
			}
		});
	}

	/**
	 * Searches the page texts of the downloaded books in scope on a worker thread, then lists the
	 * hits as "book title — page label". Blank text searches nothing.
	 */
	public void search(String text)
	{
		// Trimming first means text made only of spaces returns without starting a thread; the
		// trimmed query is also the one BookPage receives.
		final String query = text.trim();
		if (query.length() == 0)
			return;
		new Thread(new Runnable() {
			@Override
			public void run()
			{
				final ArrayList<int[]> pages = new ArrayList<int[]>();
				final ArrayList<String> titles = new ArrayList<String>();
				final ArrayList<String> rows = new ArrayList<String>();
				// The candidates are the downloaded books in the order queryBooks returns them.
				// scope then drops any book not listed in it, unless scope is null or empty.
				ArrayList<Book> books = AppConfig.queryBooks("Books.Id IN " + AppConfig.getDownloadedIds());
				for (Book book : books)
				{
					// For example, scope [4, 9] skips book 5 but reads books 4 and 9, while a null
					// or empty scope reads every downloaded book.
					if (scope != null && scope.size() > 0 && !scope.contains(book.id))
						continue;
					String name = getBookName(activity, book);
					// Each book has its own database file, for example booksDirectory +
					// "Book-12.db" for id 12. The file is opened read-only for this query and
					// closed once its rows have been read.
					SQLiteDatabase db = SQLiteDatabase.openDatabase(AppConfig.booksDirectory + "Book-" + book.id + ".db", null, SQLiteDatabase.OPEN_READONLY);
					// The query is a bound argument wrapped in %, so quotes in the text need no
					// escaping. Within a book, hits come in page id order.
					Cursor cursor = db.rawQuery("SELECT Id, Label FROM Pages WHERE Text LIKE ? ORDER BY Id", new String[] {"%" + query + "%"});
					while (cursor.moveToNext())
					{
						// The three lists grow together, by one entry for each matching page.
						pages.add(new int[] {book.id, cursor.getInt(0)});
						titles.add(book.title);
						// The row shows the book name with its volume and the page label, with
						// digits converted for display.
						rows.add(DigitConverter.convertDigits(name + " — " + cursor.getString(1)));
					}
					cursor.close();
					db.close();
				}
				// The fields and views change only in this posted runnable, on the handler's
				// thread (the UI thread for the handler made in onCreate), and never on the
				// worker.
				handler.post(new Runnable() {
					@Override
					public void run()
					{
						// The search text, both hit lists and the adapter are replaced in a single
						// step, so a tap never sees new rows paired with old hits.
						searchText = query;
						hitPages = pages;
						hitTitles = titles;
						resultList.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
						// ResultCount is formatted with the row count, which is 0 when nothing
						// matched.
						countView.setText(String.format(getString(R.string.ResultCount), DigitConverter.convertDigits(Integer.toString(rows.size()))));
					}
				});
			}
		}).start();
	}

	/*
	 * Adds the options menu items to the popup
	 */
	public final void setupPopup(ActionPopup popup)
	{
		int menuTextSize = activity.getResources().getDimensionPixelSize(R.dimen.menuItem_fontSize);
		Typeface face = FontLoader.load(activity.getAssets());
		popup.addItem(new OptionsMenuItem(menuBookSearch, activity.getString(R.string.BookSearch), face, menuTextSize));
		popup.addItem(new OptionsMenuItem(menuDownloads, activity.getString(R.string.dlg_dlFinishedTitle), face, menuTextSize));
		popup.addItem(new OptionsMenuItem(menuBookmarks, activity.getString(R.string.Bookmarks), face, menuTextSize));
		popup.addItem(new OptionsMenuItem(menuExit, activity.getString(R.string.Exit), face, menuTextSize));
	}

	/**
	 * Handles the chosen options menu item
	 * @param itemId the id of the chosen menu item
	 */
	public final void updateProgress(int itemId)
	{
		if (itemId == menuBookSearch)
		{
			startActivity(new Intent(activity, Search.class));
		}
		else if (itemId == menuDownloads)
		{
			startActivity(new Intent(activity, Sync.class));
		}
		else if (itemId == menuBookmarks)
		{
			startActivity(new Intent(activity, Bookmarks.class));
		}
		else if (itemId == menuExit)
		{
			// When downloads are queued, exiting first asks for confirmation, shows the queue size
			// and leaves Exit to FullTextSearchExitListener. When the queue is empty, the screen
			// simply finishes.
			if (AppState.queue.size() > 0)
			{
				new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(String.format(getString(R.string.ConfirmExitClearDownloadingList), DigitConverter.convertDigits(Integer.toString(AppState.queue.size()))))
					.setPositiveButton(getString(R.string.Exit), new FullTextSearchExitListener(this))
					.setNegativeButton(getString(R.string.Cancel), null).show();
			}
			else
			{
				finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The menu key shows the popup anchored on popupButton and returns true, so the key is
		// consumed. Other keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			ActionPopup popup = new ActionPopup(this, 1);
			popup.listener = new SearchProgressListener(this);
			setupPopup(popup);
			popup.animationStyle = 4;
			popup.show(popupButton);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
