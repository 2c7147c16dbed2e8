/*
 * Binds catalogue rows to book_list_row views, inflating a view only when none is recycled and
 * keeping its three child views in a ViewHolder tag. Each bind first undoes what a reused view may
 * carry from an earlier book, then sets the title text and download icon from the book's kind, its
 * place in AppState.queue and BookStatus. A downloaded book that BookStatus reports as outdated is
 * drawn in red and flagged needsUpdate in the shared list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
public final class BookListAdapter
  extends ArrayAdapter<Book>
{
  private Activity activity;
  private ArrayList<Book> items;
  private Animation loadingAnimation;
  private Typeface typeface;
  
  public BookListAdapter(ArrayList list, Activity activity)
  {
    // The same list object is handed to the ArrayAdapter and kept in items, so items.set writes
    // into the adapter's own data.
    super(activity, R.xml.book_list_row, list);
    this.items = list;
    this.activity = activity;
    // The font comes from assets/fonts/ under AppConfig.fontName, so that name must be settled
    // before an adapter is built.
    this.typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + AppConfig.fontName);
    this.loadingAnimation = AnimationUtils.loadAnimation(activity, R.anim.loading);
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    ViewHolder holder; 
    if (convertView == null)
    {
      view = ((LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.xml.book_list_row, parent, false);
      holder = new ViewHolder();
      holder.name = ((TextView)view.findViewById(R.id.book_list_row_txtBookName));
      holder.author = ((TextView)view.findViewById(R.id.book_list_row_txtAuthor));
      holder.download = ((ImageView)view.findViewById(R.id.book_list_row_imgDownload));
      holder.name.setTypeface(this.typeface);
      holder.name.setTextColor(Color.BLACK);
      holder.name.setTextSize(getContext().getResources().getDimension(R.dimen.LVBook_TextSize));
      holder.author.setTextSize(getContext().getResources().getDimension(R.dimen.txtAuthor_TextSize));
      holder.author.setTypeface(this.typeface);
      view.setTag(holder);
    }
    else
    {
      // A recycled row may still be red, show the ok icon or run the loading animation from its
      // last book, so all three are reset before binding.
      holder = (ViewHolder)convertView.getTag();
      holder.name.setTextColor(Color.BLACK);
      holder.download.setImageResource(R.drawable.download);
      holder.download.clearAnimation();
    }
    Book book = this.items.get(position);
    // kind 1 is a single book, 0 one volume of a title, and any other value a folded title whose
    // kind is its volume count.
    if (book.kind == 1)
    {
      holder.name.setText(DigitConverter.convertDigits(book.id + ". " + book.title));
      // The queue is checked first, so a book that is both queued and downloaded shows the loading
      // icon.
      if (AppState.queue.contains(Integer.valueOf(book.id)))
      {
        holder.download.setImageResource(R.drawable.loading);
        holder.download.startAnimation(this.loadingAnimation);
      }
      else if (BookStatus.isDownloaded(book.id))
      {
        holder.download.setImageResource(R.drawable.ok);
        // isOutdated opens the book's database and queries the catalogue, which happens on every
        // bind of a downloaded row.
        if (BookStatus.isOutdated(book.id))
        {
          holder.name.setTextColor(Color.RED);
          book.needsUpdate = true;
          this.items.set(position, book);
        }
      }
    }
    else if (book.kind == 0)
    {
      // replaceAll strips every whitespace from the formatted volume label only; the space before
      // the label stays.
      holder.name.setText(DigitConverter.convertDigits(book.id + ". " + book.title + " " + String.format(this.activity.getString(R.string.VolumeString), book.volume).replaceAll("\\s*", "")));
      if (AppState.queue.contains(Integer.valueOf(book.id)))
      {
        holder.download.setImageResource(R.drawable.loading);
        holder.download.startAnimation(this.loadingAnimation);
      }
      else if (BookStatus.isDownloaded(book.id))
      {
        holder.download.setImageResource(R.drawable.ok);
        if (BookStatus.isOutdated(book.id))
        {
          holder.name.setTextColor(Color.RED);
          book.needsUpdate = true;
          this.items.set(position, book);
        }
      }
    }
    else 
    {
      holder.name.setText(DigitConverter.convertDigits(book.id + ". " + book.title + String.format(this.activity.getString(R.string.VolumesCount), new Object[] { Integer.valueOf(book.kind) })));
      // Folded rows get no icon, because they open a list of volumes instead of downloading.
      holder.download.setImageBitmap(null);
    }
    holder.author.setText(book.author);
    // The row view's id becomes the book id.
    view.setId(book.id);
    return view;
  }
  
  class ViewHolder
  {
    public TextView name = null;
    public TextView author = null;
    public ImageView download = null;
    
    ViewHolder(){}
  }
}
