/*
 * Moves the reader to the seek bar's position only when the drag ends, so moving the thumb loads
 * no pages.
 */
package unnamed;

import android.widget.SeekBar;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookPage.BookPage;

/**
 * Loads the page the seek bar is left at.
 */
public final class PageSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	private BookPage page;

	public PageSeekBarListener(BookPage page) {
		this.page = page;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// The progress value is taken as the page id and stored on the page before the load uses
		// it.
		page.pageId = seekBar.getProgress();
		BookPage.loadPage(page, page.bookId, page.pageId);
	}
}
