/*
 * Static pass-throughs to MotionEvent's multi-pointer accessors. findPointerIndex returns -1 for
 * an id not in the event, and the others expect an index from 0 up to getPointerCount() minus one.
 */
package unnamed;

import android.view.MotionEvent;

class MotionEventHelper
{
  public static int findPointerIndex(MotionEvent event, int pointerId)
  {
    return event.findPointerIndex(pointerId);
  }
  
  public static int getPointerId(MotionEvent event, int pointerIndex)
  {
    return event.getPointerId(pointerIndex);
  }
  
  public static float getX(MotionEvent event, int pointerIndex)
  {
    return event.getX(pointerIndex);
  }
  
  public static float getY(MotionEvent event, int pointerIndex)
  {
    return event.getY(pointerIndex);
  }
}
