/*
 * Checking the not-in button switches the Sync screen to books absent from the downloaded set. It
 * clears the status text and selection, filters the rows, marks this button active and disabled,
 * unchecks and enables the other three buttons, and shows the panel labelled Download. Unchecking
 * only restores the button's plain background and black text.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;
import org.braneTor.braneTorBooksCollections.alWahid.R;

public final class SyncModeChangeListener implements CompoundButton.OnCheckedChangeListener
{
	private Sync syncActivity;

	public SyncModeChangeListener(Sync syncActivity)
	{
		this.syncActivity = syncActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked)
	{
		
		if(checked)
		{
			Sync.getStatusText(this.syncActivity).setText("");
			Sync.setAllSelected(this.syncActivity, false);
			
			// The downloaded ids are spliced into the SQL as they are, so the NOT IN condition
			// needs them as a parenthesised list such as (1,2,3).
			String bookCondition = "Books.Id NOT IN " + AppConfig.getDownloadedIds();
			Sync.applyFilter(this.syncActivity, bookCondition);

			syncActivity.radioNotIn.setTextColor(Color.BLUE);
				syncActivity.radioNotIn.setBackgroundResource(R.drawable.btn_left_1);
				syncActivity.radioNotIn.setEnabled(false);
				syncActivity.radioIn.setChecked(false);
				syncActivity.radioIn.setEnabled(true);
				syncActivity.radioAll.setChecked(false);
				syncActivity.radioAll.setEnabled(true);
				syncActivity.radioOther.setChecked(false);
				syncActivity.radioOther.setEnabled(true);
			Sync.getActionButton(syncActivity).setText(Sync.getActivity(syncActivity).getString(R.string.Download));
				Sync.getActionPanel(syncActivity).setVisibility(View.VISIBLE);
		}
		else
		{
			syncActivity.radioNotIn.setBackgroundResource(R.drawable.btn_left);
				syncActivity.radioNotIn.setTextColor(Color.BLACK);
		}
	}
}
