package unnamed;

import android.view.View;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;

public final class SyncClickListener implements View.OnClickListener
{
    Sync sync;

    public SyncClickListener(Sync inst)
    {
        sync = inst;
    }

    @Override
    public final void onClick(View v)
    {
        // Opens a popup anchored at the clicked view; its progress ends up in Sync.onItemSelected
        // through SyncProgressListener.
        ActionPopup popup = new ActionPopup(Sync.getActivity(sync), 1);
        popup.listener = new SyncProgressListener(this);
        sync.showPopup(popup);
        popup.animationStyle = 4;
        popup.show(v);
    }
}
