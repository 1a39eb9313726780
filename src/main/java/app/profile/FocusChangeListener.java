/*
 * Forwards focus changes on profile-screen views to the fragment, and the type fixed at
 * construction decides when. Type 0 reads the changed view's String tag as an index. It calls
 * postToView with the stored view on focus gain, and applyRangeBackground on both gain and loss.
 * Type 1 calls postToView only on loss, and every other type calls it only on gain.
 */
package app.profile;

import android.view.View;

import w5.m_2;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final int type;
    public final View view;

    public final ManageProfileFragment fragment;

    public FocusChangeListener(View view, ManageProfileFragment manageProfileFragment, int i) {
        this.type = i;
        this.view = view;
        this.fragment = manageProfileFragment;
    }

    /**
     * This constructor always selects type 0, the tag-based mode.
     */
    public FocusChangeListener(ManageProfileFragment manageProfileFragment, View view) {
        this.type = 0;
        this.fragment = manageProfileFragment;
        this.view = view;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.type) {
            case 0:
                ManageProfileFragment manageProfileFragment = (ManageProfileFragment) this.fragment;
                View view = (View) this.view;
                Object tag = v.getTag();
                String tagText = tag instanceof String ? (String) tag : null;
                Integer parsedIndex;
                // A view with no String tag, or one for which m_2.K returns null, gets neither
                // call and falls through to the break.
                if (tagText != null && (parsedIndex = m_2.K(tagText)) != null) {
                    int index = parsedIndex;
                    if (hasFocus) {
                        ManageProfileFragment.postToView(view, manageProfileFragment, v);
                    }
                    // Called on loss as well as gain, so the fragment is told of both transitions
                    // for that index.
                    manageProfileFragment.applyRangeBackground(v, index, hasFocus);
                    return;
                }
                break;
            case 1:
                View view2 = (View) this.view;
                ManageProfileFragment manageProfileFragment2 = (ManageProfileFragment) this.fragment;
                // Type 1 is the only mode that reacts when focus leaves rather than when it
                // arrives.
                if (!hasFocus) {
                    ManageProfileFragment.postToView(view2, manageProfileFragment2, v);
                    break;
                }
                break;
            case 2:
                View view3 = (View) this.view;
                ManageProfileFragment manageProfileFragment3 = (ManageProfileFragment) this.fragment;
                if (hasFocus) {
                    ManageProfileFragment.postToView(view3, manageProfileFragment3, v);
                    break;
                }
                break;
            // Types 2, 3 and default have identical bodies.
            case 3:
                View view4 = (View) this.view;
                ManageProfileFragment manageProfileFragment4 = (ManageProfileFragment) this.fragment;
                if (hasFocus) {
                    ManageProfileFragment.postToView(view4, manageProfileFragment4, v);
                    break;
                }
                break;
            default:
                View view5 = (View) this.view;
                ManageProfileFragment manageProfileFragment5 = (ManageProfileFragment) this.fragment;
                if (hasFocus) {
                    ManageProfileFragment.postToView(view5, manageProfileFragment5, v);
                    break;
                }
                break;
        }
    }
}
