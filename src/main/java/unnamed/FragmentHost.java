package unnamed;

/**
 * Compile-only stand-in: the fragment host that CallbackRunner calls back. Nothing creates one.
 */
public class FragmentHost {
	public void execute() {
	}
}
