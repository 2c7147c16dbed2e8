package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookTOC;

public final class TocButtonListener implements View.OnClickListener {

	BookTOC toc;

	public TocButtonListener(BookTOC toc) {
		this.toc = toc;
	}

	@Override
	public final void onClick(View v) {
		ActionPopup popup = new ActionPopup(toc.context, 1);
		popup.listener = new TocProgressListener(this);
		// The popup goes to the TOC screen before its animation style is set and it is shown at the
		// clicked view.
		toc.showPopup(popup);
		popup.animationStyle = 4;
		popup.show(v);

	}

}
