/*
 * Thin static wrappers that forward animation-timed invalidation and accessibility importance
 * calls straight to the given View.
 */
package unnamed;

import android.view.View;

public class ViewHelper {

	public static void postInvalidateOnAnimation(View view) {
		view.postInvalidateOnAnimation();
	}

	public static int getImportantForAccessibility(View view) {
		return view.getImportantForAccessibility();
	}
	
	public static void setImportantForAccessibility(View view, int mode) {
		view.setImportantForAccessibility(mode);
	}
}
