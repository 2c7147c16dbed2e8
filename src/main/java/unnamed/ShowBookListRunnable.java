/*
 * Posted runnable that opens the given book on the book list screen, passing the book id and its
 * position in the list.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;

final class ShowBookListRunnable implements Runnable {

	private final int position;
	private final Book item;
	private BookListDownloadTask task;

	ShowBookListRunnable(BookListDownloadTask task, Book item, int position) {
		this.task = task;
		this.item = item;
		this.position = position;
	}

	@Override
	public void run() {
		BookList.openBook(this.task.owner.list, this.item.id, this.position);
	}

}
