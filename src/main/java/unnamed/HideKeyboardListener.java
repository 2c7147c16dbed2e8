/*
 * Click handler for the book list's search control. It hides the soft keyboard tied to the clicked
 * view's window, then runs BookList.performSearch on the list given at construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;

public final  class HideKeyboardListener
implements View.OnClickListener {

	private BookList list;
	
	public HideKeyboardListener(BookList list) {
		this.list = list;
	}
	
	@Override
	public final void onClick(View view) {
		InputMethodManager imm = (InputMethodManager)list.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		
		//Perform the search
		BookList.performSearch(list);
	}
}
