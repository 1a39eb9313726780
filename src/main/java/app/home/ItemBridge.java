package app.home;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import java.util.concurrent.CopyOnWriteArrayList;

import uz.nirvanatv.app.presentation.home.HomeActivity;

/**
 * Holds a type tag, a value and a listener list. The shrinker merged OnBackPressedCallback with the
 * callbacks built on it; only HomeActivity's own, type 0, is built (the FragmentManager's, type 2,
 * is the library's).
 */
public final class ItemBridge extends OnBackPressedCallback {

    public boolean enabled;
    public final CopyOnWriteArrayList listeners;
    public int type;
    public Object value;

    public ItemBridge(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }

    public ItemBridge(int type, Object value) {
        this(true);
        this.type = type;
        this.value = value;
    }

    public ItemBridge(HomeActivity activity) {
        this(0, activity);
    }

    /** Back from the content returns focus to the selected tab; back on the tab bar leaves. */
    @Override
    public void handleOnBackPressed() {
        HomeActivity activity = (HomeActivity) this.value;
        View tab = activity.binding.getTabBar().getChildAt(activity.getSelectedIndex());
        if (tab != null && !activity.binding.getTabBar().hasFocus()) {
            tab.requestFocus();
            return;
        }
        activity.finish();
    }
}
