package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.braneTorBooks;

final class ShowBooksRunnable implements Runnable {

	private BooksHolder owner;
	
	ShowBooksRunnable(BooksHolder activity) {
		this.owner = activity;
	}
	
	@Override
	public final void run() {

		// Calls initLibrary with the activity held by the owner every time this runs.
		braneTorBooks.initLibrary(owner.activity);
	}
}
