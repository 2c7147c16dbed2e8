package unnamed;

import android.widget.TextView;

/**
 * Holder of a callback interface that binds data to a TextView.
 */
public abstract class TextViewBinderBase {
	/**
	 * The type parameter D is not used by bindText; the text view is its only input.
	 */
	public interface TextBinder<D> {
		/**
		 * Binds the item to the given text view.
		 */
		void bindText(TextView textView);
	}
}
