/*
 * Runnable that sets the progress of the dialog reached through task.owner.dialog to the value
 * given at construction.
 */
package unnamed;

final class ProgressUpdateRunnable implements Runnable {
	private ProgressTask task;
	private final int progress;

	ProgressUpdateRunnable(ProgressTask task, int progress)
	{
            this.task = task;
            this.progress = progress;
	}

	@Override
	public final void run()
	{
            task.owner.dialog.setProgress(progress);
	}
}
