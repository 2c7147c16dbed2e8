package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Bookmarks;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Search;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Settings;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.alWahid.R;

/**
 * The app's folders, font and language, the book catalogue and the pages of a downloaded book.
 * The catalogue and the other bundled files are copied from the assets into the app's own data
 * folder; the books live in booksDirectory.
 */
public final class AppConfig {
	// the folder of the Book-<id>.db files, ending in "/"
	public static String booksDirectory = "";
	public static String fontName = "DejaVuSans.ttf";
	public static int[] fontMetrics = new int[3];
	public static String bookListAsset = "BookList.db";
	public static String versionAsset = "Version.txt";
	public static String status = "";

	// application context kept by resolveFontName, which runs first at start-up
	private static Context context;
	// the catalogue stays open between queries until notifyLoaded
	private static SQLiteDatabase catalogue;

	private static final String BOOK_COLUMNS = "Books.Id, Books.Title, Books.Volume, Books.author, Books.kind";
	private static final String BOOK_TABLES = " FROM Books LEFT JOIN Authors D1 ON D1.id = Books.AuthorId"
			+ " LEFT JOIN Publishers D3 ON D3.id = Books.PublisherId WHERE ";

	/**
	 * The path of a file in the app's own data folder.
	 */
	public static String dataPath(String name) {
		return new File(context.getFilesDir(), name).getPath();
	}

	/**
	 * Key "1" is the catalogue, "0" the version file and "2" the bookmarks.
	 */
	public static boolean isCopied(String key) {
		String name = key.equals("1") ? bookListAsset : key.equals("0") ? versionAsset : BookmarkUtil.bookmarkAsset;
		return new File(dataPath(name)).exists();
	}

	public static void copyAssetFile(Context ctx, String name) throws IOException {
		InputStream in = ctx.getAssets().open(name);
		OutputStream out = new FileOutputStream(dataPath(name));
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) != -1)
			out.write(buffer, 0, read);
		in.close();
		out.close();
	}

	/**
	 * The first font in assets/fonts, or fontName when there is none.
	 */
	public static String resolveFontName(Context ctx) {
		context = ctx.getApplicationContext();
		try {
			String[] fonts = ctx.getAssets().list("fonts");
			if (fonts.length > 0)
				return fonts[0];
		} catch (IOException e) {
		}
		return fontName;
	}

	/**
	 * "1" is Arabic and "2" English.
	 */
	public static void applyLanguage(String language, Context ctx) {
		Locale locale = new Locale(language.equals("2") ? "en" : "ar");
		Locale.setDefault(locale);
		Configuration config = new Configuration(ctx.getResources().getConfiguration());
		config.setLocale(locale);
		ctx.getResources().updateConfiguration(config, ctx.getResources().getDisplayMetrics());
	}

	/**
	 * Reads the books folder stored in the settings, which a move to or from the memory card changes.
	 */
	public static void loadConfig() {
		String folder = Settings.getProjectFolderPath(context);
		if (folder.length() > 0)
			booksDirectory = folder;
	}

	public static void loadLibrary(braneTorBooks books) {
		Intent intent = new Intent(books, BookList.class);
		intent.putExtra("CatCode", "0=0");
		intent.putExtra("CatTitle", books.getString(R.string.BookList));
		books.startActivity(intent);
	}

	/**
	 * Without a connection the download under way is stopped.
	 */
	public static void handleOffline() {
		AppState.cancelled = true;
	}

	public static String bytesToString(byte[] bytes) {
		return new String(bytes);
	}

	public static synchronized SQLiteDatabase openDatabase() {
		if (catalogue == null || !catalogue.isOpen())
			catalogue = SQLiteDatabase.openDatabase(dataPath(bookListAsset), null, SQLiteDatabase.OPEN_READONLY);
		return catalogue;
	}

	/**
	 * Called once a list is shown: the catalogue is closed until the next query reopens it.
	 */
	public static synchronized void notifyLoaded() {
		if (catalogue != null)
			catalogue.close();
		catalogue = null;
	}

	private static synchronized ArrayList<Book> readBooks(String sql, String[] args) {
		ArrayList<Book> books = new ArrayList<Book>();
		Cursor cursor = openDatabase().rawQuery(sql, args);
		while (cursor.moveToNext()) {
			Book book = new Book();
			book.id = cursor.getInt(0);
			book.title = cursor.getString(1);
			book.volume = cursor.getString(2);
			book.author = cursor.getString(3);
			book.kind = cursor.getInt(4);
			books.add(book);
		}
		cursor.close();
		return books;
	}

	public static ArrayList<Book> queryBooks(String where) {
		return queryBooksFiltered(where, "Books.Id");
	}

	/**
	 * The volumes of one title by one author come back as one row whose kind is their count.
	 */
	public static ArrayList<Book> queryBooks(String where, String order) {
		return readBooks("SELECT MIN(Books.Id), Books.Title, MIN(Books.Volume), Books.author,"
				+ " CASE WHEN COUNT(*) > 1 THEN COUNT(*) ELSE MIN(Books.kind) END" + BOOK_TABLES + where
				+ " GROUP BY Books.author, Books.Title ORDER BY " + order, null);
	}

	public static ArrayList<Book> queryBooksFiltered(String where, String order) {
		return readBooks("SELECT " + BOOK_COLUMNS + BOOK_TABLES + where + " ORDER BY " + order, null);
	}

	/**
	 * The books meeting the condition whose title contains the text.
	 */
	public static ArrayList<Book> buildQuery(String text, String condition) {
		return readBooks("SELECT " + BOOK_COLUMNS + BOOK_TABLES + "(" + condition + ") AND Books.Title LIKE ?"
				+ " ORDER BY Books.Id", new String[] { "%" + text + "%" });
	}

	static synchronized String readCatalogue(String sql, int bookId) {
		Cursor cursor = openDatabase().rawQuery(sql, new String[] { Integer.toString(bookId) });
		String value = cursor.moveToFirst() ? cursor.getString(0) : "";
		cursor.close();
		return value;
	}

	public static String getBookTitle(int bookId) {
		return readCatalogue("SELECT Title FROM Books WHERE Id = ?", bookId);
	}

	public static boolean isSpecialBook(int bookId) {
		return readCatalogue("SELECT Special FROM Books WHERE Id = ?", bookId).equals("1");
	}

	/**
	 * Column names without a table are taken from Books, e.g. "Title" gives "Books.Title".
	 */
	public static String qualifyColumn(String column) {
		return column.contains(".") ? column : "Books." + column;
	}

	/**
	 * The downloaded books, found by their Book-<id>.db files.
	 */
	public static Hashtable<Integer, Integer> getSelectedBooks() {
		Hashtable<Integer, Integer> books = new Hashtable<Integer, Integer>();
		String[] names = new File(booksDirectory).list();
		if (names != null) {
			for (String name : names) {
				if (name.matches("Book-\\d+\\.db"))
					books.put(Integer.valueOf(name.substring(5, name.length() - 3)), 1);
			}
		}
		return books;
	}

	/**
	 * The keys as an SQL list in ascending order, e.g. "(4856,4857)", or null when there are none.
	 */
	public static String joinIds(Hashtable<Integer, ?> books) {
		if (books.isEmpty())
			return null;
		ArrayList<Integer> ids = Collections.list(books.keys());
		Collections.sort(ids);
		String list = ids.toString();
		return "(" + list.substring(1, list.length() - 1).replace(" ", "") + ")";
	}

	/**
	 * The downloaded ids as an SQL list, "()" when there are none.
	 */
	public static String getDownloadedIds() {
		String ids = joinIds(getSelectedBooks());
		return ids == null ? "()" : ids;
	}

	private static ArrayList<String[]> readBook(int bookId, String sql, String... args) {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		SQLiteDatabase book = SQLiteDatabase.openDatabase(booksDirectory + "Book-" + bookId + ".db", null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = book.rawQuery(sql, args);
		while (cursor.moveToNext()) {
			String[] row = new String[cursor.getColumnCount()];
			for (int i = 0; i < row.length; i++)
				row[i] = cursor.getString(i);
			rows.add(row);
		}
		cursor.close();
		book.close();
		return rows;
	}

	public static int getPageCount(int bookId) {
		return Integer.parseInt(readBook(bookId, "SELECT COUNT(*) FROM Pages").get(0)[0]);
	}

	/**
	 * The title of the chapter the page belongs to, "" before the first chapter.
	 */
	public static String getPageText(int pageId, int bookId) {
		ArrayList<String[]> rows = readBook(bookId,
				"SELECT Title FROM Contents WHERE Page <= ? ORDER BY Page DESC LIMIT 1", Integer.toString(pageId));
		return rows.isEmpty() ? "" : rows.get(0)[0];
	}

	public static String getPageLabel(int pageId, int bookId) {
		ArrayList<String[]> rows = readBook(bookId, "SELECT Label FROM Pages WHERE Id = ?", Integer.toString(pageId));
		return rows.isEmpty() ? "" : rows.get(0)[0];
	}

	/**
	 * The id of the page with this label.
	 */
	public static int parsePage(String label, int bookId) {
		return Integer.parseInt(readBook(bookId, "SELECT Id FROM Pages WHERE Label = ?", label).get(0)[0]);
	}

	/**
	 * The chapters of a book with their first pages.
	 */
	public static ArrayList<Pair<String, Integer>> getContents(int bookId) {
		ArrayList<Pair<String, Integer>> contents = new ArrayList<Pair<String, Integer>>();
		for (String[] row : readBook(bookId, "SELECT Title, Page FROM Contents ORDER BY Page"))
			contents.add(new Pair<String, Integer>(row[0], Integer.valueOf(row[1])));
		return contents;
	}

	/**
	 * Page 0 of a book: its chapter titles.
	 */
	public static ArrayList<String> loadItems(Context ctx, int bookId) {
		ArrayList<String> items = new ArrayList<String>();
		for (Pair<String, Integer> chapter : getContents(bookId))
			items.add(chapter.first);
		return items;
	}

	/**
	 * The page's text as HTML, with the search text shown in red, followed by its footnote as the
	 * last entry. A page that does not exist gives an empty list.
	 */
	public static ArrayList<String> queryItems(int pageId, int bookId, String searchText, boolean justified) {
		ArrayList<String> items = new ArrayList<String>();
		for (String[] row : readBook(bookId, "SELECT Text, Footnote FROM Pages WHERE Id = ?", Integer.toString(pageId))) {
			String text = row[0];
			if (searchText != null && searchText.length() > 0)
				text = text.replace(searchText, "<font color=\"red\">" + searchText + "</font>");
			items.add(text);
			items.add(row[1] == null ? "" : row[1]);
		}
		return items;
	}

	public static void saveDataVersion(Context ctx, float version) {
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putFloat(VersionPrefKeys.latestDataVersionKey, version)
				.commit();
	}

	public static void saveAppVersion(Context ctx, int version) {
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt(VersionPrefKeys.latestAppVersionKey, version)
				.commit();
	}

	// The listeners' one-line calls, each for the screen it is given.

	// runs the book search on the Search screen's fields, as its search button does
	public static void showSearch(Search search) {
		new BookSearchClickListener(search).onClick(null);
	}

	// runs the full-text search on the typed text, as its text button does
	public static void performSearch(FullTextSearch search) {
		search.search(FullTextSearch.getInput(search).getText().toString());
	}

	// reloads the Bookmarks list of the books that have bookmarks
	public static void showBookmarks(Bookmarks bookmarks) {
		Bookmarks.showBooks(bookmarks);
	}

	// reloads the Sync list of the current mode, as its search button does
	public static void refreshBooks(Sync sync) {
		new SearchButtonListener(sync).onClick(Sync.getSearchBox(sync));
	}

	// the logo closes the screen
	public static void handleButtonClick(Activity activity) {
		activity.finish();
	}
}
