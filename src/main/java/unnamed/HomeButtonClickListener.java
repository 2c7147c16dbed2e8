package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

public final class HomeButtonClickListener implements View.OnClickListener {

  private Activity activity;

  public HomeButtonClickListener( Activity activity ) {
    this.activity = activity;
  }

  /**
   * Back to the main screen above which this one was stacked, without its first run setup.
   */
  public final void onClick( View v ) {
    Intent home = new Intent( activity, braneTorBooks.class );
    home.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
    home.putExtra( "FirsRun", "false" );
    activity.startActivity( home );
  }

}
