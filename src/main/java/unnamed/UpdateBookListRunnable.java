/*
 * Refreshes the book list screen once loading finishes. It sets a new adapter over the loaded
 * books, puts the category title in the header and shows or hides the result count. It then tells
 * AppConfig that loading is done and fits the header text to its box.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;
import org.braneTor.braneTorBooksCollections.alWahid.R;
import org.braneTor.braneTorBooksCollections.alWahid.Util.AutoResizeTextView;

final class UpdateBookListRunnable implements Runnable
{
		private BookListLoader loader;
		private final int count;

		UpdateBookListRunnable(BookListLoader bookListLoader, int count) {
			this.loader = bookListLoader;
			this.count = count;
		}

		@Override
		public final void run() {
			BookList.getBookListView(this.loader.list).setAdapter(new BookListAdapter(BookList.getBooks(this.loader.list), BookList.getContext(this.loader.list)));
			BookList.getHeaderView(this.loader.list).setText(BookList.getCategoryTitle(this.loader.list));
			
			// A count of zero hides the counter but keeps its space, since an INVISIBLE view still
			// takes part in layout.
			if (this.count == 0) {
				BookList.getResultCountView(this.loader.list).setVisibility(View.INVISIBLE);
			}
			else {
				BookList.getResultCountView(this.loader.list).setVisibility(View.VISIBLE);
				String resultText = String.format(BookList.getContext(this.loader.list).getString(R.string.ResultCount),DigitConverter.convertDigits(Integer.toString(this.count)));
				BookList.getResultCountView(this.loader.list).setText(resultText);
			}

			AppConfig.notifyLoaded();
			AutoResizeTextView view = BookList.getHeaderView(this.loader.list);
			// The usable text area is the view size minus padding: a 300-pixel-wide view with 10
			// pixels of padding on each side gives 280.
			int textHeight = view.getHeight() - view.getPaddingBottom() - view.getPaddingTop();
			int textWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
			view.resizeText(textWidth, textHeight);
		}
	}
