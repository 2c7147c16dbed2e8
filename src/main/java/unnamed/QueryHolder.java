/*
 * A single static query string shared across the process, starting empty.
 */
package unnamed;

public final class QueryHolder {

	public static String query = "";

}
