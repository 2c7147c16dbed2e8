package unnamed;

/**
 * Compile-only stand-in for the fragment manager ContentFragment refers to. Nothing creates one.
 */
public class FragmentRegistry {
}
