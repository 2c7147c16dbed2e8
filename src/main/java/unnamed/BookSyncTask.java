/*
 * Applies the Sync screen's choice to the selected books, starts the download queue if needed,
 * then reopens the database and reloads the list for the active filter. The checked radio button
 * picks both the action and the reload. In deletes the downloaded files, All removes selected ids
 * from the queue, and any other mode queues them. The action button is re-enabled only at the end.
 */
package unnamed;

import java.io.File;

import org.braneTor.braneTorBooksCollections.alWahid.Activity.Sync;

final class BookSyncTask implements Runnable
{
  private SyncRunnable syncRunnable;
  
  BookSyncTask(SyncRunnable syncRunnable)
  {
    this.syncRunnable = syncRunnable;
  }
  
  @Override
  public final void run()
  {
    // Each selected book is deleted, dequeued or queued for download depending on the chosen mode
    for (Book book : Sync.getBooks(this.syncRunnable.owner.sync))
    {
      if (book.selected)
      {
        if (this.syncRunnable.owner.sync.radioIn.isChecked())
        {
          // Both the .db file and its .search companion are deleted, e.g. Book-12.db and
          // Book-12.search for id 12.
          new File(new StringBuilder(String.valueOf(AppConfig.booksDirectory)).append("Book-").append(book.id).append(".db").toString()).delete();
          new File(new StringBuilder(String.valueOf(AppConfig.booksDirectory)).append("Book-").append(book.id).append(".search").toString()).delete();
        }
        else if (this.syncRunnable.owner.sync.radioAll.isChecked())
        {
          int size = Sync.getBooks(this.syncRunnable.owner.sync).size();
          for (int i = 0; i < size; i++)
          {
            Book other = Sync.getBooks(this.syncRunnable.owner.sync).get(i);
            if (other.selected) {
              AppState.dequeue(other.id);
            }
          }
        }
        else
        {
          AppState.enqueue(book.id);
        }
      }
    }
    // The queue is started only when it is idle and has entries, so a run already in progress is
    // left alone.
    if ((!AppState.busy) && (AppState.queue.size() > 0))
    {
      AppState.state = AppState.DownloadState.Downloading;
      AppState.processQueue(this.syncRunnable.owner.sync.getApplicationContext());
    }
    Sync.setDatabase(this.syncRunnable.owner.sync, AppConfig.openDatabase());
    if (this.syncRunnable.owner.sync.radioNotIn.isChecked())
    {
      Sync.applyFilter(this.syncRunnable.owner.sync, "Books.Id NOT IN " + AppConfig.getDownloadedIds());
    }
    else if (this.syncRunnable.owner.sync.radioOther.isChecked())
    {
      Sync.searchOther(this.syncRunnable.owner.sync);
    }
    else if (this.syncRunnable.owner.sync.radioAll.isChecked())
    {
      Sync.searchAll(this.syncRunnable.owner.sync);
    }
    else if (this.syncRunnable.owner.sync.radioIn.isChecked())
    {
      Sync.applyFilter(this.syncRunnable.owner.sync, "Books.Id IN " + AppConfig.getDownloadedIds());
    }
    Sync.getActionButton(this.syncRunnable.owner.sync).setEnabled(true);
  }
}
