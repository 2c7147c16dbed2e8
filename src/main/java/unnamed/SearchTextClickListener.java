/*
 * Click listener that runs FullTextSearch.search with the input field's text as it is at click
 * time. Unlike the key listener, it reacts to any click on its view.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;

public final class SearchTextClickListener implements View.OnClickListener {

	private FullTextSearch search;
	private final EditText input;
        public SearchTextClickListener(FullTextSearch search, EditText input)
        {
                super();
                this.search = search;
                this.input  = input;
        }

        @Override
        public final void onClick(View button)
        {
                search.search(input.getText().toString());
        }
}
