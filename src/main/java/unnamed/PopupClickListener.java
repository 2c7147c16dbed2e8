/*
 * Click handler that builds a fresh ActionPopup over the current page on each click. It has the
 * page fill the popup's menu, then shows the popup anchored on the clicked view.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookPage.BookPage;

public final class PopupClickListener
implements View.OnClickListener {

	BookPage page;
	
	public PopupClickListener(BookPage page) {
		this.page = page;
	}
	
    @Override
	public final void onClick(View anchor) {
		page.menu = new ActionPopup(page.currentPage, 1);
		page.menu.listener = new PopupProgressListener(this);
		page.populateMenu(page.menu);
		page.menu.animationStyle = 4;
		page.menu.show(anchor);
	}

}
