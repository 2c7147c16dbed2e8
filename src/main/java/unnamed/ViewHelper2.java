package unnamed;

import android.view.View;

class ViewHelper2
{
  public static boolean canScrollHorizontally(View paramView, int paramInt)
  {
    return paramView.canScrollHorizontally(paramInt);
  }
  
  /**
   * The Object argument is cast, so anything other than a View.AccessibilityDelegate throws
   * ClassCastException.
   */
  public static void setAccessibilityDelegate(View paramView, Object paramObject)
  {
    paramView.setAccessibilityDelegate((View.AccessibilityDelegate)paramObject);
  }
}
