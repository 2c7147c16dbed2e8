package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookPage.BookPage;

/**
 * A footnote link: a tap hands its url to BookPage.updatePageNumber.
 */
public final class LinkSpan extends ClickableSpan {

	private BookPage page;
	private final String url;

	public LinkSpan(BookPage page, String url) {
		this.page = page;
		this.url = url;
	}

	@Override
	public final void onClick(View widget) {
		BookPage.updatePageNumber(page, url);
	}
}
