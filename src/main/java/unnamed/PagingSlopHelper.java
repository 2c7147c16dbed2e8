/*
 * Used on ViewConfigCompat's newer-release path to read the scaled paging touch slop.
 */
package unnamed;

import android.view.ViewConfiguration;

class PagingSlopHelper {
	public static int getPagingTouchSlop(ViewConfiguration configuration) {
		return configuration.getScaledPagingTouchSlop();
	}
}
