/*
 * Click listener for a search button: each click passes the FullTextSearch activity to
 * AppConfig.performSearch.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;

public final class SearchButtonClickListener implements View.OnClickListener
{
    private FullTextSearch search;

    public SearchButtonClickListener(FullTextSearch lFullTextSearch)
    {
        search = lFullTextSearch;
    }

    @Override
    public final void onClick(View button)
    {
        AppConfig.performSearch(search);
    }
}
