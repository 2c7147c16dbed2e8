package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.BookServer;

/**
 * What the tests share: the start-up that braneTorBooks.onCreate runs after its licence check, the
 * book server stand-in, and a trap for System.exit.
 */
public final class TestSupport {
	/**
	 * The books folder, the font, the settings, the copies of the bundled files and the stored
	 * language, as braneTorBooks.onCreate sets them up after its licence check.
	 */
	public static Application prepareApp() throws IOException {
		Application app = RuntimeEnvironment.getApplication();
		AppState.queue.clear();
		AppState.listener = null;
		AppConfig.notifyLoaded();
		// the primary storage is mounted, so the books folder lies in Robolectric's temporary folder
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppConfig.booksDirectory = StorageUtil.resolveBooksDirectory(app);
		new File(AppConfig.booksDirectory).mkdirs();
		AppConfig.fontName = AppConfig.resolveFontName(app);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
		if (!preferences.getString("AppLang", "0").equals("0"))
			AppConfig.applyLanguage(preferences.getString("AppLang", "1"), app);
		AppConfig.loadConfig();
		if (!AppConfig.isCopied("1"))
			AppConfig.copyAssetFile(app, AppConfig.bookListAsset);
		if (!AppConfig.isCopied("0")) {
			AppConfig.copyAssetFile(app, AppConfig.versionAsset);
			preferences.edit().putFloat("LocalVer", 1).commit();
		}
		if (!AppConfig.isCopied("2"))
			AppConfig.copyAssetFile(app, BookmarkUtil.bookmarkAsset);
		return app;
	}

	/**
	 * Starts stubs/BookServer on a free loopback port and points the ServerUrl setting at it.
	 */
	public static HttpServer startServer() throws IOException {
		HttpServer server = BookServer.start(0, new File("stubs/books"));
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("ServerUrl", "http://" + server.getAddress().getHostString() + ":"
						+ server.getAddress().getPort() + "/")
				.commit();
		return server;
	}

	/**
	 * Makes the downloaded copy of a book one version older than the server's, which holds the
	 * catalogue's version.
	 */
	public static void makeOutdated(int bookId) {
		SQLiteDatabase book = SQLiteDatabase.openDatabase(AppConfig.booksDirectory + "Book-" + bookId + ".db", null,
				SQLiteDatabase.OPEN_READWRITE);
		book.setVersion(book.getVersion() - 1);
		book.close();
	}

	/**
	 * Runs the code and tells whether it called System.exit, which is stopped.
	 */
	public static boolean trapExit(Runnable code) {
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new ExitTrapped();
			}

			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkPermission(Permission permission, Object context) {
			}
		});
		try {
			code.run();
			return false;
		} catch (Throwable thrown) {
			for (Throwable cause = thrown; cause != null; cause = cause.getCause()) {
				if (cause instanceof ExitTrapped)
					return true;
			}
			throw thrown;
		} finally {
			System.setSecurityManager(previous);
		}
	}

	/**
	 * Runs the main looper until the condition holds; fails after ten seconds.
	 */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not met in 10 s");
			Thread.sleep(20);
		}
	}

	private static final class ExitTrapped extends SecurityException {
	}
}
