package unnamed;

/**
 * Posted so the search progress position reaches the activity's progress bar when run.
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
