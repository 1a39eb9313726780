/*
 * Builds a guided action screen for one item from its arguments: title, description, an
 * open-in-files flag and a content position. G reads the arguments once and n0 builds the action
 * list from them. q0 supplies the header with the title and description. r0 passes the picked
 * action's value on under the key continue_watching_actions, unless it is 0, and then calls P on
 * the same object.
 */
package app.account.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.leanback.app.I_2;
import androidx.leanback.widget.b0_2;

import i0.J_2;

import java.util.ArrayList;

public final class ContinueWatchingFragment extends I_2 {
    /**
     * Empty until G runs, and stays empty when the title key is missing or null.
     */
    public String title;
    public String description;
    public boolean openInFiles;
    public int contentPosition;
    public ContinueWatchingFragment() {
        this.title = "";
        this.description = "";
    }
    @Override
    public final void G(Bundle bundle) {
        super.G(bundle);
        // With no arguments bundle every field keeps its default: empty strings, false and 0.
        BaseBundle bundle2 = this.s;
        String str = "";
        String string = bundle2 != null ? bundle2.getString("title") : null;
        if (string == null) {
            string = str;
        }
        this.title = string;
        if (bundle2 != null) {
            str = bundle2.getString("description");
        }
        if (str == null) {
            str = "";
        }
        this.description = str;
        this.openInFiles = bundle2 != null && bundle2.getBoolean("open_in_files", false);
        // A missing key gives 0; -1 is handled as its own case in n0.
        this.contentPosition = bundle2 != null ? bundle2.getInt("content_position", 0) : 0;
    }
    @Override
    public final void n0(ArrayList arrayList) {
        this.Y();
        // The numbers below are the values put in a, which r0 forwards as action_id. Example:
        // open_in_files with position 0 adds 4 only, giving 4, 1, 2, 0; position 120 adds 4 and 5;
        // position -1 adds 5 only. Without open_in_files, 3 takes their place.
        if (this.openInFiles) {
            if (this.contentPosition != -1) {
                String string = this.u(2131951677);
                // Each action is set up the same way; only the value in a and the text from u
                // differ between them.
                b0_2 action = new b0_2(0L);
                action.a = 4L;
                action.c = string;
                action.g = null;
                action.d = null;
                action.h = null;
                action.b = null;
                action.i = 0;
                action.j = 524289;
                action.k = 524289;
                action.l = 1;
                action.m = 1;
                action.f = 112;
                action.n = 0;
                action.o = null;
                arrayList.add(action);
            }
            if (this.contentPosition > 0 || this.contentPosition == -1) {
                String string2 = this.u(2131951747);
                b0_2 action = new b0_2(0L);
                action.a = 5L;
                action.c = string2;
                action.g = null;
                action.d = null;
                action.h = null;
                action.b = null;
                action.i = 0;
                action.j = 524289;
                action.k = 524289;
                action.l = 1;
                action.m = 1;
                action.f = 112;
                action.n = 0;
                action.o = null;
                arrayList.add(action);
            }
        } else {
            String string = this.u(2131952362);
            b0_2 action = new b0_2(0L);
            action.a = 3L;
            action.c = string;
            action.g = null;
            action.d = null;
            action.h = null;
            action.b = null;
            action.i = 0;
            action.j = 524289;
            action.k = 524289;
            action.l = 1;
            action.m = 1;
            action.f = 112;
            action.n = 0;
            action.o = null;
            arrayList.add(action);
        }
        // These three are added in every case, after the mode-dependent ones, so 0 always ends the
        // list.
        String string2 = this.u(2131952424);
        b0_2 action = new b0_2(0L);
        action.a = 1L;
        action.c = string2;
        action.g = null;
        action.d = null;
        action.h = null;
        action.b = null;
        action.i = 0;
        action.j = 524289;
        action.k = 524289;
        action.l = 1;
        action.m = 1;
        action.f = 112;
        action.n = 0;
        action.o = null;
        arrayList.add(action);
        String string3 = this.u(2131952538);
        b0_2 action2 = new b0_2(0L);
        action2.a = 2L;
        action2.c = string3;
        action2.g = null;
        action2.d = null;
        action2.h = null;
        action2.b = null;
        action2.i = 0;
        action2.j = 524289;
        action2.k = 524289;
        action2.l = 1;
        action2.m = 1;
        action2.f = 112;
        action2.n = 0;
        action2.o = null;
        arrayList.add(action2);
        String string4 = this.u(2131951746);
        b0_2 action3 = new b0_2(0L);
        action3.a = 0L;
        action3.c = string4;
        action3.g = null;
        action3.d = null;
        action3.h = null;
        action3.b = null;
        action3.i = 0;
        action3.j = 524289;
        action3.k = 524289;
        action3.l = 1;
        action3.m = 1;
        action3.f = 112;
        action3.n = 0;
        action3.o = null;
        arrayList.add(action3);
    }
    @Override
    public final A0.q_2 q0() {
        // ColorDrawable(0) is a fully transparent colour.
        return new A0.q_2(this.title, this.description, this.u(2131951847), new ColorDrawable(0), 9);
    }
    @Override
    public final void r0(b0_2 action) {
        o5.h_2.e(action, "action");
        // 0 is the one value not forwarded; every action, 0 included, still reaches the P call
        // below.
        if (action.a != 0L) {
            J_2 fragmentManager = this.s();
            Long actionId = action.a;
            // The value goes in as a Long under action_id and is sent with the key
            // continue_watching_actions.
            Bundle bundle = O3.d_2.c(new Z4.f_2[] {new Z4.f_2("action_id", actionId)});
            fragmentManager.Z("continue_watching_actions", bundle);
        }
        this.s().P();
    }
}
