/*
 * Forwards popup progress to the page's handler by posting a PageRunnable with the reported
 * position; the first argument is ignored.
 */
package unnamed;

public final class PopupProgressListener
implements ActionPopup.ProgressListener  {

	PopupClickListener owner;
	
	PopupProgressListener(PopupClickListener clickListener) {
		this.owner = clickListener;
	}

	public PopupProgressListener() { }

	@Override
	public final void onProgress(int i, int position) {
		owner.page.handler.post(new PageRunnable(this, position));
	}
}
