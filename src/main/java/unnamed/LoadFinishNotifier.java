/*
 * When posted and run, passes the stored request to owner.callback.onLoadFinish.
 */
package unnamed;

final class LoadFinishNotifier implements Runnable {

  private final UpdateChecker.Request state;
  private UpdateChecker owner;

  LoadFinishNotifier( UpdateChecker owner, UpdateChecker.Request state ) {
    this.owner = owner;

    this.state = state;
  }

  public final void run() {
    owner.callback.onLoadFinish( state );
  }

}
