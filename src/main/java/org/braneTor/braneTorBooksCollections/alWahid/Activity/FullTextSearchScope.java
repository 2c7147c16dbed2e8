/*
 * Shows the downloaded books as a multiple-choice list and turns the checked rows into the book-id
 * scope of the full-text search. onCreate restores the check marks from the static scope. Each tap
 * and each select-all or select-none action calls saveScope. saveScope rebuilds the id list from
 * the check states and hands that same list to FullTextSearch.scope. setupPopup builds the popup's
 * two items and selectPage handles them. ScopeView serves both the popup button and the menu key.
 */
package org.braneTor.braneTorBooksCollections.alWahid.Activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alWahid.R;

import unnamed.ActionPopup;
import unnamed.AppConfig;
import unnamed.Book;
import unnamed.DigitConverter;
import unnamed.FontLoader;
import unnamed.OptionsMenuItem;
import unnamed.ScopeView;

/**
 * \ingroup Activity
 * Picks the downloaded books the full-text search looks in.
 */
public class FullTextSearchScope extends Activity
{
	/** The checked book ids; empty means every downloaded book. */
	public static ArrayList<Integer> scope;

	private FullTextSearchScope activity = this;
	private Handler handler;
	private ListView bookListView;
	private ImageButton popupButton;
	private ScopeView scopeView;
	private ArrayList<Book> books;
	private final int menuSelectAll = 1, menuSelectNone = 2;

	public static Handler getHandler(FullTextSearchScope s)
	{
		return s.handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_text_search_scope);
		handler = new Handler();

		// books fixes the row order: row i is books.get(i), both when checks are restored and when
		// they are saved.
		books = AppConfig.queryBooks("Books.Id IN " + AppConfig.getDownloadedIds());
		ArrayList<String> names = new ArrayList<String>();
		for (Book book : books)
			names.add(DigitConverter.convertDigits(FullTextSearch.getBookName(this, book)));

		bookListView = (ListView)findViewById(R.id.FTSSlistBooks);
		bookListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		bookListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
		// A row is checked only if the saved scope holds its book's id, so a null scope leaves
		// every row unchecked.
		for (int i = 0; i < books.size(); i++)
			bookListView.setItemChecked(i, scope != null && scope.contains(books.get(i).id));
		bookListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Every tap saves, so the scope is already current when the user leaves this
				// screen.
				saveScope();
			}
		});

		scopeView = new ScopeView(this);
		popupButton = (ImageButton)findViewById(R.id.FTSSimgPopupMenu);
		popupButton.setOnClickListener(scopeView);
	}

	/** Keeps the checked books as the scope of the full-text search. */
	private void saveScope()
	{
		// Builds a fresh list each time. For example, with ids 4, 7 and 9 and rows 0 and 2
		// checked, the result is [4, 9]. With no rows checked it is [], which FullTextSearch
		// treats as every book.
		scope = new ArrayList<Integer>();
		for (int i = 0; i < books.size(); i++)
			if (bookListView.isItemChecked(i))
				scope.add(books.get(i).id);
		// After this line both statics refer to the same list object.
		FullTextSearch.scope = scope;
	}

	/*
	 * Adds the options menu items to the popup
	 */
	public final void setupPopup(ActionPopup popup)
	{
		int menuTextSize = activity.getResources().getDimensionPixelSize(R.dimen.menuItem_fontSize);
		Typeface face = FontLoader.load(activity.getAssets());
		popup.addItem(new OptionsMenuItem(menuSelectAll, activity.getString(R.string.ScopeSelectAll), face, menuTextSize));
		popup.addItem(new OptionsMenuItem(menuSelectNone, activity.getString(R.string.ScopeSelectNone), face, menuTextSize));
	}

	/**
	 * Handles the chosen options menu item: checks or unchecks every book.
	 * @param itemId the id of the chosen menu item
	 */
	public final void selectPage(int itemId)
	{
		// Any id other than menuSelectAll unchecks every row, and the result is saved just as a
		// tap would save it.
		for (int i = 0; i < books.size(); i++)
			bookListView.setItemChecked(i, itemId == menuSelectAll);
		saveScope();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			// The menu key opens the same popup as a tap, by passing popupButton to ScopeView's
			// click handler.
			scopeView.onClick(popupButton);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
