package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class ShareHelper {

	/**
	 * Offers the text to the apps that take plain text, under the given chooser title.
	 */
	public static void share(Activity activity, String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
