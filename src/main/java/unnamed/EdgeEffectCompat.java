/*
 * Gives scrolling code one edge-glow object that works on every API level. A static block picks
 * one EdgeEffectImpl for the whole process. On API 14 and up, that implementation forwards each
 * call to EdgeEffectHelper, which casts the effect object to the platform EdgeEffect. Below API
 * 14, a stub does nothing. Each instance creates its effect once in the constructor and passes it
 * to the chosen implementation on every later call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;

/**
 * Wraps the platform EdgeEffect where it exists (API 14 and up);
 * on older devices every call does nothing.
 *
 */
public class EdgeEffectCompat {
	
	/**
	 * Every method takes the effect as a plain Object that the same implementation's createEffect
	 * produced.
	 */
	interface EdgeEffectImpl {
		Object createEffect(Context context);
        void setEffectSize(Object object, int i, int j);
        
        boolean isEffectFinished(Object object);
        boolean pullEffect(Object o, float f);
        boolean drawEffect(Object object, Canvas canvas);
        
        void finishEffect(Object object);
        boolean releaseEffect(Object object);
	}
	
	static class EdgeEffectApi14
	implements EdgeEffectImpl {
		
		@Override
		public Object createEffect(Context context) {
			return EdgeEffectHelper.newEdgeEffect(context);
		}

		@Override
		public void setEffectSize(Object edge, int i, int j) {
			EdgeEffectHelper.setEdgeSize(edge, i, j);
		}

		@Override
		public boolean isEffectFinished(Object edge) {
			return EdgeEffectHelper.isEffectFinished(edge);
		}

		@Override
		public void finishEffect(Object edge) {
			EdgeEffectHelper.finishEffect(edge);
		}

		@Override
		public boolean pullEffect(Object edge, float f) {
			return EdgeEffectHelper.pullEffect(edge, f);
		}

		@Override
		public boolean releaseEffect(Object edge) {
			return EdgeEffectHelper.releaseEffect(edge);
		}
		
		@Override
		public boolean drawEffect(Object edge, Canvas canvas) {
			return  EdgeEffectHelper.drawEffect(edge, canvas);
		}
		
	}	
	
	/**
	 * Used below API 14. createEffect returns null, so each instance holds a null effect that no
	 * method here dereferences. isEffectFinished reports true so callers treat the edge as idle,
	 * and pull, release and draw report false.
	 */
	static class EdgeEffectStub
	implements EdgeEffectImpl {

		@Override	
		public Object createEffect(Context context) {
			return null;
		}

		@Override
		public void setEffectSize(Object effect, int i, int j) { }

		@Override
		public boolean isEffectFinished(Object effect) {
			return true;
		}

		@Override
		public void finishEffect(Object effect) { }

		@Override
		public boolean pullEffect(Object effect, float f) {
			return false;
		}

		@Override
		public boolean releaseEffect(Object effect) {
			return false;
		}

		@Override
		public boolean drawEffect(Object effect, Canvas canvas) {
			return false;
		}

	}
	
	// ===========================================================
	// Fields
	// ===========================================================
	private static EdgeEffectImpl impl;
	
	static { // EdgeEffect is available from API 14
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			impl = new EdgeEffectApi14();
		else
			impl = new EdgeEffectStub();
	}
	
	
	
	
	/**
	 * Created once per instance by the static implementation; null when the stub is in use.
	 */
	private Object effect;
	
	
	
	
	// ===========================================================
	// Constructors
	// ===========================================================
	public EdgeEffectCompat(Context context) {
		effect = impl.createEffect(context);
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public void setSize(int width, int height) {
		impl.setEffectSize(effect, width, height);
	}

	public boolean isFinished() {
		return impl.isEffectFinished(effect);
	}

	public void finish() {
		impl.finishEffect(effect);
	}

	public boolean pull(float deltaDistance) {
		return impl.pullEffect(effect, deltaDistance);
	}

	/**
	 * On API 14 and up, returns whether the effect has finished after being released.
	 */
	public boolean release() {
		return impl.releaseEffect(effect);
	}

	/**
	 * Draws the effect onto the given canvas.
	 */
	public boolean draw(Canvas canvas) {
		return impl.drawEffect(effect, canvas);
	}

}
