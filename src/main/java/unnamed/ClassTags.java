package unnamed;

/**
 * Compile-only stand-in: writes an object's short class name and identity hash, as
 * ContentFragment.toString asks.
 */
final class ClassTags {
	static void appendShortName(Object object, StringBuilder builder) {
		builder.append(object.getClass().getSimpleName()).append('{')
				.append(Integer.toHexString(System.identityHashCode(object)));
	}
}
