/*
 * The Downloads screen: it lists books for one of four modes and lets the action button apply that
 * mode to the selected rows. onCreate builds a static SyncMessageHandler over the status views. It
 * registers a DownloadStatusReporter with AppState so download progress reaches this screen, and
 * it wires the listeners. It checks the first radio button last, after every view a mode change
 * may touch exists. A mode change clears selections, starts a filtered reload on a worker thread
 * through applyFilter and SyncLoadTask, and relabels the action button. isActive records whether
 * the screen is between onResume and onPause.
 */
package org.braneTor.braneTorBooksCollections.alWahid.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Hashtable;

import org.braneTor.braneTorBooksCollections.alWahid.R;

import unnamed.ActionPopup;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.Book;
import unnamed.BookStatus;
import unnamed.ClearAndExitListener;
import unnamed.DigitConverter;
import unnamed.DownloadStatusReporter;
import unnamed.FontLoader;
import unnamed.OptionsMenuItem;
import unnamed.RefreshClickListener;
import unnamed.ScrollToTopListener;
import unnamed.SearchButtonListener;
import unnamed.SearchChoiceListener;
import unnamed.SearchEditorListener;
import unnamed.SyncClickListener;
import unnamed.SyncActionListener;
import unnamed.SyncLoadTask;
import unnamed.SyncMessageHandler;
import unnamed.SyncModeChangeListener;
import unnamed.SyncSelectionListener;

/**
 * The Downloads screen. Four modes list the books not downloaded (Download), downloaded (Delete),
 * all (Cancel a queued download) and downloaded but outdated (Update); the action button applies
 * the mode to the selected rows.
 */
public class Sync extends Activity {

	/**
	 * Public fields; ModeListener compares the changed button against them and unchecks the other
	 * three.
	 */
	public RadioButton radioNotIn, radioIn, radioAll, radioOther;

	private Sync activity = this;
	private ListView listView;
	private EditText searchBox;
	private TextView statusText, resultCountView;
	private Button actionButton;
	private View actionPanel;
	private ImageButton popupButton;
	/**
	 * Starts empty, so setAllSelected has a list to walk before the first load; setBooks replaces
	 * it.
	 */
	private ArrayList<Book> books = new ArrayList<Book>();
	private SQLiteDatabase database;
	/**
	 * True between onResume and onPause, and read through isActive.
	 */
	private boolean isActive;
	/**
	 * Static, so getHandler needs no instance. Each onCreate replaces it with a handler bound to
	 * the newest screen's views.
	 */
	private static SyncMessageHandler handler;
	private final int menuSearch = 1, menuExit = 6;

	public static Sync getActivity(Sync s) {
		return s.activity;
	}

	public static Handler getHandler() {
		return handler;
	}

	public static ArrayList<Book> getBooks(Sync s) {
		return s.books;
	}

	public static void setBooks(Sync s, ArrayList<Book> books) {
		s.books = books;
	}

	public static ListView getListView(Sync s) {
		return s.listView;
	}

	public static TextView getResultCountView(Sync s) {
		return s.resultCountView;
	}

	public static TextView getStatusText(Sync s) {
		return s.statusText;
	}

	public static Button getActionButton(Sync s) {
		return s.actionButton;
	}

	public static View getActionPanel(Sync s) {
		return s.actionPanel;
	}

	public static EditText getSearchBox(Sync s) {
		return s.searchBox;
	}

	public static boolean isActive(Sync s) {
		return s.isActive;
	}

	public static void setDatabase(Sync s, SQLiteDatabase db) {
		s.database = db;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sync);

		statusText = (TextView) findViewById(R.id.SynctxtStatus);
		// The handler is created first because the DownloadStatusReporter below is given it.
		handler = new SyncMessageHandler(this, statusText, (ProgressBar) findViewById(R.id.SyncprogressBar),
				(TextView) findViewById(R.id.SynctxtBookTitle), (TextView) findViewById(R.id.SynctxtBookCount));
		// Replacing AppState.listener sends later download reports to this instance and its
		// handler.
		AppState.listener = new DownloadStatusReporter(this, handler);

		findViewById(R.id.SynctxtTitle).setOnClickListener(new ScrollToTopListener(this));
		popupButton = (ImageButton) findViewById(R.id.SyncimgPopupMenu);
		popupButton.setOnClickListener(new SyncClickListener(this));
		findViewById(R.id.SyncimgBtnRefresh).setOnClickListener(new RefreshClickListener(this));

		listView = (ListView) findViewById(R.id.SynclistViewBook);
		resultCountView = (TextView) findViewById(R.id.SynctxtResultCount);
		searchBox = (EditText) findViewById(R.id.SynctxtSearch);
		searchBox.setOnEditorActionListener(new SearchEditorListener(this));
		findViewById(R.id.SyncbtnSearch).setOnClickListener(new SearchButtonListener(this));

		actionPanel = findViewById(R.id.SyncactionPanel);
		actionButton = (Button) findViewById(R.id.SyncbtnAction);
		actionButton.setOnClickListener(new SyncActionListener(this));

		radioNotIn = (RadioButton) findViewById(R.id.SyncradioNotIn);
		radioIn = (RadioButton) findViewById(R.id.SyncradioIn);
		radioAll = (RadioButton) findViewById(R.id.SyncradioAll);
		radioOther = (RadioButton) findViewById(R.id.SyncradioOther);
		// radioNotIn has its own listener, and the other three buttons share a single
		// ModeListener.
		radioNotIn.setOnCheckedChangeListener(new SyncModeChangeListener(this));
		ModeListener modeListener = new ModeListener();
		radioIn.setOnCheckedChangeListener(modeListener);
		radioAll.setOnCheckedChangeListener(modeListener);
		radioOther.setOnCheckedChangeListener(modeListener);
		// Opens in the first mode: the books not downloaded yet.
		radioNotIn.setChecked(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isActive = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isActive = false;
	}

	/**
	 * The second, third and fourth modes, handled as SyncModeChangeListener handles the first.
	 */
	private final class ModeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public final void onCheckedChanged(CompoundButton button, boolean checked) {
			if (checked) {
				statusText.setText("");
				// Selections are cleared before the reload, so rows marked in the previous mode do
				// not carry over to the new action.
				setAllSelected(activity, false);
				if (button == radioIn) {
					// Delete mode lists only the downloaded ids.
					applyFilter(activity, "Books.Id IN " + AppConfig.getDownloadedIds());
					actionButton.setText(getString(R.string.SyncDelete));
				} else if (button == radioAll) {
					searchAll(activity);
					actionButton.setText(getString(R.string.Cancel));
				} else {
					searchOther(activity);
					actionButton.setText(getString(R.string.SyncUpdate));
				}
				// The chosen button is disabled, so tapping it again does nothing. Unchecking the
				// others below fires their listeners with checked false, which restores the plain
				// look for buttons using ModeListener.
				button.setTextColor(Color.BLUE);
				button.setBackgroundResource(R.drawable.btn_left_1);
				button.setEnabled(false);
				for (RadioButton other : new RadioButton[] { radioNotIn, radioIn, radioAll, radioOther }) {
					if (other != button) {
						other.setChecked(false);
						other.setEnabled(true);
					}
				}
				// The action panel is shown in every mode this listener handles.
				actionPanel.setVisibility(View.VISIBLE);
			} else {
				button.setBackgroundResource(R.drawable.btn_left);
				button.setTextColor(Color.BLACK);
			}
		}
	}

	public static void setAllSelected(Sync s, boolean selected) {
		for (Book book : s.books)
			book.selected = selected;
	}

	/**
	 * Reloads the list on a worker thread: the books matching condition whose title matches the
	 * filter box.
	 */
	public static void applyFilter(Sync s, String condition) {
		// The filter text is read on the calling thread before the worker starts, so the worker
		// never reads the view.
		new Thread(new SyncLoadTask(s, s.searchBox.getText().toString(), false, condition)).start();
	}

	public static void searchAll(Sync s) {
		// 0=0 is true for every row, so only the title filter narrows the list.
		applyFilter(s, "0=0");
	}

	/**
	 * Lists the downloaded books whose copy is older than the catalogue.
	 */
	public static void searchOther(Sync s) {
		Hashtable<Integer, Integer> outdated = AppConfig.getSelectedBooks();
		// Iterates over a copy of the keys, because removing from the table while walking its own
		// key set would break that iteration.
		for (Integer id : new ArrayList<Integer>(outdated.keySet())) {
			if (!BookStatus.isOutdated(id))
				outdated.remove(id);
		}
		// When no id is left and joinIds gives null, "()" takes its place, an IN over nothing that
		// matches no book.
		String ids = AppConfig.joinIds(outdated);
		applyFilter(s, "Books.Id IN " + (ids == null ? "()" : ids));
	}

	public static void showMessage(Sync s, String message) {
		Toast.makeText(s.activity, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Adds the menu items to the popup.
	 */
	public final void showPopup(ActionPopup popup) {
		int textSize = getResources().getDimensionPixelSize(R.dimen.menuItem_fontSize);
		Typeface face = FontLoader.load(getAssets());
		popup.addItem(new OptionsMenuItem(menuSearch, getString(R.string.Search), face, textSize));
		popup.addItem(new OptionsMenuItem(menuExit, getString(R.string.Exit), face, textSize));
	}

	/**
	 * Handles the chosen menu item.
	 */
	public final void onItemSelected(int itemId) {
		// SearchChoiceListener receives index 0 for book search and 1 for full-text search; any id
		// other than the two shown does nothing.
		if (itemId == menuSearch) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setItems(new String[] { getString(R.string.BookSearch), getString(R.string.FullTextSearch) },
					new SearchChoiceListener(this));
			builder.show();
		} else if (itemId == menuExit) {
			// With downloads queued, exiting asks first and clears the queue.
			if (AppState.queue.size() > 0) {
				new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage(String.format(getString(R.string.ConfirmExitClearDownloadingList),
								DigitConverter.convertDigits(Integer.toString(AppState.queue.size()))))
						.setPositiveButton(getString(R.string.Exit), new ClearAndExitListener(this))
						.setNegativeButton(getString(R.string.Cancel), null).show();
			} else {
				finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key shows the popup anchored on popupButton, with SyncSelectionListener
		// receiving the choice, and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			ActionPopup popup = new ActionPopup(activity, 1);
			popup.listener = new SyncSelectionListener(this);
			showPopup(popup);
			popup.animationStyle = 4;
			popup.show(popupButton);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
