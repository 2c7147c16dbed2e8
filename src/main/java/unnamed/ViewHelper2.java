/*
 * Static pass-throughs for a view's horizontal scroll check and its accessibility delegate; the
 * delegate object is cast to View.AccessibilityDelegate.
 */
package unnamed;

import android.view.View;

class ViewHelper2
{
  public static boolean canScrollHorizontally(View view, int direction)
  {
    return view.canScrollHorizontally(direction);
  }
  
  public static void setAccessibilityDelegate(View view, Object delegate)
  {
    view.setAccessibilityDelegate((View.AccessibilityDelegate)delegate);
  }
}
