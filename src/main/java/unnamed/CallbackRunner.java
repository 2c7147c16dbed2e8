/*
 * Runnable that, when run, calls execute() on the FragmentHost given at construction.
 */
package unnamed;

final class CallbackRunner implements Runnable {

	private FragmentHost callback;
	
	CallbackRunner(FragmentHost fragment) {
		callback = fragment;
	}
	
	@Override
	public final void run() {

		callback.execute();
	}

}
