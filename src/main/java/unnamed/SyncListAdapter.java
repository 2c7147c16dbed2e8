package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alWahid.R;

/**
 * Sync's rows: each book's title on a check box that sets the book's selected flag.
 */
public final class SyncListAdapter extends ArrayAdapter<Book> implements CompoundButton.OnCheckedChangeListener {

	private Activity activity;

	// The third argument is not used: rows show each book's own selected flag.
	public SyncListAdapter(ArrayList<Book> books, Activity activity, boolean unused) {
		super(activity, R.layout.sync_row, books);
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CheckBox box = (CheckBox) convertView;
		if (box == null)
			box = (CheckBox) activity.getLayoutInflater().inflate(R.layout.sync_row, parent, false);
		Book book = getItem(position);
		// The listener is removed first so a recycled row does not change the previous book.
		box.setOnCheckedChangeListener(null);
		String title = book.id + ". " + book.title;
		if (book.kind == 0)
			title += " " + String.format(activity.getString(R.string.VolumeString), book.volume);
		box.setText(DigitConverter.convertDigits(title));
		box.setChecked(book.selected);
		box.setTag(book);
		box.setOnCheckedChangeListener(this);
		return box;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		((Book) button.getTag()).selected = checked;
	}
}
