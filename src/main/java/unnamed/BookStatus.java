package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/**
 * Whether a book is downloaded and current, and whether the device is online.
 */
public final class BookStatus {
	public static boolean isDownloaded(int bookId) {
		return new File(AppConfig.booksDirectory + "Book-" + bookId + ".db").exists();
	}

	/**
	 * True when the downloaded copy's version (its user_version) is older than the catalogue's.
	 */
	public static boolean isOutdated(int bookId) {
		if (!isDownloaded(bookId))
			return false;
		int local;
		SQLiteDatabase book = SQLiteDatabase.openDatabase(AppConfig.booksDirectory + "Book-" + bookId + ".db", null,
				SQLiteDatabase.OPEN_READONLY);
		try {
			local = book.getVersion();
		} finally {
			book.close();
		}
		String version = AppConfig.readCatalogue("SELECT Version FROM Books WHERE Id = ?", bookId);
		return version.length() > 0 && local < Integer.parseInt(version);
	}

	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
