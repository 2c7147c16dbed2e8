/*
 * Click handler that toggles the bookmark for the page's current book and page and then shows the
 * active-bookmark button. It plays bookmark_in when toggleBookmark returns true and bookmark_out
 * when it returns false.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookPage.BookPage;
import org.braneTor.braneTorBooksCollections.alWahid.R;

public final class BookmarkShowListener implements View.OnClickListener
{
    private BookPage page;

    public BookmarkShowListener(BookPage bookPage)
    {
        page = bookPage;
    }

    @Override
    public final void onClick(View v)
    {
        boolean add = BookmarkUtil.toggleBookmark(page.bookId, page.pageId, true);
        BookPage.getBookmarkActiveButton(page).setVisibility(View.VISIBLE);
        if (add)
        {
            Animation nim =  AnimationUtils.loadAnimation(page, R.anim.bookmark_in);
            // reset rewinds the loaded animation, and clearAnimation stops whatever animation is
            // still running on the button, so the new one starts from its beginning.
            nim.reset();
            BookPage.getBookmarkActiveButton(page).clearAnimation();
            BookPage.getBookmarkActiveButton(page).startAnimation(nim);
        }
        else
        {
            Animation nim =  AnimationUtils.loadAnimation(page, R.anim.bookmark_out);
            nim.reset();
            BookPage.getBookmarkActiveButton(page).clearAnimation();
            BookPage.getBookmarkActiveButton(page).startAnimation(nim);
        }
    }
}
