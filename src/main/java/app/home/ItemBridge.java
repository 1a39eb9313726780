package app.home;

import fragments.FragmentManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds a type tag, a value and a listener list. The FragmentManager constructor sets type 2 and
 * starts disabled, while the (type, value) constructor starts enabled.
 */
public final class ItemBridge {

    public boolean enabled;
    public final CopyOnWriteArrayList listeners;
    public int type;
    public Object value;
    public intrinsics.FunctionAdapter adapter;

    public ItemBridge(boolean enabled) {
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }

    public ItemBridge(int type, Object value) {
        this(true);
        this.type = type;
        this.value = value;
    }

    public ItemBridge(FragmentManager fragmentManager) {
        this(false);
        this.type = 2;
        this.value = fragmentManager;
    }
}
