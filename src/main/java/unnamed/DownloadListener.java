package unnamed;

/**
 * Told about the downloads AppState.processQueue runs.
 */
public interface DownloadListener {
	void onDownloadsFinished();

	void onProgress(int percent, int bookId, AppState.DownloadState state, int totalBytes, int bytesDownloaded);
}
