package unnamed;

/**
 * Posted so the chosen popup item reaches the full-text search screen's menu handler when run.
 */
final class DelayedCallRunnable implements Runnable
{
		private FullTextSearchListener listener;
		private final int position;

		DelayedCallRunnable(FullTextSearchListener fullTextSearchListener, int position) {
			this.listener = fullTextSearchListener;
			this.position = position;
		}

		@Override
		public final void run() {
			this.listener.holder.search.updateProgress(this.position);
		}
	}
