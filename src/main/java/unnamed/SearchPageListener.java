/*
 * Forwards progress events from an ActionPopup to Search.goToPage, using the item id as the page
 * and ignoring the position.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Search;

public final class SearchPageListener
  implements ActionPopup.ProgressListener
{
  private Search search;
  
  public SearchPageListener(Search search)
  {
    this.search = search;
  }
  
  @Override
  public final void onProgress(int position, int itemId)
  {
    this.search.goToPage(itemId);
  }
}
