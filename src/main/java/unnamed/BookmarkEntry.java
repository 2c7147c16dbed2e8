package unnamed;

/**
 * One bookmark row: a book and one of its pages.
 */
public final class BookmarkEntry {

	public int bookId;
	public int pageId;

	public BookmarkEntry(int bookId, int pageId) {
		this.bookId = bookId;
		this.pageId = pageId;
	}
}
