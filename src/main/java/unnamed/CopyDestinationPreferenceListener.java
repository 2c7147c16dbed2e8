/*
 * Handles a click on the copy preference by picking a storage volume, moving or copying the books
 * there according to Settings.getCopyAvailable, and updating both the CopyToSD and CopyFail
 * preferences. The two preferences are looked up again on every click and stored on Settings
 * before use.
 */
package unnamed;

import android.preference.Preference;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Settings;
import org.braneTor.braneTorBooksCollections.alWahid.R;

public final class CopyDestinationPreferenceListener
  implements Preference.OnPreferenceClickListener
{
  private Settings settings;
  
  public CopyDestinationPreferenceListener(Settings settings)
  {
    this.settings = settings;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    Settings.setCopyToSdPref(this.settings, this.settings.findPreference("CopyToSD"));
    Settings.setCopyFailPref(this.settings, this.settings.findPreference("CopyFail"));
    ArrayList<String> volumes = StorageUtil.findExternalVolumes();
    // no volume now, such as a card taken out after the screen opened: nothing to copy to
    if (volumes.isEmpty())
      return false;
    // The last listed volume is used as the copy target
    String path = volumes.get(volumes.size() - 1);
    // Mode 1 moves the books and retitles the item to offer copying back to internal memory. Mode
    // 2 copies them and titles it for external memory. Mode 0 sets the external title and disables
    // the item. Other values leave it unchanged.
    if (Settings.getCopyAvailable(Settings.getActivity(this.settings)) == 1)
    {
      StorageUtil.moveBooksToStorage(Settings.getActivity(this.settings), path);
      Settings.getCopyToSdPref(this.settings).setTitle(this.settings.getString(R.string.CopyToInternalMemory));
    }
    else if (Settings.getCopyAvailable(Settings.getActivity(this.settings)) == 2)
    {
      StorageUtil.copyBooksToStorage(Settings.getActivity(this.settings), path);
      Settings.getCopyToSdPref(this.settings).setTitle(this.settings.getString(R.string.CopyToExternalMemory));
    }
    else if (Settings.getCopyAvailable(Settings.getActivity(this.settings)) == 0)
    {
      Settings.getCopyToSdPref(this.settings).setTitle(this.settings.getString(R.string.CopyToExternalMemory));
      Settings.getCopyToSdPref(this.settings).setEnabled(false);
    }
    // CopyFail's enabled state mirrors isCopyFailEnabled after the copy or move.
    if (Settings.isCopyFailEnabled(Settings.getActivity(this.settings))) {
      Settings.getCopyFailPref(this.settings).setEnabled(true);
    } else {
      Settings.getCopyFailPref(this.settings).setEnabled(false);
    }
    return false;
  }
}
