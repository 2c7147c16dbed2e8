package android.support.v4.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Compile-only stand-in for the support library's ViewPager, with the members PositionComparator
 * and DelayedRunnable use. Nothing in the app creates a pager.
 */
public class ViewPager extends FrameLayout {
	public static class ItemInfo {
		public int position;
	}

	private int currentItem;

	public ViewPager(Context context) {
		super(context);
	}

	public void setCurrentItem(int item) {
		currentItem = item;
	}
}
