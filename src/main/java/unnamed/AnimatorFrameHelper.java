/*
 * Exposes ValueAnimator's global frame delay, in milliseconds, through a static package-level
 * call.
 */
package unnamed;

import android.animation.ValueAnimator;

class AnimatorFrameHelper
{
  static long getFrameDelay()
  {
    return ValueAnimator.getFrameDelay();
  }
}
