/*
 * Turns touches on a book page into page turns or seek-bar toggles. ACTION_DOWN records the time
 * and position, and ACTION_UP compares against them, so the two must arrive in that order. The
 * event is first passed to the view's own handler, and true is returned whether or not the gesture
 * did anything.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookPage.BookPage;

public final class SwipePageListener
implements View.OnTouchListener {

	private BookPage page;
	
	private int downX, downY;
    private long downTime;
    
    public SwipePageListener(BookPage page) {
    	this.page = page;
    	downX = 0;
    	downY = 0;
    	downTime = 0;
    }
    
    @Override
	public final boolean onTouch(View view, MotionEvent event) { 
		view.onTouchEvent(event);
                
        try {
	        /* Calculate the motion of finger in pixels where is the page is swiped left or right.
	         * Make sure the motion is only horizontal.
	         */
        	if ( event.getAction()==MotionEvent.ACTION_DOWN ) {				
				downTime = event.getEventTime();				
								
				downX = (int) event.getX();
				downY = (int) event.getY();
				
			} else if ( event.getAction()==MotionEvent.ACTION_UP ) { 
				int timeDiff = (int) (event.getEventTime() - downTime);				
				int yDiff = Math.abs((int) event.getY() - downY); 
				
				final int screenHeight = page.getWindow().getWindowManager().getDefaultDisplay().getHeight();
				
				// Gestures whose vertical travel reaches a tenth of the screen height are ignored,
				// e.g. 80 px or more on an 800 px tall display.
				if ( yDiff < screenHeight/10 ) {

					int xDiff = (int) event.getX() - downX;
					int yDiff2 = (int) event.getY() - downY;		
					
					int viewWidth = view.getWidth();
					
					int swipeThreshold = 0;
					// Fast swipes need less travel: on a 480 px wide view the threshold is 60 px
					// under 300 ms and 120 px otherwise.
					if (timeDiff < 300) { //fast swipe
						swipeThreshold = viewWidth/8;
					} else { //slow drag
						swipeThreshold = viewWidth/4;
					}
					
					//A short tap toggles the seek bar -- this has priority over swipe action					
					if( ( Math.abs(xDiff) < 10 && Math.abs(yDiff2) < 10 ) && timeDiff < 500 ) { 
						
						if (BookPage.getSeekBar(page).getVisibility() == View.VISIBLE) {
							BookPage.hideSeekBar(page);
						} else {						
							BookPage.showSeekBar(page);
						}
						
					} else if ( ( xDiff > swipeThreshold ) & (page.pageId < BookPage.getMaxPage(page) ) ) {
						// A rightward swipe advances only while below the last page; a leftward
						// one goes back only while above page 1.
						page.pageId++;
						BookPage.loadPage(page, page.bookId, page.pageId);
						
					} else if ( ( xDiff < -swipeThreshold ) & (page.pageId > 1 ) ) {
						page.pageId--;
						BookPage.loadPage(page, page.bookId, page.pageId);
						
					}
						
				}		
			}
			
        } catch (Exception e) {
        	e.printStackTrace();
        }
       
        return true;
        
	}	
}
