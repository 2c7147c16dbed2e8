package unnamed;

import android.graphics.Typeface;

/**
 * One entry of an ActionPopup menu: the id handed back on a tap, its text, font and text size in
 * pixels.
 */
public final class OptionsMenuItem {
	public final int id;
	public final String title;
	public final Typeface typeface;
	public final int textSize;

	public OptionsMenuItem(int id, String title, Typeface typeface, int textSize) {
		this.id = id;
		this.title = title;
		this.typeface = typeface;
		this.textSize = textSize;
	}
}
