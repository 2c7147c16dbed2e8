package org.braneTor.braneTorBooksCollections.alWahid.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import org.braneTor.braneTorBooksCollections.alWahid.R;

import unnamed.AppConfig;
import unnamed.CopyDestinationPreferenceListener;
import unnamed.CopyLocationPreferenceListener;
import unnamed.SettingsPreferenceListener;

/**
 * \ingroup Activity
 * This class is Settings for preference purpose
 */
public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	private final Settings activity = this;
	private ListPreference appLangPref;
	private Preference lastVerPref, localVerPref, aboutPref, copyToSdPref, copyFailPref;
	
	public static Settings getActivity(Settings settings)
	{
		return settings.activity;
	}
	
	public static Preference getCopyFailPref(Settings settings)
	{
		return settings.copyFailPref;
	}
	
	public static void setCopyToSdPref(Settings settings, Preference preference)
	{
		settings.copyToSdPref = preference;
	}
	
	public static void setCopyFailPref(Settings settings, Preference preference)
	{
		settings.copyFailPref = preference;
	}
	
	public static Preference getCopyToSdPref(Settings settings)
	{
		return settings.copyToSdPref;
	}
	

	/**
	 * This method is creates the setting from xml file
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		
		appLangPref = (ListPreference)findPreference("AppLang");
		lastVerPref = findPreference("LastVer");
		localVerPref = findPreference("LocalVer");
		
		float lastVer = PreferenceManager.getDefaultSharedPreferences(activity).getFloat("LastVer", 1.1f);
		float localVer = PreferenceManager.getDefaultSharedPreferences(activity).getFloat("LocalVer", 1.0f);
		
		lastVerPref.setTitle( getString(R.string.LastDV)+"\t\t"+String.valueOf(lastVer) );
		localVerPref.setTitle( getString(R.string.LocalDV)+"\t\t"+String.valueOf(localVer) );
		
		copyToSdPref = findPreference("CopyToSD");
		if(PreferenceManager.getDefaultSharedPreferences(activity).getInt("COPY_AVAILABLE", 2) == 2)
		{
			copyToSdPref.setTitle( getString(R.string.CopyToInternalMemory) );
		}
		else if(PreferenceManager.getDefaultSharedPreferences(activity).getInt("COPY_AVAILABLE", 2) == 1)
		{
			copyToSdPref.setTitle( getString(R.string.CopyToExternalMemory) );
		}
		else if(PreferenceManager.getDefaultSharedPreferences(activity).getInt("COPY_AVAILABLE", 2) == 0)
		{
			copyToSdPref.setTitle( getString(R.string.CopyToExternalMemory) );
			copyToSdPref.setEnabled(false);
		}
		
		
		copyFailPref = findPreference("CopyFail");
		if(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("COPY_FAIL", false))
		{
			copyFailPref.setEnabled(true);
		}
		else
		{
			copyFailPref.setEnabled(false);
		}
		
		
		String []lang = getResources().getStringArray(R.array.InterfaceLangValue);
		
		if( appLangPref.getValue().equals("1") )
			appLangPref.setSummary(lang[0]);
		else
			appLangPref.setSummary(lang[1]);
		
		aboutPref = findPreference("About");
		aboutPref.setOnPreferenceClickListener( new SettingsPreferenceListener(this) );
		
		copyToSdPref.setOnPreferenceClickListener( new CopyDestinationPreferenceListener(this) );
		copyFailPref.setOnPreferenceClickListener( new CopyLocationPreferenceListener(this) );
		
	}
	
	
	/**
	 * Start the Help Activity for the all information about this project
	 */
	public static void openHelp(Settings settings) 
	{
		Intent intent = new Intent(settings.activity, Help.class);
		intent.putExtra("Mode", 4);
		settings.startActivity(intent);
	}
	
	
	protected void onResume()
	{
		super.onResume(); 
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}
	
	
	protected void onPause()
	{
		super.onPause(); 
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}
	
	
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
	{
 
		if(key.equals("AppLang"))
		{
			AppConfig.applyLanguage(appLangPref.getValue(), getApplicationContext());
			onCreate(null);
			setResult(RESULT_OK, null);			
		}
  
	}
	
	
	/**
	 * get the path of default copy Folder path  
	 * @param context the context
	 * @return the path of default copy Folder path
	 */
	public static String getProjectFolderPath(Context context)
	{
		String uriPath = PreferenceManager.getDefaultSharedPreferences(context).getString("PROJECT_FOLDER_PATH", "");
		return uriPath;
	}
	
	/**
	 * set the path of default copy Folder path  
	 * @param context the context
	 * @param projectFolderPath the path of default copy Folder path
	 */
	public static void setProjectFolderPath(Context context, String projectFolderPath)
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PROJECT_FOLDER_PATH", projectFolderPath).commit(); 
	}
	
	
	/**
	 * get the flag of external memory support  
	 * @param settings the settings activity
	 * @return the flag of external memory support
	 */
	public static int getCopyAvailable(Settings settings) 
	{
		return PreferenceManager.getDefaultSharedPreferences(settings).getInt("COPY_AVAILABLE", 2);
	}

	
	/**
	 * set the flag of external memory support  
	 * @param context the context
	 * @param avail the flag of external memory support
	 */
	public static void setCopyAvailable(Context context, int avail) 
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("COPY_AVAILABLE", avail).commit();
	}
	
	
	/**
	 * get the flag of external memory status for the downloading purpose  
	 * @param settings the settings activity
	 * @return the flag of external memory status
	 */
	public static boolean isCopyFailEnabled(Settings settings) 
	{
		return PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("COPY_FAIL", false);
	}
	
	
	
	/**
	 * set the flag of external memory status
	 * @param context the context
	 * @param copyFail the flag of external memory status
	 */
	public static void setCopyFailEnabled(Context context, boolean copyFail) 
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("COPY_FAIL", copyFail).commit();
	}
	
	
}
