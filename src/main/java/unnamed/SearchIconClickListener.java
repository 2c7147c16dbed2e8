/*
 * Click handler that reads the current query from the Search activity given at construction and
 * passes it to AppConfig.showSearch.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Search;

public final class SearchIconClickListener implements View.OnClickListener {

	private Search search;
	
	public SearchIconClickListener(Search search) {
		this.search = search;
	}
	
	@Override
	public final void onClick(View view) {
		AppConfig.showSearch(Search.getQuery(search));
	}
	
	
}
