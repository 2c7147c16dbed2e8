/*
 * Builds a popup menu whose content is a white LinearLayout of black TextViews, one per
 * OptionsMenuItem passed to addItem. An item's position is its index in the layout when it was
 * added. A tap passes that index and the item's id to listener, if one is set, and then dismisses
 * the popup. show(anchor) drops the popup below the anchor view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup menu: a column of item texts. A tap on an item calls listener.onProgress(index, item id)
 * and closes the popup.
 */
public class ActionPopup extends BasePopupWindow implements PopupWindow.OnDismissListener {
	public interface ProgressListener {
		void onProgress(int position, int itemId);
	}

	public ProgressListener listener;
	// 4 opens and closes the popup with the dialog animation
	public int animationStyle;
	private final Activity activity;
	private final LinearLayout items;

	public ActionPopup(Activity activity) {
		this(activity, LinearLayout.VERTICAL);
	}

	public ActionPopup(Activity activity, int orientation) {
		super(activity);
		this.activity = activity;
		items = new LinearLayout(activity);
		items.setOrientation(orientation);
		items.setBackgroundColor(Color.WHITE);
		setContentView(items);
		setOnDismissListener(this);
	}

	public void addItem(final OptionsMenuItem item) {
		// Read before addView, so the first item gets 0 and the second 1; the click handler keeps
		// this number.
		final int position = items.getChildCount();
		TextView text = new TextView(activity);
		text.setText(item.title);
		text.setTypeface(item.typeface);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.textSize);
		text.setTextColor(Color.BLACK);
		text.setPadding(24, 12, 24, 12);
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onProgress(position, item.id);
				// The popup is dismissed whether or not a listener is set.
				dismiss();
			}
		});
		items.addView(text);
	}

	public void show(View anchor) {
		show();
		if (animationStyle == 4)
			popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.showAsDropDown(anchor);
	}

	@Override
	public void onDismiss() {
	}
}
