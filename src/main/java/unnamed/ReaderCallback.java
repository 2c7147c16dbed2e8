package unnamed;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookPage.BookPage;

/**
 * Shows what UpdateChecker loaded for a BookPage. The finished request is kept, because the
 * footnote arrives afterwards in onLoadComplete.
 */
public final class ReaderCallback {

	private BookPage page;
	private UpdateChecker.Request request;

	public ReaderCallback(BookPage page) {
		this.page = page;
	}

	public final void onLoadStart() {
		BookPage.getLoadingProgress(page).setVisibility(View.VISIBLE);
	}

	public final void onLoadFinish(UpdateChecker.Request request) {
		this.request = request;
		// A link within the book or to another downloaded one loads in place without setting these.
		page.pageId = request.requestCode;
		page.bookId = request.mode;
		BookPage.getLoadingProgress(page).setVisibility(View.INVISIBLE);
		page.content.setText(Html.fromHtml(TextUtils.join("<br>", request.items)));
		BookPage.getTitleView(page).setText(BookPage.getDisplayTitle(page));
		BookPage.updatePageNumber(page);
		BookPage.getSeekBar(page).setProgress(page.pageId);
		// No previous page before page 1 and no next page after the last one.
		BookPage.getPreviousButton(page).setVisibility(page.pageId <= 1 ? View.INVISIBLE : View.VISIBLE);
		BookPage.getForwardButton(page).setVisibility(page.pageId >= BookPage.getMaxPage(page) ? View.INVISIBLE : View.VISIBLE);
		// false only reads whether this page is bookmarked
		boolean bookmarked = BookmarkUtil.toggleBookmark(page.bookId, page.pageId, false);
		BookPage.getBookmarkActiveButton(page).setVisibility(bookmarked ? View.VISIBLE : View.INVISIBLE);
	}

	public final void onLoadComplete() {
		page.showFootnote(Html.fromHtml(request.message));
	}
}
