/*
 * Static key names for the app and data version values; they are not final.
 */
package unnamed;

public final class VersionJsonKeys {

	public static String appVersionKey  = "app_version";
	public static String dataVersionKey = "data_version";
}
