/*
 * Builds the SQL where clause for a book list screen from its arguments, queries the matching
 * books on the thread that runs it, and posts the book count back through the screen's handler.
 * The clause starts as the category code. In exclude mode it becomes a NOT IN over the selected
 * book ids. The final text is stored as the screen's SQL filter before the query runs.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Enumeration;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;

public final class BookListLoader implements Runnable {

	final BookList list;

	public BookListLoader(BookList bookList) {
		this.list = bookList;
	}

	@Override
	public final void run() {
		BookList.setWhereClause(list, BookList.getArguments(list).getString("CatCode"));

		// Outside exclude mode, category code "00" is replaced by a condition that limits the list
		// to the downloaded book ids.
		if (!BookList.isExcludeMode(list) && BookList.getWhereClause(list).equals("00")) {
			String dwList = AppConfig.getDownloadedIds();
			String condition = "Books.Id IN " + dwList;
			BookList.setWhereClause(list, condition);
		}

		if (BookList.isExcludeMode(list)) {

			// Selected books are loaded from AppConfig only when the screen holds none yet, so an
			// existing selection is kept.
			if (list.selectedBooks == null || list.selectedBooks.size() == 0) {
				list.selectedBooks = AppConfig.getSelectedBooks();
			}

			String query = "(";

			@SuppressWarnings("unchecked")
			Enumeration<Integer> items = (Enumeration<Integer>) list.selectedBooks.keys();
			while (items.hasMoreElements()) {
				int itemId = (Integer) items.nextElement();
				query += itemId + ",";
			}

			// Drops the trailing comma, so ids 1 and 2 give "(1,2)" and no ids give "()".
			query = (query.endsWith(",") ? query.substring(0, query.length() - 1) : query) + ")";
			query = "Books.Id NOT IN " + query;
			BookList.setWhereClause(list, query);

			// When joinIds returns null, the NOT IN clause stays as it is; otherwise the same
			// selection is OR-ed back in as an IN clause.
			String selectedIds = AppConfig.joinIds(list.selectedBooks);
			if (selectedIds != null) {

				String temp = BookList.getWhereClause(list);
				temp += " OR Books.Id IN " + selectedIds;
				BookList.setWhereClause(list, temp);
			}
		}

		BookList.setCategoryTitle(list, BookList.getArguments(list).getString("CatTitle"));

		BookList.setSqlWhere(list, BookList.getWhereClause(list));

		BookList.setSearchText(list, BookList.getSearchBox(list).getText().toString().trim());

		BookList.setBooks(list, new ArrayList<Book>());

		BookList.setMode(list, BookList.getArguments(list).getString("Mode"));

		ArrayList<Book> books = new ArrayList<Book>();

		// A null or empty Mode runs the plain query and Mode "2" runs the filtered one. Any other
		// Mode leaves books as the empty list, so the count posted is 0.
		if (BookList.getMode(list) == null || BookList.getMode(list).equals("")) {
			BookList.clearBookList(list);

			books = AppConfig.queryBooks(BookList.getQueryText(list), BookList.getSortOrder(list));
		} else if (BookList.getMode(list).equals("2")) {
			BookList.clearBookList(list);

			books = AppConfig.queryBooksFiltered(BookList.getQueryText(list), BookList.getSortOrder(list));
		}

		BookList.setBooks(list, books);
		int count = BookList.getBooks(this.list).size();

		// The count is handed to the handler so the screen update runs on that handler's thread,
		// not on this one.
		Handler handler = BookList.getHandler(this.list);
		handler.post(new UpdateBookListRunnable(this, count));
	}

}
