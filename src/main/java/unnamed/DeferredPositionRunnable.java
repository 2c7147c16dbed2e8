/*
 * Carries a position captured when posted and later moves the Bookmarks screen, reached through
 * the callback's click listener, to that position.
 */
package unnamed;

final class DeferredPositionRunnable
  implements Runnable
{
  private BookmarkPositionCallback listener;
  private final int position;
  
  DeferredPositionRunnable(BookmarkPositionCallback listener, int position)
  {
    this.listener = listener;
    this.position = position;
  }
  
  @Override
  public final void run()
  {
    this.listener.clickListener.bookmarks.goToPosition(this.position);
  }
}
