/*
 * Wraps a PopupWindow for an activity. The constructor creates the window and installs a
 * DismissOnBackListener as touch interceptor. Subclasses call setContentView, then show, which
 * sets wrap-content size, touch, focus and outside-touch behaviour. show throws
 * IllegalStateException if no content view was set; dismiss and the dismiss listener are passed
 * straight to the wrapped PopupWindow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopupWindow {

  protected PopupWindow popupWindow;

  private ViewGroup contentView;

  private Activity activity;

  protected WindowManager windowManager;

  private Drawable background = null;

  public BasePopupWindow( Activity context ) {
    activity = context;

    popupWindow = new PopupWindow( context );

    DismissOnBackListener listener = new DismissOnBackListener( this );
    popupWindow.setTouchInterceptor( listener );

    windowManager = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
  }

  /**
   * Leaves popupWindow null, so setContentView, show, dismiss and setOnDismissListener throw
   * NullPointerException on an instance made this way.
   */
  public BasePopupWindow() {
  }

  /**
   * Empty hook for subclasses to override.
   */
  protected void onDismiss() {
  }

  protected final void show() {
    if (contentView == null)
      throw new IllegalStateException( "setContentView was not called with a view to display." );

    popupWindow.setBackgroundDrawable( new BitmapDrawable() );
    popupWindow.setWidth( ViewGroup.LayoutParams.WRAP_CONTENT );
    popupWindow.setHeight( ViewGroup.LayoutParams.WRAP_CONTENT );
    popupWindow.setTouchable( true );
    popupWindow.setFocusable( true );
    popupWindow.setOutsideTouchable( true );

    popupWindow.setContentView( contentView );
  }

  public final void setContentView( ViewGroup root ) {
    contentView = root;

    popupWindow.setContentView( root );
  }

  public final void setOnDismissListener( ActionPopup listener ) {
    popupWindow.setOnDismissListener( listener );
  }

  public final void dismiss() {
    popupWindow.dismiss();
  }

}
