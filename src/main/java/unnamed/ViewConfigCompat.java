/*
 * Chooses once, in a static initializer, how to read the paging touch slop. Honeycomb and later
 * read the paging slop, while older releases fall back to the ordinary scaled touch slop.
 */
package unnamed;

import android.os.Build;
import android.view.ViewConfiguration;

public class ViewConfigCompat {

	/**
	 * Set during class initialization, so it is ready before any call to getPagingTouchSlop.
	 */
	static SlopImpl impl;

	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			impl = new HoneycombImpl();
		} else {
			impl = new BaseImpl();
		}
	}

	public static int getPagingTouchSlop(ViewConfiguration configuration) {
		return impl.getPagingTouchSlop(configuration);
	}

	static interface SlopImpl {
		int getPagingTouchSlop(ViewConfiguration configuration);
	}

	static class BaseImpl implements SlopImpl {
		@Override
		public int getPagingTouchSlop(ViewConfiguration configuration) {
			return configuration.getScaledTouchSlop();
		}
	}

	static class HoneycombImpl implements SlopImpl {
		@Override
		public int getPagingTouchSlop(ViewConfiguration configuration) {
			return PagingSlopHelper.getPagingTouchSlop(configuration);
		}

	}

}
