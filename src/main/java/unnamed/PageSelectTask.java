/*
 * Runnable that selects the stored page on the ScopeView page selector, reached through its
 * owner's owner.
 */
package unnamed;

public final class PageSelectTask implements Runnable {

  private final int page;
  private ScopeCallbackAdapter owner;

  public PageSelectTask( ScopeCallbackAdapter owner, int page ) {
    this.owner = owner;

    this.page = page;
  }

  public final void run() {
    ScopeView.getPageSelector( owner.owner ).selectPage( page );
  }

}
