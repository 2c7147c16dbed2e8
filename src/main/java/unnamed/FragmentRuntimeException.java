/*
 * Unchecked Android runtime exception that carries only a message, with no cause.
 */
package unnamed;

import android.util.AndroidRuntimeException;

final class FragmentRuntimeException 
extends AndroidRuntimeException {

	public FragmentRuntimeException(String message) {
		super(message);
	}

}
