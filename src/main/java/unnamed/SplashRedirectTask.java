package unnamed;

import android.content.Intent;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.SplashiShiaBook;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

/**
 * Runs when the splash delay ends and opens the main screen, unless a tap already did.
 */
public final class SplashRedirectTask implements Runnable {

	private SplashiShiaBook splash;

	public SplashRedirectTask(SplashiShiaBook splash) {
		this.splash = splash;
	}

	@Override
	public final void run() {
		if (!splash.navigated) {
			splash.navigated = true;
			splash.startActivity(new Intent(splash, braneTorBooks.class));
			splash.finish();
		}
	}
}
