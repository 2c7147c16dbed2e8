/*
 * Touch listener tied to a BasePopupWindow. Returning true consumes the outside touch, while false
 * passes every other event on to normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class DismissOnBackListener implements View.OnTouchListener {

	private BasePopupWindow owner;

	DismissOnBackListener(BasePopupWindow popup) {
		this.owner = popup;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// 4 is MotionEvent.ACTION_OUTSIDE: a touch outside the popup closes it
		if (event.getAction() == 4) {
			this.owner.popupWindow.dismiss();
			return true;
		}
		return false;
	}
}
