/*
 * Coroutine continuation for ManageProfileFragment.saveProfile. Its fields keep locals and the
 * resume label across a suspension, and m re-enters saveProfile with this object.
 */
package app.profile;

import uz.nirvanatv.app.domain.model.Profile;

public final class PinContinuation extends f5.c_2 {
    public ManageProfileFragment owner;
    public Profile profile;
    public Object result;
    public int label;

    public final ManageProfileFragment owner0;

    public PinContinuation(final ManageProfileFragment owner, final f5.c_2 kc) {
        super(kc);
        owner0 = owner;
    }

    @Override
    public final Object m(final Object obj) {
        result = obj;
        // Sets the sign bit of label before re-entering, with a null second argument.
        label |= Integer.MIN_VALUE;
        return ManageProfileFragment.saveProfile(owner0, null, this);
    }
}
