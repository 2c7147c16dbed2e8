package unnamed;

/**
 * Runs the chosen reader menu action on the page's handler.
 */
final class PageRunnable implements Runnable {

	private PopupProgressListener listener;
	private final int action;

	PageRunnable(PopupProgressListener listener, int action) {
		this.listener = listener;
		this.action = action;
	}

	@Override
	public final void run() {
		listener.owner.page.performMenuAction(action);
	}
}
