package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * Loads the app's font from assets/fonts.
 */
public final class FontLoader {
	public static Typeface load(AssetManager assets) {
		return Typeface.createFromAsset(assets, "fonts/" + AppConfig.fontName);
	}
}
