package app.core;

import o5.Intrinsics;

/**
 * Base for named items that belong to an {@link ItemGroup}; the name is also the text form.
 */
public abstract class NamedItem {
    public final String name;
    public final boolean enabled;
    public ItemGroup parent;
    public long position;

    public NamedItem(String name, boolean enabled) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.enabled = enabled;
        // -1 marks an item not yet placed in a group; set position before reading it.
        position = -1L;
    }

    public abstract long getDuration();

    @Override
    public final String toString() {
        return name;
    }
}
