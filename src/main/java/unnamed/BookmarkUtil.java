package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The bookmarks: table Bookmarks(bookId, pageId) in the app's copy of bookmarkAsset.
 */
public final class BookmarkUtil {

	public static final String bookmarkAsset = "Bookmarks.db";

	private static SQLiteDatabase open() {
		return SQLiteDatabase.openDatabase(AppConfig.dataPath(bookmarkAsset), null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * With toggle, adds the page when it has no bookmark and removes it when it has one; without,
	 * changes nothing. Returns whether the page is bookmarked afterwards (added: true, removed: false).
	 */
	public static boolean toggleBookmark(int book, int page, boolean toggle) {
		SQLiteDatabase db = open();
		String[] args = { String.valueOf(book), String.valueOf(page) };
		Cursor cursor = db.rawQuery("SELECT 1 FROM Bookmarks WHERE bookId = ? AND pageId = ?", args);
		boolean bookmarked = cursor.moveToFirst();
		cursor.close();
		if (toggle) {
			if (bookmarked)
				db.execSQL("DELETE FROM Bookmarks WHERE bookId = ? AND pageId = ?", args);
			else
				db.execSQL("INSERT INTO Bookmarks (bookId, pageId) VALUES (?, ?)", args);
			bookmarked = !bookmarked;
		}
		db.close();
		return bookmarked;
	}

	/**
	 * Book 0 gives one entry per bookmarked book (with its first bookmarked page); any other book
	 * gives its bookmarked pages in order.
	 */
	public static ArrayList<BookmarkEntry> getBookmarks(int book) {
		SQLiteDatabase db = open();
		Cursor cursor = book == 0
				? db.rawQuery("SELECT bookId, MIN(pageId) FROM Bookmarks GROUP BY bookId ORDER BY bookId", null)
				: db.rawQuery("SELECT bookId, pageId FROM Bookmarks WHERE bookId = ? ORDER BY pageId",
						new String[] { String.valueOf(book) });
		ArrayList<BookmarkEntry> entries = new ArrayList<BookmarkEntry>();
		while (cursor.moveToNext())
			entries.add(new BookmarkEntry(cursor.getInt(0), cursor.getInt(1)));
		cursor.close();
		db.close();
		return entries;
	}
}
