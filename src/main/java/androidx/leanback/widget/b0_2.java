package androidx.leanback.widget;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * GuidedAction under the shrunk name the code builds: the code fills its fields as the builder
 * would (a id, b icon, c title, d description, g edit title, h edit description, i editing mode,
 * j/k/l/m input types, f flags, n check set, o sub-actions); the getters read them.
 */
public class b0_2 extends GuidedAction {
    public long a;
    public Drawable b;
    public CharSequence c;
    public CharSequence d;
    public CharSequence g;
    public CharSequence h;
    public int i;
    public int j;
    public int k;
    public int l;
    public int m;
    public int f;
    public int n;
    public List o;

    public b0_2(long unused) {
    }

    /** Copies what the final members of the real class read; called when the actions are handed to the fragment. */
    public final void sync() {
        setId(a);
        setIcon(b);
        mActionFlags = f;
        mEditable = i;
        mInputType = j;
        mDescriptionInputType = k;
        mEditInputType = l;
        mDescriptionEditInputType = m;
        mCheckSetId = n;
        mSubActions = o;
        if (o != null) for (Object sub : o) ((b0_2) sub).sync();
    }

    public final void f(boolean enabled) { setEnabled(enabled); }

    @Override public CharSequence getTitle() { return c; }
    @Override public void setTitle(CharSequence title) { c = title; }
    @Override public CharSequence getDescription() { return d; }
    @Override public void setDescription(CharSequence description) { d = description; }
    @Override public CharSequence getEditTitle() { return g; }
    @Override public void setEditTitle(CharSequence title) { g = title; }
    @Override public CharSequence getEditDescription() { return h; }
    @Override public void setEditDescription(CharSequence description) { h = description; }

    @Override
    public void setEnabled(boolean enabled) {
        mActionFlags = f;
        super.setEnabled(enabled);
        f = mActionFlags;
    }

    /** setFlags(flag, mask). */
    public final void g(int flag, int mask) { f = (f & ~mask) | (flag & mask); mActionFlags = f; }

    /** isEnabled(). */
    public final boolean c() { return isEnabled(); }

    /** The action as this type: one the library's Builder made (a step that sets its actions itself) is copied by id, title and description. */
    public static b0_2 of(GuidedAction action) {
        if (action instanceof b0_2) return (b0_2) action;
        b0_2 copy = new b0_2(0L);
        copy.a = action.getId();
        copy.c = action.getTitle();
        copy.d = action.getDescription();
        return copy;
    }
}
