/*
 * Moves or copies the books to the first external volume when its preference is clicked, using
 * mode 1 for a move and 2 for a copy; other modes do nothing.
 */
package unnamed;

import android.preference.Preference;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Settings;

public final class CopyLocationPreferenceListener
  implements Preference.OnPreferenceClickListener
{
  private String selected;
  private Settings settings;
  private ArrayList<String> paths;
  
  public CopyLocationPreferenceListener(Settings settings)
  {
    this.settings = settings;
    // The volume list is read once at construction, so volumes mounted later are not seen by this
    // listener.
    this.paths = StorageUtil.findExternalVolumes();
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    if (!this.paths.isEmpty()) {
      this.selected = ((String)this.paths.get(0));
    }
    // no volume, so nothing to copy to
    if (this.selected == null) {
      return false;
    }
    if (Settings.getCopyAvailable(Settings.getActivity(this.settings)) == 1) {
      StorageUtil.moveBooksToStorage(Settings.getActivity(this.settings), this.selected);
    } else if (Settings.getCopyAvailable(Settings.getActivity(this.settings)) == 2) {
      StorageUtil.copyBooksToStorage(Settings.getActivity(this.settings), this.selected);
    }
    // Returning false leaves the click unhandled for the preference framework.
    return false;
  }
}
