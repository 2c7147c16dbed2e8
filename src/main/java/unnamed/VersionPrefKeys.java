/*
 * Static key names for the local version and the latest app and data versions; they are not final.
 */
package unnamed;

public final class VersionPrefKeys {

	public static String localVersionKey = "LocalVer";
	public static String latestAppVersionKey = "LATEST_APP_VERSION";
	public static String latestDataVersionKey = "LastVer";	
}
