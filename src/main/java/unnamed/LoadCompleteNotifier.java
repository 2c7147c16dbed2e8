/*
 * When posted and run, calls owner.callback.onLoadComplete; the stored request is not passed on.
 */
package unnamed;

final class LoadCompleteNotifier implements Runnable {

  private final UpdateChecker.Request state;
  private UpdateChecker owner;

  LoadCompleteNotifier( UpdateChecker owner, UpdateChecker.Request state ) {
    this.owner = owner;

    this.state = state;
  }

  public final void run() {
    owner.callback.onLoadComplete();
  }

}
