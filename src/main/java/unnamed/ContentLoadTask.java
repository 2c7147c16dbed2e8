package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Runs one load for owner.pending off the UI thread. Start, finish (after a load that worked) and
 * completion are posted to owner.handler only when owner.callback is set.
 */
final class ContentLoadTask implements Runnable {

  private final Context context;
  private UpdateChecker owner;

  ContentLoadTask( UpdateChecker owner, Context context ) {
    this.owner = owner;

    this.context = context;
  }

  public final void run() {
    if (owner.callback != null)
      owner.handler.post( new LoadStartNotifier( owner, owner.pending ) );

    UpdateChecker.Request request = owner.pending;

    ArrayList<String> items = null;
    boolean loaded = false;
    try {
      // Request code 0 loads items locally by mode. Any other code queries with code, mode, title
      // and showDialog.
      if (request.requestCode == 0) {
        items = AppConfig.loadItems( this.context, request.mode );
      } else {
        items = AppConfig.queryItems( request.requestCode, request.mode, request.title, request.showDialog );
        // the last entry carries the message, not an item
        // An empty result throws here, so the load counts as failed.
        request.message = items.get( items.size() - 1 );
        items.remove( items.size() - 1 );
      }

      // Reached only without an exception. After a failure, items is left as it was.
      request.items = items;
      loaded = true;
    } catch (Exception e) {
    }

    // A failed load is not reported as finished: the page keeps its loading state.
    if (loaded && owner.callback != null)
      owner.handler.post( new LoadFinishNotifier( owner, owner.pending ) );

    // Completion is posted only for cancelable requests with a non-empty message.
    if (owner.pending.cancelable && (owner.pending.message.length() > 0)) {
      if (owner.callback != null)
        owner.handler.post( new LoadCompleteNotifier( owner, owner.pending ) );
    }

    // This load is over. While owner.checking is set, the next queued request starts from here.
    owner.running = false;
    if (owner.checking) {
      owner.runQueued( this.context );
      return;
    }

    if (owner.checking)
      owner.runQueued( this.context );
  }

}
