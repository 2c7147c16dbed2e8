package org.braneTor.braneTorBooksCollections.alWahid.Util;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView whose text size shrinks until its text fits a given area.
 */
public class AutoResizeTextView extends TextView 
{
	private static final float minTextSize = 8;

	public AutoResizeTextView(Context context) 
	{
		super(context);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	/**
	 * Lowers the text size one pixel at a time until the wrapped text is no taller than height
	 * (or the size reaches minTextSize). Does nothing for an empty text or a width or height <= 0.
	 */
	public void resizeText(int width, int height) 
	{
		CharSequence text = getText();
		if (text == null || text.length() == 0 || width <= 0 || height <= 0)
			return;

		TextPaint paint = new TextPaint(getPaint());
		float size = getTextSize();
		while (size > minTextSize) 
		{
			paint.setTextSize(size);
			StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
			if (layout.getHeight() <= height)
				break;
			size--;
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
