package unnamed;

import android.view.View;
import android.widget.EditText;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;

public final class SearchTextClickListener implements View.OnClickListener {

	private FullTextSearch search;
	private final EditText input;
        public SearchTextClickListener(FullTextSearch obj, EditText input2)
        {
                super();
                search = obj;
                input  = input2;
        }

        @Override
        public final void onClick(View button)
        {
                search.search(input.getText().toString());
        }
}
