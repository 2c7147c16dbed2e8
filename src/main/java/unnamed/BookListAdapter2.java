package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alWahid.R;

/**
 * Shows books with a download-state icon and highlights downloaded books whose isOutdated check
 * reports true.
 */
public final class BookListAdapter2
  extends ArrayAdapter<Book>
{
  private Activity activity;
  private ArrayList<Book> items;
  private Animation loadingAnimation;
  private Typeface typeface;
  
  public BookListAdapter2(ArrayList paramArrayList, Activity paramActivity)
  {
    super(paramActivity, R.xml.book_list_row, paramArrayList);
    this.items = paramArrayList;
    this.activity = paramActivity;
    // The font and the animation are loaded once per adapter, not once per row.
    this.typeface = Typeface.createFromAsset(paramActivity.getAssets(), "fonts/" + AppConfig.fontName);
    this.loadingAnimation = AnimationUtils.loadAnimation(paramActivity, R.anim.loading);
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    ViewHolder localViewHolder; 
    // A new row is inflated and styled once. A recycled row keeps the previous book's color, icon
    // and animation, so those are reset below.
    if (paramView == null)
    {
      localView = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(R.xml.book_list_row, paramViewGroup, false);
      localViewHolder = new ViewHolder();
      localViewHolder.name = ((TextView)localView.findViewById(R.id.book_list_row_txtBookName));
      localViewHolder.author = ((TextView)localView.findViewById(R.id.book_list_row_txtAuthor));
      localViewHolder.download = ((ImageView)localView.findViewById(R.id.book_list_row_imgDownload));
      localViewHolder.name.setTypeface(this.typeface);
      // -16777216 is opaque black (0xFF000000), and -65536 below is opaque red (0xFFFF0000).
      localViewHolder.name.setTextColor(-16777216);
      localViewHolder.name.setTextSize(getContext().getResources().getDimension(R.dimen.LVBook_TextSize));
      localViewHolder.author.setTextSize(getContext().getResources().getDimension(R.dimen.txtAuthor_TextSize));
      localViewHolder.author.setTypeface(this.typeface);
      localView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (ViewHolder)paramView.getTag();
      localViewHolder.name.setTextColor(-16777216);
      localViewHolder.download.setImageResource(R.drawable.download);
      localViewHolder.download.clearAnimation();
    }
    Book localBook = (Book)this.items.get(paramInt);
    // Kinds 1 and 0 are single downloadable entries. Any other kind is shown with the kind value
    // as the volume count and has no icon.
    if (localBook.kind == 1)
    {
      localViewHolder.name.setText(DigitConverter.convertDigits(localBook.id + ". " + localBook.title));
      int j = localBook.id;
      // The queue is checked first, so a queued book shows the loading icon even if it is already
      // downloaded.
      if (AppState.queue.contains(Integer.valueOf(j)))
      {
        localViewHolder.download.setImageResource(R.drawable.loading);
        localViewHolder.download.startAnimation(this.loadingAnimation);
      }
      else if (BookStatus.isDownloaded(j))
      {
        localViewHolder.download.setImageResource(R.drawable.ok);
        // A red title also sets needsUpdate and writes the book back to the list.
        if (BookStatus.isOutdated(localBook.id))
        {
          localViewHolder.name.setTextColor(-65536);
          localBook.needsUpdate = true;
          this.items.set(paramInt, localBook);
        }
      }
    }
    else if (localBook.kind == 0)
    {
      // All whitespace is stripped from the formatted volume text, e.g. "Vol 3" becomes "Vol3".
      localViewHolder.name.setText(DigitConverter.convertDigits(localBook.id + ". " + localBook.title + " " + String.format(this.activity.getString(R.string.VolumeString), localBook.volume).replaceAll("\\s*", "")));
      int i = localBook.id;
      if (AppState.queue.contains(Integer.valueOf(i)))
      {
        localViewHolder.download.setImageResource(R.drawable.loading);
        localViewHolder.download.startAnimation(this.loadingAnimation);
      }
      else if (BookStatus.isDownloaded(i))
      {
        localViewHolder.download.setImageResource(R.drawable.ok);
        if (BookStatus.isOutdated(localBook.id))
        {
          localViewHolder.name.setTextColor(-65536);
          localBook.needsUpdate = true;
          this.items.set(paramInt, localBook);
        }
      }
    }
    else 
    {
      localViewHolder.name.setText(DigitConverter.convertDigits(localBook.id + ". " + localBook.title + String.format(this.activity.getString(R.string.VolumesCount), new Object[] { Integer.valueOf(localBook.kind) })));
      localViewHolder.download.setImageBitmap(null);
    }
    localViewHolder.author.setText(localBook.author);
    // The row's view id is set to the book id.
    localView.setId(localBook.id);
    return localView;
  }
  
  class ViewHolder
  {
    public TextView name = null;
    public TextView author = null;
    public ImageView download = null;
    
    ViewHolder(){}
  }
}
