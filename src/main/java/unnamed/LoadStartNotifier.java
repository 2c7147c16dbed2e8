/*
 * When posted and run, calls owner.callback.onLoadStart; the stored request is not passed on.
 */
package unnamed;

final class LoadStartNotifier implements Runnable {

  private final UpdateChecker.Request state;
  private UpdateChecker owner;

  LoadStartNotifier( UpdateChecker owner, UpdateChecker.Request state ) {
    this.owner = owner;

    this.state = state;
  }

  public final void run() {
    owner.callback.onLoadStart();
  }

}
