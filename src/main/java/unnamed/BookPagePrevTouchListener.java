/*
 * Touch listener that turns the book back one page: when the finger lifts it decrements the page's
 * pageId and reloads that page through BookPage.loadPage.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookPage.BookPage;

public final class BookPagePrevTouchListener implements View.OnTouchListener
{
    private BookPage page;

    public BookPagePrevTouchListener(BookPage bookPage)
    {
        page = bookPage;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            page.pageId--;
            BookPage.loadPage(page, page.bookId, page.pageId);
            // Returning false in both branches leaves the event unconsumed, so the view's other
            // handlers still receive it.
            return false;
        }

        return false;
    }
}
