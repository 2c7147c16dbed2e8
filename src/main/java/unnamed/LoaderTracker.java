package unnamed;

import android.util.SparseArray;

/**
 * Compile-only stand-in for a fragment's loader manager, with the calls ContentFragment makes.
 * Nothing creates one.
 */
public class LoaderTracker {
	public static class Loader {
		public boolean retaining;
	}

	public final SparseArray<Loader> loaders = new SparseArray<Loader>();

	void doStart() {
	}

	void doReportStart() {
	}

	void doReportNextStart() {
	}

	void doStop() {
	}

	void doRetain() {
	}
}
