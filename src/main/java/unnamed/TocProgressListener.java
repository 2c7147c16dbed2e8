/*
 * Forwards popup progress to the table of contents by posting a TocUpdateRunnable to its list
 * view, which runs it on the UI thread.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookTOC;

public final class TocProgressListener implements ActionPopup.ProgressListener
{
		TocButtonListener owner;

		TocProgressListener(TocButtonListener owner) {
			this.owner = owner;
		}

		public TocProgressListener() {
		}

		@Override
		public final void onProgress(int ignored, final int currentPageIndex) {
			BookTOC.getTocList(owner.toc).post(new TocUpdateRunnable(this, currentPageIndex));
		}
	}
