package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;

final class ShowBookListRunnable implements Runnable {

	private final int position;
	private final Book item;
	private BookListAdapter object;

	ShowBookListRunnable(BookListAdapter adapter, Book b, int pos) {
		this.object = adapter;
		this.item = b;
		this.position = pos;
	}

	@Override
	public void run() {
		// Opens the book by id at the position captured when this runnable was created.
		BookList.openBook(this.object.owner.list, this.item.id, this.position);
	}

}
