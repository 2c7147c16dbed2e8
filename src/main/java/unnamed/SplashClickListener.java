package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.SplashiShiaBook;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

/**
 * A tap on the splash image opens the main screen now, unless the delayed redirect already did.
 */
public final class SplashClickListener implements View.OnClickListener {

	private SplashiShiaBook splash;

	public SplashClickListener(SplashiShiaBook splash) {
		this.splash = splash;
	}

	@Override
	public final void onClick(View view) {
		if (!splash.navigated) {
			splash.navigated = true;
			splash.startActivity(new Intent(splash, braneTorBooks.class));
			splash.finish();
		}
	}
}
