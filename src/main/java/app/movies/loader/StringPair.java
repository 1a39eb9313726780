/*
 * Immutable pair of strings that is equal to another only when both parts match, and prints as its
 * second part alone.
 */
package app.movies.loader;

import kotlin.jvm.internal.Intrinsics;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringPair)) {
            return false;
        }
        StringPair stringPair = (StringPair) obj;
        return Intrinsics.areEqual(this.first, stringPair.first) && Intrinsics.areEqual(this.second, stringPair.second);
    }

    public final int hashCode() {
        // Computes 31 * the first hash plus the second hash; for ("a", "b") this gives 97 * 31 +
        // 98 = 3105.
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    public final String toString() {
        // Returns only second, so two pairs that differ only in first print the same.
        return this.second;
    }
}
