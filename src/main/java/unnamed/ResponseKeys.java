/*
 * Names of the status and data keys; the fields are static but not final, so they can be
 * reassigned.
 */
package unnamed;

public final class ResponseKeys {

	public static String statusKey  = "status";
	public static String dataKey    = "data";
}
