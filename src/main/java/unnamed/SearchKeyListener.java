/*
 * Key listener that starts a full-text search with the input field's current text when Enter is
 * pressed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;

public final class SearchKeyListener implements View.OnKeyListener {
	
	private FullTextSearch search;
	private final EditText input;
        public SearchKeyListener(FullTextSearch fullTextSearch, EditText inputarg)
        {
                super();
                this.input = inputarg;
                search = fullTextSearch;
        }

        @Override
        public final boolean onKey(View v, int keyCode, KeyEvent event)
        {
                // Only the ACTION_DOWN of Enter searches, so one press runs one search. Returning
                // true consumes that event, while Enter's ACTION_UP and every other key return
                // false and go on to default handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                        search.search(input.getText().toString());
                        return true;
                }
                return false;
        }
}
