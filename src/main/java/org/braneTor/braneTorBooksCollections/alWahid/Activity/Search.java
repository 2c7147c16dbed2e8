/*
 * Collects book search fields, hands a where clause to BookList, and offers navigation through a
 * popup menu. onCreate looks up the eight field views and attaches listener objects, which read
 * the fields through the static getters. runSearch starts BookList with the clause as CatCode, the
 * BookSearch text as CatTitle and the Mode "2". setupPopup adds four items whose ids goToPage
 * matches: a choice between the two search kinds, downloads, bookmarks, or exit, which asks first
 * when downloads are queued.
 */
package org.braneTor.braneTorBooksCollections.alWahid.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import org.braneTor.braneTorBooksCollections.alWahid.R;

import unnamed.ActionPopup;
import unnamed.AppState;
import unnamed.DigitConverter;
import unnamed.FontLoader;
import unnamed.OptionsMenuItem;
import unnamed.SearchPopupClickListener;
import unnamed.SearchIconClickListener;
import unnamed.BookSearchClickListener;
import unnamed.SearchExitListener;
import unnamed.SearchModeDialogListener;
import unnamed.SearchPageListener;

/**
 * \ingroup Activity
 * Book search: the catalogue fields give a where clause that BookList shows.
 */
public class Search extends Activity
{
	private Search activity = this;
	private Handler handler;
	/**
	 * The listeners read these through the static getters below; onCreate sets them, so the
	 * getters give null before it has run.
	 */
	private EditText idField, titleField, volumeField, authorField, deathField, publisherField, printField, dateField;
	private ImageButton popupButton;
	/**
	 * Ids shared by setupPopup and goToPage.
	 */
	private final int menuSearch = 1, menuDownloads = 2, menuBookmarks = 3, menuExit = 6;

	public static Search getActivity(Search s)
	{
		return s.activity;
	}

	/** The screen whose fields hold the query (SearchIconClickListener searches it). */
	public static Search getQuery(Search s)
	{
		return s.activity;
	}

	public static Handler getHandler(Search s)
	{
		return s.handler;
	}

	public static void setHandler(Search s, Handler h)
	{
		s.handler = h;
	}

	public static EditText getIdField(Search s) { return s.idField; }
	public static EditText getTitleField(Search s) { return s.titleField; }
	public static EditText getVolumeField(Search s) { return s.volumeField; }
	public static EditText getAuthorField(Search s) { return s.authorField; }
	public static EditText getDeathField(Search s) { return s.deathField; }
	public static EditText getPublisherField(Search s) { return s.publisherField; }
	public static EditText getPrintField(Search s) { return s.printField; }
	public static EditText getDateField(Search s) { return s.dateField; }

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);

		idField = (EditText)findViewById(R.id.SRtxtId);
		titleField = (EditText)findViewById(R.id.SRtxtTitle);
		volumeField = (EditText)findViewById(R.id.SRtxtVolume);
		authorField = (EditText)findViewById(R.id.SRtxtAuthor);
		deathField = (EditText)findViewById(R.id.SRtxtDeath);
		publisherField = (EditText)findViewById(R.id.SRtxtPublisher);
		printField = (EditText)findViewById(R.id.SRtxtPrint);
		dateField = (EditText)findViewById(R.id.SRtxtDate);

		Button searchButton = (Button)findViewById(R.id.SRbtnSearch);
		searchButton.setOnClickListener( new BookSearchClickListener(this) );

		ImageButton searchIcon = (ImageButton)findViewById(R.id.SRimgSearch);
		searchIcon.setOnClickListener( new SearchIconClickListener(this) );

		popupButton = (ImageButton)findViewById(R.id.SRimgPopupMenu);
		popupButton.setOnClickListener( new SearchPopupClickListener(this) );
	}

	/** Opens BookList with the where clause built from the fields. */
	public static void runSearch(Search s, String where)
	{
		// BookList keeps these extras as its arguments in onCreate. Mode travels as the string
		// "2", not as an int.
		Intent intent = new Intent(s.activity, BookList.class);
		intent.putExtra("CatCode", where);
		intent.putExtra("CatTitle", s.getString(R.string.BookSearch));
		intent.putExtra("Mode", "2");
		s.startActivity(intent);
	}

	/*
	 * Adds the options menu items to the popup
	 */
	public final void setupPopup(ActionPopup popup)
	{
		int menuTextSize = activity.getResources().getDimensionPixelSize(R.dimen.menuItem_fontSize);
		Typeface face = FontLoader.load(activity.getAssets());
		popup.addItem(new OptionsMenuItem(menuSearch, activity.getString(R.string.Search), face, menuTextSize));
		popup.addItem(new OptionsMenuItem(menuDownloads, activity.getString(R.string.dlg_dlFinishedTitle), face, menuTextSize));
		popup.addItem(new OptionsMenuItem(menuBookmarks, activity.getString(R.string.Bookmarks), face, menuTextSize));
		popup.addItem(new OptionsMenuItem(menuExit, activity.getString(R.string.Exit), face, menuTextSize));
	}

	/**
	 * Handles the chosen options menu item
	 * @param itemId the id of the chosen menu item
	 */
	public final void goToPage(int itemId)
	{
		// SearchModeDialogListener receives index 0 for book search and 1 for full-text search,
		// following the order of the array.
		if (itemId == menuSearch)
		{
			new AlertDialog.Builder(activity)
				.setItems(new String[] {getString(R.string.BookSearch), getString(R.string.FullTextSearch)}, new SearchModeDialogListener(this))
				.show();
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
			// When downloads are queued, exiting asks first and shows the queue size, and
			// SearchExitListener handles Exit. When the queue is empty, the screen finishes at
			// once.
			if (AppState.queue.size() > 0)
			{
				new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(String.format(getString(R.string.ConfirmExitClearDownloadingList), DigitConverter.convertDigits(Integer.toString(AppState.queue.size()))))
					.setPositiveButton(getString(R.string.Exit), new SearchExitListener(this))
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
		// The menu key shows the popup anchored on popupButton, with SearchPageListener receiving
		// the choice, and consumes the key; other keys fall through.
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			ActionPopup popup = new ActionPopup(this, 1);
			popup.listener = new SearchPageListener(this);
			setupPopup(popup);
			popup.animationStyle = 4;
			popup.show(popupButton);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
