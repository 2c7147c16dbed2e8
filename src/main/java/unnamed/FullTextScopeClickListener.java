/*
 * Copies the static FullTextSearch.scope into FullTextSearchScope.scope, then starts
 * FullTextSearchScope. The scope is handed over through a static field rather than intent extras,
 * and the copy is made before the activity starts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearch;
import org.braneTor.braneTorBooksCollections.alWahid.Activity.FullTextSearchScope;

public final class FullTextScopeClickListener implements View.OnClickListener {

  private FullTextSearch search;

  public FullTextScopeClickListener( FullTextSearch search ) {
    this.search = search;
  }

  public final void onClick( View v ) {
    FullTextSearchScope.scope = FullTextSearch.scope;
    Intent intent = new Intent( search, FullTextSearchScope.class );
    search.startActivity( intent );
  }

}
