/*
 * Opens help from the Settings screen when its preference is clicked, returning false so the click
 * is not marked handled.
 */
package unnamed;

import android.preference.Preference;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Settings;

public final class SettingsPreferenceListener
  implements Preference.OnPreferenceClickListener
{
  private Settings settings;
  
  public SettingsPreferenceListener(Settings settings)
  {
    this.settings = settings;
  }
  
  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    Settings.openHelp(this.settings);
    return false;
  }
}
