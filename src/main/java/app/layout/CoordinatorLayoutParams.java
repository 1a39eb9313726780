/*
 * Layout parameters for a CoordinatorLayout child, read from XML: gravity, anchor, keyline, inset
 * edges and an optional Behavior. When the behavior attribute is present, its class name is turned
 * into a full name. The class's constructor is then taken from a per-thread cache, or loaded and
 * stored on a miss, and is called with the context and attribute set. The attribute array is
 * recycled before the new behavior is told it is attached. The remaining public fields are not set
 * by this class.
 */
package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * True whenever the behavior attribute is present, even when its value is empty and behavior
     * stays null.
     */
    public boolean behaviorSet = false;

    public Behavior behavior;
    public int gravity = 0;
    public int anchorGravity = 0;
    /**
     * -1 is kept when no keyline attribute is given; anchorId likewise stays -1 when no anchor
     * resource is set.
     */
    public int keyline = -1;
    public int anchorId = -1;
    public int insetEdge = 0;
    public int dodgeInsetEdges = 0;
    public int dodgeFlags;
    public int dodgeOffset;
    public View anchorView;
    public final Rect anchorRect = new Rect();
    public View dodgeView;
    public boolean didBlockInteractionBelow;
    public boolean didBlockInteractionAbove;


    public CoordinatorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Indices 0 to 6 of the styleable array are read below, and each getter's second argument
        // is the value used when that attribute is missing.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, res.Styleables.LAYOUT_PARAMS);
        this.gravity = obtainStyledAttributes.getInteger(0, 0);
        this.anchorId = obtainStyledAttributes.getResourceId(1, -1);
        this.anchorGravity = obtainStyledAttributes.getInteger(2, 0);
        this.keyline = obtainStyledAttributes.getInteger(6, -1);
        this.insetEdge = obtainStyledAttributes.getInt(5, 0);
        this.dodgeInsetEdges = obtainStyledAttributes.getInt(4, 0);
        boolean hasValue = obtainStyledAttributes.hasValue(3);
        this.behaviorSet = hasValue;
        if (hasValue) {
            String name = obtainStyledAttributes.getString(3);
            String widgetPackageName = CoordinatorLayout.WIDGET_PACKAGE_NAME;
            Behavior parsed;
            if (TextUtils.isEmpty(name)) {
                parsed = null;
            } else {
                // Resolve relative or short class names against the app or widget package.
                if (name.startsWith(".")) {
                    name = context.getPackageName() + name;
                } else if (name.indexOf('.') < 0) {
                    String packageName = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(packageName)) {
                        name = packageName + "." + name;
                    }
                }
                try {
                    // Constructors are cached per thread, keyed by the resolved name, so each name
                    // is found by reflection once per thread; a thread's map is created on its
                    // first use.
                    ThreadLocal constructors = CoordinatorLayout.sConstructors;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(name);
                    if (constructor == null) {
                        // The class is loaded through the context's class loader without being
                        // initialized, and it must expose a public constructor matching
                        // CONSTRUCTOR_PARAMS.
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(name, constructor);
                    }
                    // The instance is built from the same context and attribute set, so the
                    // constructor must accept these two values in this order.
                    parsed = (Behavior) constructor.newInstance(context, attributeSet);
                } catch (Exception e) {
                    // Any failure is rethrown unchecked with the resolved name in its message,
                    // whether the class is missing, the constructor throws or the cast fails.
                    throw new RuntimeException(text.Hashing.concat("Could not inflate Behavior subclass ", name), e);
                }
            }
            this.behavior = parsed;
        }
        // Recycling comes before the behavior callback, and the callback runs only when a behavior
        // was created.
        obtainStyledAttributes.recycle();
        Behavior behavior = this.behavior;
        if (behavior != null) {
            behavior.onAttachedToLayoutParams(this);
        }
    }

    /**
     * The copy constructors copy only what the superclass copies, so every field declared in this
     * class, behavior and gravity included, keeps its initial value.
     */
    public CoordinatorLayoutParams(CoordinatorLayoutParams layoutParams) {
        super(layoutParams);
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
        super(layoutParams);
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public CoordinatorLayoutParams() {
        // -2 is WRAP_CONTENT, used for both width and height.
        super(-2, -2);
    }

    /**
     * Type 0 reads the below flag, type 1 reads the above flag, and any other type returns false.
     */
    public final boolean isDidBlockInteraction(int type) {
        if (type == 0) {
            return this.didBlockInteractionBelow;
        }
        if (type != 1) {
            return false;
        }
        return this.didBlockInteractionAbove;
    }

}
