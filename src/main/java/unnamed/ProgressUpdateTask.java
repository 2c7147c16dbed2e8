/*
 * When run, sets the given progress dialog to the progress value captured at construction. Each
 * update is a separate instance.
 */
package unnamed;

import android.app.ProgressDialog;

final class ProgressUpdateTask implements Runnable {

  private final ProgressDialog dialog;
  private final int progress;
  private BookCopyRunnable owner;

  ProgressUpdateTask( BookCopyRunnable owner, ProgressDialog dialog, int progress ) {
    this.owner = owner;

    this.dialog = dialog;
    this.progress = progress;
  }

  public final void run() {
    dialog.setProgress( progress );
  }
}
