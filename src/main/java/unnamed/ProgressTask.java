package unnamed;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.BookList;

/**
 * Only the owner that ProgressUpdateRunnable reads: BookList, whose static dialog shows a
 * download's progress. Nothing creates either class, because AppState.downloadBook posts its
 * progress to the dialog itself.
 */
final class ProgressTask {

	BookList owner;
}
