package unnamed;

import android.app.Activity;
import android.view.View;

public final class TitleClickListener implements View.OnClickListener {

  private Activity activity;

  public TitleClickListener( Activity activity ) {
    this.activity = activity;
  }

  /**
   * A tap on the screen's title closes the screen.
   */
  public final void onClick( View v ) {
    activity.finish();
  }

}
