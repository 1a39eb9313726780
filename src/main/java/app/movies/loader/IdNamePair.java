/*
 * Immutable id and name value that is equal to another only when both parts match, and prints as
 * its name alone.
 */
package app.movies.loader;

import kotlin.jvm.internal.Intrinsics;

public final class IdNamePair {
    public final int id;
    public final String name;

    public IdNamePair(int id, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdNamePair)) {
            return false;
        }
        IdNamePair idNamePair = (IdNamePair) obj;
        return this.id == idNamePair.id && Intrinsics.areEqual(this.name, idNamePair.name);
    }

    public final int hashCode() {
        // Computes 31 * id plus the name hash; for id 3 and name "A" this gives 93 + 65 = 158.
        return this.name.hashCode() + (Integer.hashCode(this.id) * 31);
    }

    public final String toString() {
        // Returns only the name, so any display that relies on toString shows no id.
        return this.name;
    }
}
