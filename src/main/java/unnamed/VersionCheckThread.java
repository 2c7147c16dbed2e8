package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;
import org.braneTor.braneTorBooksCollections.alWahid.R;

/**
 * Asks the server for the latest app and data versions (stored by SettingsUpdater), then opens the
 * library on the UI thread, whether or not the server answered.
 */
public final class VersionCheckThread extends Thread {

	/** The "ac" parameter of the version request. */
	private static final int VERSION_ACTION = 1;

	final braneTorBooks activity;

	public VersionCheckThread(braneTorBooks activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		String serverUrl = prefs.getString("ServerUrl", activity.getString(R.string.ServerUrl));
		int language = Integer.parseInt(prefs.getString("AppLang", "1"));

		AuthenticatedRequest request = new AuthenticatedRequest(activity, serverUrl, 0, null, null, null,
				VERSION_ACTION, language, "", "");
		request.execute(new AuthenticatedRequest.SettingsUpdater(activity));
		try {
			request.join();
		} catch (InterruptedException e) {
		}

		braneTorBooks.getHandler().post(new ShowBooksRunnable(this));
	}
}
