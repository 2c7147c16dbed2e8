package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * Calls into the platform {@link EdgeEffect}, available from API 14.
 *
 */
class EdgeEffectHelper {

	/**
	 * Needs API 14. EdgeEffectCompat only calls this class from that level up.
	 */
	public static Object newEdgeEffect(Context context) {
		return new EdgeEffect(context);
	}

	/**
	 * @param edge {@link EdgeEffect}
	 * @param width effect width in pixels
	 * @param height effect height in pixels
	 */
	public static void setEdgeSize(Object edge, int width, int height) {
		((EdgeEffect)edge).setSize(width, height);
	}
	
	/**
	 * Each method casts its argument, so anything other than an EdgeEffect throws
	 * ClassCastException.
	 */
	public static boolean isEffectFinished(Object edge) {
		return ((EdgeEffect)edge).isFinished();
	}
	
	/**
	 * Immediately finishes the effect.
	 */
	public static void finishEffect(Object edge) {
		((EdgeEffect)edge).finish();
	}
	
	/**
	 * Pulls the effect by the given distance; always returns true.
	 */
	public static boolean pullEffect(Object edge, float deltaDistance) {
		((EdgeEffect)edge).onPull(deltaDistance);
		return true;
	}

	/**
	 * Releases the effect.
	 *
	 * @return whether the effect has finished
	 */
	public static boolean releaseEffect(Object edge) {
		((EdgeEffect)edge).onRelease();
		// The finished state is read after the release, so an effect that ends at once reports
		// true.
		boolean isFinished = ((EdgeEffect)edge).isFinished();
		return isFinished;
	}
	
	/**
	 * Draws the effect.
	 *
	 * @param canvas the canvas to draw the effect onto
	 * @return true if the effect needs to be drawn again
	 */
	public static boolean drawEffect(Object edge, Canvas canvas) {
		return ((EdgeEffect)edge).draw(canvas);
	}

}
