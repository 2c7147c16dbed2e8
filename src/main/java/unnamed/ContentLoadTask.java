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

  ContentLoadTask( UpdateChecker synthetic_owner, Context context ) {
    owner = synthetic_owner;

    this.context = context;
  }

  public final void run() {
    UpdateChecker localUpdateChecker = owner;
    UpdateChecker.Request localRequest1 = owner.pending;

    if (localUpdateChecker.callback != null)
      localUpdateChecker.handler.post( new LoadStartNotifier( localUpdateChecker, localRequest1 ) );

    Context localContext = this.context;
    UpdateChecker.Request localRequest2 = owner.pending;

    ArrayList<String> localArrayList = null;
    boolean loaded = false;
    try {
      int i = localRequest2.requestCode;

      // Request code 0 loads items locally by mode. Any other code queries with code, mode, title
      // and showDialog.
      if (i == 0) {
        localArrayList = AppConfig.loadItems( localContext, localRequest2.mode );
      } else {
        int j = localRequest2.requestCode;
        int k = localRequest2.mode;
        String str1 = localRequest2.title;
        boolean str2 = localRequest2.showDialog;
        localArrayList = AppConfig.queryItems( j, k, str1, str2 );
        // the last entry carries the message, not an item
        int m = localArrayList.size() - 1;
        // An empty result throws here, so the load counts as failed.
        String str3 = localArrayList.get( m );
        localRequest2.message = str3;
        int n = localArrayList.size() - 1;
        localArrayList.remove( n );
      }

      // Reached only without an exception. After a failure, items is left as it was.
      localRequest2.items = localArrayList;
      loaded = true;
    } catch (Exception localException) {
    }

    UpdateChecker localUpdateChecker2 = owner;
    UpdateChecker.Request localRequest3 = owner.pending;

    // A failed load is not reported as finished: the page keeps its loading state.
    if (loaded && localUpdateChecker2.callback != null)
      localUpdateChecker2.handler.post( new LoadFinishNotifier( localUpdateChecker2, localRequest3 ) );

    // Completion is posted only for cancelable requests with a non-empty message.
    if (owner.pending.cancelable && (owner.pending.message.length() > 0)) {
      UpdateChecker localUpdateChecker3 = owner;
      UpdateChecker.Request localRequest4 = owner.pending;

      if (localUpdateChecker3.callback != null)
        localUpdateChecker3.handler.post( new LoadCompleteNotifier( localUpdateChecker3, localRequest4 ) );
    }

    // This load is over. While owner.checking is set, the next queued request starts from here.
    owner.running = false;
    if (owner.checking) {
      owner.runQueued( localContext );
      return;
    }

    UpdateChecker localUpdateChecker4 = owner;
    Context localContext2 = this.context;

    if (localUpdateChecker4.checking)
      localUpdateChecker4.runQueued( localContext2 );
  }

}
