/*
 * Shows an ActionPopup anchored to the clicked view, with a new Handler stored on Bookmarks and a
 * BookmarkPositionCallback as the popup's listener.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Bookmarks;

public final class BookmarksPopupClickListener
  implements View.OnClickListener
{
  Bookmarks bookmarks;
  
  public BookmarksPopupClickListener(Bookmarks bookmarks)
  {
    this.bookmarks = bookmarks;
  }
  
  @Override
  public final void onClick(View view)
  {
    ActionPopup popup = new ActionPopup(Bookmarks.getActivity(this.bookmarks), 1);
    // The Handler is created on the thread running onClick, so it posts to the UI thread.
    Bookmarks.setHandler(this.bookmarks, new Handler());
    popup.listener = new BookmarkPositionCallback(this);
    this.bookmarks.showPopup(popup);
    // The animation style is set before show(), so the popup uses it.
    popup.animationStyle = 4;
    popup.show(view);
  }
}
