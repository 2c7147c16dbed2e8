package unnamed;

import android.support.v4.view.ViewPager;

/**
 * Compile-only stand-in: the holder DelayedRunnable reaches the pager through. Nothing creates one.
 */
final class PageHolder {
	static final class Page {
		ViewPager pager;
	}

	Page page;
}
