/*
 * Passes every click to AppConfig.handleButtonClick with the list's activity; the clicked view is
 * ignored.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.SubBookList;

public final class SubBookListClickListener implements View.OnClickListener {

  private SubBookList list;

  public SubBookListClickListener( SubBookList list ) {
    this.list = list;
  }

  public final void onClick( View v ) {
    AppConfig.handleButtonClick( SubBookList.getActivity( list ) );
  }

}
