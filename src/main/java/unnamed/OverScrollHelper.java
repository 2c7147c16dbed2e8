/*
 * Returns a view's over-scroll mode through a static call.
 */
package unnamed;

import android.view.View;

class OverScrollHelper
{
  public static int getOverScrollMode(View view)
  {
    return view.getOverScrollMode();
  }
}
