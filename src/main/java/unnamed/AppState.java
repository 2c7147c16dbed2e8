package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import org.braneTor.braneTorBooksCollections.alWahid.R;

/**
 * The download queue and the downloads themselves. A book is fetched from the ServerUrl setting
 * into booksDirectory as "Book-<id>.db".
 */
public final class AppState {
	public enum DownloadState { Prepareing, Downloading }

	// book ids waiting to download, in order
	public static final Vector<Integer> queue = new Vector<Integer>();
	public static boolean busy = false;
	public static DownloadState state = DownloadState.Prepareing;
	public static int currentIndex = 0;
	public static int totalCount = 0;
	// set by a Cancel button; the running download stops and leaves no file
	public static volatile boolean cancelled = false;
	public static DownloadListener listener;

	public static void enqueue(int bookId) {
		if (!queue.contains(bookId))
			queue.add(bookId);
	}

	public static void dequeue(int bookId) {
		queue.remove(Integer.valueOf(bookId));
	}

	/**
	 * A book downloaded on its own no longer waits in the queue.
	 */
	public static void markDownloaded(int bookId) {
		dequeue(bookId);
	}

	/**
	 * Downloads the queued books in order on a worker thread, reporting to listener, which is told
	 * onDownloadsFinished once the queue is empty. A book that fails is dropped from the queue.
	 */
	public static void processQueue(final Context context) {
		busy = true;
		currentIndex = 0;
		new Thread() {
			@Override
			public void run() {
				while (true) {
					int bookId;
					synchronized (queue) {
						if (queue.isEmpty())
							break;
						bookId = queue.get(0);
					}
					currentIndex++;
					totalCount = currentIndex - 1 + queue.size();
					fetch(context, bookId, null, null);
					dequeue(bookId);
				}
				busy = false;
				if (listener != null)
					listener.onDownloadsFinished();
			}
		}.start();
	}

	/**
	 * Downloads one book on the calling thread; progress 0-100 is posted to the dialog.
	 */
	public static void downloadBook(Context context, int bookId, ProgressDialog dialog, Handler handler) {
		fetch(context, bookId, dialog, handler);
	}

	private static void fetch(Context context, int bookId, final ProgressDialog dialog, Handler handler) {
		cancelled = false;
		state = DownloadState.Prepareing;
		report(bookId, 0, 0, 0, dialog, handler);
		File book = new File(AppConfig.booksDirectory + "Book-" + bookId + ".db");
		File part = new File(book.getPath() + ".part");
		try {
			String server = PreferenceManager.getDefaultSharedPreferences(context).getString("ServerUrl",
					context.getString(R.string.ServerUrl));
			HttpURLConnection connection = (HttpURLConnection) new URL(server + book.getName()).openConnection();
			int total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			int done = 0;
			int read;
			state = DownloadState.Downloading;
			while (!cancelled && (read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				done += read;
				report(bookId, total > 0 ? (int) (done * 100L / total) : 0, total, done, dialog, handler);
			}
			out.close();
			in.close();
			if (!cancelled)
				part.renameTo(book);
		} catch (IOException e) {
			e.printStackTrace();
		}
		part.delete();
	}

	private static void report(int bookId, final int percent, int total, int done, final ProgressDialog dialog,
			Handler handler) {
		if (dialog != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					dialog.setProgress(percent);
				}
			});
		} else if (listener != null) {
			listener.onProgress(percent, bookId, state, total, done);
		}
	}
}
