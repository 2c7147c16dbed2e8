/*
 * Mutable holder for two values; it serializes only when both values are serializable.
 */
package unnamed;

import java.io.Serializable;

public final class Pair<F, S> implements Serializable {
    public F first;
    public S second;

    public Pair(F f, S s) {
        this.first = f;
        this.second = s;
    }
}
