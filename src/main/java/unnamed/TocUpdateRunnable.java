package unnamed;

/**
 * Runs the chosen table-of-contents menu item on the UI thread.
 */
final class TocUpdateRunnable implements Runnable {

	private TocProgressListener listener;
	private final int itemId;

	TocUpdateRunnable(TocProgressListener listener, int itemId) {
		this.listener = listener;
		this.itemId = itemId;
	}

	@Override
	public final void run() {
		listener.owner.toc.handleMenuItem(itemId);
	}
}
