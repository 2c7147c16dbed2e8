/*
 * Receives download callbacks and turns them into Messages for the sync screen's handler, so the
 * UI work happens on that handler's thread. Each progress call sends the total count (what 1), the
 * current book title (what 2) and a status line (what 0). It also sends a numbered downloading
 * line (what 4) when the book changes. When the queue is empty and the screen is active, a
 * finished dialog is built and sent as what 3.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Message;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alWahid.R;

public final class DownloadStatusReporter implements DownloadListener {

	final Sync syncActivity;
	private final SyncMessageHandler handler;

	private String currentBookTitle;
	/**
	 * Id of the last book whose title was looked up; it stays 0, with an empty title, until the
	 * first progress call.
	 */
	private int currentBookId;

	public DownloadStatusReporter(Sync sync, SyncMessageHandler h) {
		this.syncActivity = sync;
		this.handler = h;
		this.currentBookTitle = "";
		this.currentBookId = 0;
	}

	@Override
	public final void onDownloadsFinished() {
		// Nothing is sent while books are still queued or while the sync screen is inactive, so
		// the dialog is built only after the last queued download.
		if (AppState.queue.size() <= 0 && Sync.isActive(this.syncActivity)) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this.syncActivity);
			dialog.setMessage(this.syncActivity.getString(R.string.dlg_dlFinishedMessage));
			dialog.setTitle(this.syncActivity.getString(R.string.dlg_dlFinishedTitle));
			dialog.setPositiveButton("OK", new FinishedDialogClickListener(this));

			Message msg = handler.obtainMessage();
			msg.obj = dialog;
			msg.what = 3;
			handler.sendMessage(msg);
		}
	}

	@Override
	public final void onProgress(int totalBooks, int bookId, AppState.DownloadState downloadState, int totalBytes,
			int bytesDownloaded) {

		try {
			// Title lookup and the what 4 message run only when the book id changes. Later
			// progress for the same book reuses the cached title; a failed lookup is tried again.
			if (this.currentBookId != bookId) {
				this.currentBookTitle = AppConfig.getBookTitle(bookId);
				this.currentBookId = bookId;
				Message bookMessage = handler.obtainMessage();
				String msg5 = this.syncActivity.getString(R.string.report_downloadingBook);
				String current = Integer.toString(AppState.currentIndex);
				String count = Integer.toString(AppState.totalCount);
				bookMessage.obj = String
						.format(msg5, new Object[] { DigitConverter.convertDigits(current), DigitConverter.convertDigits(count) });
				bookMessage.what = 4;
				handler.sendMessage(bookMessage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Sent on every call, even when the book has not changed.
		Message m = handler.obtainMessage();
		m.obj = new Integer(totalBooks);
		m.what = 1;
		handler.sendMessage(m);

		Message titleMessage = handler.obtainMessage();
		// Holds the cached title. If the lookup above threw before updating it, this is still the
		// previous book's title.
		titleMessage.obj = currentBookTitle;
		titleMessage.what = 2;
		handler.sendMessage(titleMessage);

		String message = "";

		// For Downloading, both byte counts are divided by 1048576 and shown with two decimals, so
		// 3145728 of 10485760 gives "3.00" and "10.00". Prepareing gives the preparing text, and
		// any other state sends an empty status.
		if (downloadState == AppState.DownloadState.Downloading) {
			String downloadedStr = String.format("%.02f", bytesDownloaded / 1048576f);
			String totalStr = String.format("%.02f", totalBytes / 1048576f);
			message = String
					.format(this.syncActivity.getString(R.string.status_downlaodingReport), DigitConverter.convertDigits(downloadedStr), DigitConverter.convertDigits(totalStr));

		} else if (downloadState == AppState.DownloadState.Prepareing) {
			message = this.syncActivity.getString(R.string.status_preparing);
		}

		Message statusMessage = handler.obtainMessage();
		statusMessage.obj = message;
		statusMessage.what = 0;
		handler.sendMessage(statusMessage);
	}

}
