/*
 * Applies sync progress messages to the Sync screen's views, chosen by msg.what. Code 0 sets the
 * status text, 1 sets the progress bar, 2 sets the detail text, 3 shows an AlertDialog.Builder and
 * 4 sets the count text. Other codes are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;

public final class SyncMessageHandler extends Handler {

  private final TextView detailText;
  private final TextView countText;
  private final TextView statusText;
  private final ProgressBar progressBar;

  private Sync sync;

  public SyncMessageHandler( Sync sync, TextView statusText, ProgressBar bar, TextView detail, TextView countText ) {
    this.sync = sync;

    this.statusText = statusText;
    progressBar = bar;
    detailText = detail;
    this.countText = countText;
  }

  public final void handleMessage( Message msg ) {
    switch (msg.what) {
      default:
        return;
      case 0:
        statusText.setText( (String) msg.obj );
        return;
      case 1:
        // obj must be an Integer: another type throws ClassCastException, and null throws
        // NullPointerException.
        progressBar.setProgress( ((Integer) msg.obj).intValue() );
        return;
      case 2:
        detailText.setText( (String) msg.obj );
        return;
      // obj must be an AlertDialog.Builder; the dialog is shown on this handler's thread.
      case 3:
        ((AlertDialog.Builder) msg.obj).show();
        return;
      case 4:
        String str = (String) msg.obj;
        countText.setText( str );
    }
  }

}
