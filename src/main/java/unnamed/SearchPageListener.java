package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Search;

public final class SearchPageListener
  implements ActionPopup.ProgressListener
{
  private Search search;
  
  public SearchPageListener(Search paramSearch)
  {
    this.search = paramSearch;
  }
  
  @Override
  public final void onProgress(int paramInt1, int paramInt2)
  {
    // Only the second argument is used as the page, and the first is ignored.
    this.search.goToPage(paramInt2);
  }
}
