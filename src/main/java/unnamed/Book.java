package unnamed;

/**
 * One row of the catalogue. kind is 1 for a single book, 0 for one volume of a title, and n > 1 for
 * a title of n volumes shown as one row.
 */
public final class Book {
	public int id;
	public String title = "";
	public String author = "";
	public String volume = "";
	public int kind;
	public boolean needsUpdate;
	public boolean selected;
}
