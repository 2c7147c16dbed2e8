package unnamed;

import android.view.KeyEvent;

/**
 * Checks of key event meta states.
 *
 */
class KeyModifiers {
	
	/**
	 * Checks whether the meta state has exactly the given modifiers.
	 */
	public static boolean hasModifiers(int metaState, int keyCode) {
		// The second argument is handed to the platform as a modifier mask, not as a key code.
		return KeyEvent.metaStateHasModifiers(metaState, keyCode);
	}

	/**
	 * Checks whether the meta state has no modifiers.
	 */
	public static boolean hasNoModifiers(int metaState) {
		return KeyEvent.metaStateHasNoModifiers(metaState);
	}

}
