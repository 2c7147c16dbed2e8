/*
 * Lists catalogue books for a where clause, filtered by the search box, and opens a book's table
 * of contents. onCreate wires the title, search box, search button and list to listener objects
 * that hold this activity, then calls performSearch, which runs BookListLoader on a new thread.
 * The loader and the listeners reach the screen through the static accessors, which read and write
 * the private fields of the instance they are given. getQueryText joins the stored where clause
 * with the title filter, and openBook opens BookTOC only when the book is downloaded. The static
 * dialog holds the progress dialog most recently shown by showProgress.
 */
package org.braneTor.braneTorBooksCollections.alWahid.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Hashtable;

import org.braneTor.braneTorBooksCollections.alWahid.R;
import org.braneTor.braneTorBooksCollections.alWahid.Util.AutoResizeTextView;

import unnamed.AppState;
import unnamed.Book;
import unnamed.BookListItemClickListener;
import unnamed.BookListLoader;
import unnamed.BookListSearchActionListener;
import unnamed.BookStatus;
import unnamed.CancelDownloadListener;
import unnamed.DigitConverter;
import unnamed.BookListExitListener;
import unnamed.HideKeyboardListener;
import unnamed.ScrollToTopClickListener;

/**
 * \ingroup Activity
 * This class is Book List activity: the catalogue books of a CatCode, filtered by the search box
 */

public class BookList extends Activity 
{
	/**
	 * Static, so it is shared by every BookList instance; each showProgress call replaces it with
	 * a new dialog.
	 */
	public static ProgressDialog dialog;
	public Hashtable selectedBooks;

	private ListView bookListView;
	private AutoResizeTextView headerView;
	private TextView resultCountView;
	private EditText searchBox;
	private Handler handler;
	private Bundle arguments;
	/**
	 * getQueryText builds from sqlWhere and searchText, so both must be set before it is called;
	 * searchText of "" leaves sqlWhere unchanged.
	 */
	private String whereClause, sqlWhere, searchText, mode, categoryTitle;
	private final String sortOrder = "Books.Id";
	private final boolean excludeMode = false;
	private ArrayList<Book> books;
	
	public static Bundle getArguments(BookList list)
	{
		return list.arguments;
	}
	
	public static String getWhereClause(BookList list)
	{
		return list.whereClause;
	}
	
	public static void setWhereClause(BookList list, String where)
	{
		list.whereClause = where;
	}
	
	public static void setSqlWhere(BookList list, String where)
	{
		list.sqlWhere = where;
	}
	
	public static void setSearchText(BookList list, String text)
	{
		list.searchText = text;
	}
	
	/*
	 * The where clause, and the title filter when there is search text (single quotes doubled so
	 * the text stays inside the SQL literal)
	 */
	public static String getQueryText(BookList list)
	{
		if (list.searchText.equals(""))
			return list.sqlWhere;
		// The parentheses keep an OR inside sqlWhere from binding with the title filter. For
		// example, sqlWhere "A OR B" with searchText "Ali's" gives "(A OR B) AND Books.Title LIKE
		// '%Ali''s%'".
		return "(" + list.sqlWhere + ") AND Books.Title LIKE '%" + list.searchText.replace("'", "''") + "%'";
	}
	
	public static ArrayList getBooks(BookList list)
	{
		return list.books;
	}
	
	public static void setBooks(BookList list, ArrayList<Book> books)
	{
		list.books = books;
	}
	
	public static void clearBookList(BookList list)
	{
		list.books.clear();
	}
	
	public static String getMode(BookList list)
	{
		return list.mode;
	}
	
	public static void setMode(BookList list, String mode)
	{
		list.mode = mode;
	}
	
	public static String getSortOrder(BookList list)
	{
		return list.sortOrder;
	}
	
	public static String getCategoryTitle(BookList list)
	{
		return list.categoryTitle;
	}
	
	public static void setCategoryTitle(BookList list, String title)
	{
		list.categoryTitle = title;
	}
	
	public static boolean isExcludeMode(BookList list)
	{
		return list.excludeMode;
	}
	
	public static Handler getHandler(BookList list)
	{
		return list.handler;
	}
	
	public static ListView getBookListView(BookList list)
	{
		return list.bookListView;
	}
	
	public static AutoResizeTextView getHeaderView(BookList list)
	{
		return list.headerView;
	}
	
	public static TextView getResultCountView(BookList list)
	{
		return list.resultCountView;
	}
	
	public static EditText getSearchBox(BookList list)
	{
		return list.searchBox;
	}
	
	public static Activity getContext(BookList list)
	{
		return list;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_list);
		handler = new Handler();
		// The extras of the starting intent, such as CatCode, CatTitle and Mode from
		// Search.runSearch; getExtras gives null when the intent carries none.
		arguments = getIntent().getExtras();
		
		headerView = (AutoResizeTextView)findViewById(R.id.BLtxtTitle);
		headerView.setOnClickListener( new ScrollToTopClickListener(this) );
		resultCountView = (TextView)findViewById(R.id.BLtxtResultCount);
		
		searchBox = (EditText)findViewById(R.id.BLtxtSearch);
		searchBox.setOnEditorActionListener( new BookListSearchActionListener(this) );
		ImageButton searchButton = (ImageButton)findViewById(R.id.BLimgBtnSearch);
		searchButton.setOnClickListener( new HideKeyboardListener(this) );
		
		bookListView = (ListView)findViewById(R.id.BLlistViewBook);
		bookListView.setOnItemClickListener( new BookListItemClickListener(this) );
		
		// The first search starts last, once every view and listener the accessors return has been
		// set.
		performSearch(this);
	}
	
	public static void performSearch(BookList list)
	{
		// Each call starts a separate thread, which keeps the book query off the UI thread.
		new Thread(new BookListLoader(list)).start();
	}
	
	public static void openBookToc(BookList list, String title, int idx)
	{
		Intent i = new Intent(list, BookTOC.class);
		i.putExtra("bookTitle", title);
		i.putExtra("bookID", idx);
		list.startActivity(i);
	}
	
	/*
	 * Offline: the downloaded (old) copy of the book at that row still opens, otherwise it says so
	 */
	public static void openBook(BookList list, int id, int position)
	{
		// id is checked for a downloaded copy while position picks the title from books, so the
		// caller must pass the id and position of the same row.
		if (BookStatus.isDownloaded(id))
			openBookToc(list, list.books.get(position).title, id);
		else
			Toast.makeText(list, list.getString(R.string.CantUpdateNoInternet), Toast.LENGTH_LONG).show();
	}
	
	public static void showProgress(BookList list, String message)
	{
		// With a maximum of 100, progress values read as percentages. The Cancel button goes to
		// CancelDownloadListener, and setCancelable(false) keeps the back key from dismissing the
		// dialog.
		dialog = new ProgressDialog(list);
		dialog.setMessage(message);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setButton(list.getString(R.string.Cancel), new CancelDownloadListener(list));
		dialog.setCancelable(false);
		dialog.setMax(100);
		dialog.show();
	}
	
	@Override
	public void onBackPressed() 
	{
		if (AppState.queue.size() > 0) 
		{
			// ask for confirm if there're downloads in list
			new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage(String.format(getString(R.string.ConfirmExitClearDownloadingList), DigitConverter.convertDigits(Integer.toString(AppState.queue.size()))))
				.setPositiveButton(getString(R.string.Exit), new BookListExitListener(this))
				.setNegativeButton(getString(R.string.Cancel), null).show();
			// Returning here keeps the activity open while the dialog is up; the dialog's Exit
			// goes to BookListExitListener. The default back handling below runs only when the
			// queue is empty.
			return;
		}
		super.onBackPressed();
	}
}
