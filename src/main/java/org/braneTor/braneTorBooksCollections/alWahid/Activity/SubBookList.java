/*
 * Lists the books matching a query and lets the user open one, search, or reach the other screens.
 * onCreate takes the query from the intent: either a ready-made "quary" extra, or an author and
 * title filter built from the "bookAuthor" and "bookTitle" extras. The resulting books feed a
 * BookListAdapter. Clicks are passed to listener classes, which reach this activity's private
 * state through the static accessors. The menu key opens an ActionPopup filled by populateMenu,
 * and the item ids it uses are handled in handleMenuChoice.
 */
package org.braneTor.braneTorBooksCollections.alWahid.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alWahid.R;

import unnamed.ActionPopup;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.Book;
import unnamed.BookListAdapter;
import unnamed.DigitConverter;
import unnamed.ExitConfirmListener;
import unnamed.FontLoader;
import unnamed.HomeButtonClickListener;
import unnamed.OptionsMenuItem;
import unnamed.PopupButtonClickListener;
import unnamed.PopupMenuSelectListener;
import unnamed.CancelDownloadListener;
import unnamed.SubBookListSearchChoiceListener;
import unnamed.SubBookItemClickListener;
import unnamed.SubBookListClickListener;
import unnamed.TitleClickListener;

/**
 * \ingroup Activity
 * This class is Sub-Book List activity
 */

public class SubBookList extends Activity 
{
	private ListView bookListView;
	private Typeface typeface;
	private TextView titleView;
	private ImageButton homeButton, popupButton;
	private ProgressDialog progressDialog;
	private Handler handler;
	private ArrayList<Book> books;
	private SubBookList activity = this;
	/**
	 * Menu item ids shared by populateMenu and handleMenuChoice; they must stay distinct for the
	 * dispatch to pick the right branch.
	 */
	private final int 	menuSearch = 1, menuDownloads = 2, menuBookmarks = 3, menuSettings = 4, menuHelp = 5, menuExit = 6;
	
	public static SubBookList getActivity(SubBookList subBlist)
	{
		return subBlist.activity;
	}
	
	public static ListView getBookListView(SubBookList subBlist)
	{
		return subBlist.bookListView;
	}
	
	/**
	 * Returns the same list the adapter shows, so changes to it affect the displayed rows.
	 */
	public static ArrayList getBooks(SubBookList subBlist)
	{
		return subBlist.books;
	}
	
	public static ProgressDialog getProgressDialog(SubBookList subBlist)
	{
		return subBlist.progressDialog;
	}
	
	public static Handler getHandler(SubBookList subBlist)
	{
		return subBlist.handler;
	}
	
	/*
	 * This method's code called from xml file, It's action is to create a popup
	 */
	public void onPopupClicked(View v) 
	{
		// The popup is built from the activity alone and anchored to the clicked view.
		ActionPopup popup = new ActionPopup(this);
		popup.show(v);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_book_list);
		// The font file is read from assets/fonts/ under the name in AppConfig.fontName and is
		// applied only to the title.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/"+AppConfig.fontName);
		handler = new Handler();
		
		ImageView imgiShiaLogo = (ImageView)findViewById(R.id.SBLimgiShia);
		imgiShiaLogo.setOnClickListener( new SubBookListClickListener(this) );
		
		bookListView = (ListView)findViewById(R.id.SBLlistViewBook);
		
		titleView = (TextView)findViewById(R.id.SBLtxtTitle);
		titleView.setTypeface(typeface);
		
		// getExtras returns null when the intent has no extras, and the getString calls below
		// would then throw, so callers must always supply extras.
		Bundle bundle = getIntent().getExtras();
		
		// A non-null "quary" extra is used as given, and the author and title extras then serve
		// only for the title text.
		String query = bundle.getString("quary");
		String bookTitle = bundle.getString("bookTitle");
		String bookAuthor = bundle.getString("bookAuthor");
		
		// single quotes are doubled so the values stay inside the SQL literals
		if(query == null)
			query = "author='"+String.valueOf(bookAuthor).replace("'", "''")+"' AND title='"+String.valueOf(bookTitle).replace("'", "''")+"'";
		
		titleView.setText(bookTitle);
		// With author O'Neil and title Book, the built filter reads author='O''Neil' AND
		// title='Book'. String.valueOf turns a missing extra into the text "null".
		books = AppConfig.queryBooks(query);
		
		BookListAdapter bookAdapter = new BookListAdapter(books,activity);
		bookListView.setAdapter(bookAdapter);
		
		bookListView.setOnItemClickListener( new SubBookItemClickListener(this) );
		
		homeButton = (ImageButton)findViewById(R.id.SBLimgBtnHome);
		homeButton.setOnClickListener( new HomeButtonClickListener(this) );
		
		titleView.setOnClickListener( new TitleClickListener(this) );
		
		popupButton = (ImageButton)findViewById( R.id.imgpapupMenu );
		popupButton.setOnClickListener( new PopupButtonClickListener(this) );
	}
	
	/**
	 * Opens BookTOC for one book, passing its title and numeric id as extras.
	 */
	public static void openBookToc(SubBookList subBlist, String title, int idx)
	{
		Intent i = new Intent(subBlist.activity, BookTOC.class);
		i.putExtra("bookTitle", title);
		i.putExtra("bookID", idx);
		subBlist.startActivity(i);
	}
	
	
	/**
	 * Each call replaces progressDialog with a new one. The maximum of 100 lets progress be set as
	 * a percentage. Back cannot dismiss it, so the only exit is the Cancel button, handled by
	 * CancelDownloadListener.
	 */
	public static void showProgress(SubBookList subBlist, String message)
	{
		subBlist.progressDialog = new ProgressDialog(subBlist.activity);
        subBlist.progressDialog.setMessage(message);
        subBlist.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        subBlist.progressDialog.setButton(subBlist.getString(R.string.Cancel), new CancelDownloadListener(subBlist));
        subBlist.progressDialog.setCancelable(false);
        subBlist.progressDialog.setMax(100);
        subBlist.progressDialog.show();
	}
	
	
	/*
	 * Adds the options menu items to the popup
	 */
	public final void populateMenu(ActionPopup popup) 
	{
		// The dimension resource is resolved to whole pixels for the item text size.
		int menuTextSize = activity.getResources().getDimensionPixelSize(R.dimen.menuItem_fontSize);

		Typeface arbFace = FontLoader.load(activity.getAssets());
		popup.addItem(new OptionsMenuItem(menuSearch, activity.getString(R.string.Search), arbFace, menuTextSize));
		popup.addItem(new OptionsMenuItem(menuDownloads, activity.getString(R.string.dlg_dlFinishedTitle), arbFace, menuTextSize));
		popup.addItem(new OptionsMenuItem(menuBookmarks, activity.getString(R.string.Bookmarks), arbFace, menuTextSize));
		popup.addItem(new OptionsMenuItem(menuSettings, activity.getString(R.string.Settings), arbFace, menuTextSize));
		popup.addItem(new OptionsMenuItem(menuHelp, activity.getString(R.string.Help), arbFace, menuTextSize));
		popup.addItem(new OptionsMenuItem(menuExit, activity.getString(R.string.Exit), arbFace, menuTextSize));
	}
	
	/**
	 * Handles the chosen options menu item
	 * @param code the id of the chosen menu item
	 */
	public final void handleMenuChoice(int code) 
	{
		// Search returns early after offering two choices, book search at index 0 and full-text
		// search at index 1, which go to SubBookListSearchChoiceListener.
		if (code == menuSearch) 
		{
			// show popup
			AlertDialog.Builder alert = new AlertDialog.Builder(activity);
			String[] saches = new String[] {this.getString(R.string.BookSearch),this.getString(R.string.FullTextSearch)};
			alert.setItems( saches , new SubBookListSearchChoiceListener(this) );
			alert.show();			
			return;
		}
		
		if (code == menuDownloads) 
		{
			Intent nextActivity = new Intent(activity, Sync.class);
			startActivity(nextActivity);
		} 
		else if (code == menuBookmarks) 
		{
			Intent nextActivity = new Intent(activity, Bookmarks.class);
            startActivity(nextActivity);
		} 
		else if (code == menuSettings) 
		{
			// Started for a result with request code 0; Settings sets RESULT_OK after the
			// interface language changes.
			Intent nextActivity = new Intent(activity, Settings.class);
      startActivityForResult(nextActivity, 0);
		} 
		else if (code == menuHelp) 
		{
			Intent intent = new Intent(activity, Help.class);
			intent.putExtra("Mode", 1);
			startActivity(intent); 
		} 
		else if (code == menuExit) 
		{
			// Exiting with queued downloads asks for confirmation first. The queue count is passed
			// through DigitConverter before it is formatted into the message; for example, 3
			// queued items become the converted "3".
			if (AppState.queue.size() > 0) 
			{
				// ask for confirm if there're downloads in list
				new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(String.format(getString(R.string.ConfirmExitClearDownloadingList), DigitConverter.convertDigits(Integer.toString(AppState.queue.size()))))
					.setPositiveButton(getString(R.string.Exit), new ExitConfirmListener(this))
					.setNegativeButton(getString(R.string.Cancel), null).show();
			} 
			else 
			{
				finish();
			}
		}
	} 
	
	/**
	 * The menu key is consumed by returning true so the standard options menu does not open; the
	 * custom popup is anchored to popupButton, and every other key takes the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_MENU) 
		{
			// show custom popup
			ActionPopup popup = new ActionPopup(this, 1);
			popup.listener = new PopupMenuSelectListener(this);
			populateMenu(popup); 
			popup.animationStyle = 4;
			popup.show(popupButton);
			
			return true;
		}
        
        return super.onKeyDown(keyCode, event);
    }
	
  
}
