package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The Cancel button of a single-book download dialog (main screen, SubBookList, BookPage). The
 * button closes the dialog; the download sees the flag, stops and deletes its partial file.
 */
public final class CancelDownloadListener implements DialogInterface.OnClickListener {

	public CancelDownloadListener(Activity activity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppState.cancelled = true;
	}
}
