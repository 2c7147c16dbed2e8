package android.support.v4.app;

import android.app.Activity;

import unnamed.LoaderTracker;

/**
 * Compile-only stand-in for the support library's FragmentActivity, with just the two members
 * ContentFragment reads. Nothing in the app starts a fragment activity.
 */
public class FragmentActivity extends Activity {
	// true while the activity keeps its loaders across a configuration change
	public boolean retaining;

	// loader manager of the fragment at this index; none is kept here
	public LoaderTracker getLoaderTracker(int index) {
		return null;
	}
}
