/*
 * Shows one BillingCard read from the fragment arguments in G, with two actions, ids 0 and 1.
 * Choosing id 0 in r0 starts AddMoneyCoroutine2 with the context, this fragment and the card, on
 * the scope from M_2.b(this). Choosing id 1 pops the back stack. q0 uses the card number as the
 * title. G must run before q0 and r0, or card is still null.
 */
package app.payment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.leanback.widget.b0_2;
import androidx.lifecycle.M_2;

import java.util.ArrayList;

import uz.nirvanatv.app.domain.model.BillingCard;

import repository.BillingRepository;

public final class CardDetailsFragment extends InjectedCardEntryFragment {
    public BillingRepository presenter;

    public BillingCard card;

    @Override
    public final void G(Bundle bundle) {
        super.G(bundle);
        Bundle args = this.s;
        // A missing bundle and an argument that is not a BillingCard both leave card null.
        Object o = (args != null) ? args.getSerializable("arg_card") : null;
        card = (o instanceof BillingCard) ? (BillingCard) o : null;
    }

    @Override
    public final void n0(ArrayList list) {
        Y();

        {
            String title = u(2131952462);
            b0_2 action = new b0_2(0L);
            action.a = 0L;
            action.c = title;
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
            list.add(action);
        }
        {
            String title = u(2131951746);
            b0_2 action = new b0_2(0L);
            action.a = 1L;
            action.c = title;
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
            list.add(action);
        }
    }

    @Override
    public final A0.q_2 q0() {
        // With no card, or a card whose number is null, the title becomes an empty string, never
        // null.
        final String number = (card != null) ? card.getNumber() : null;
        final String title = (number != null) ? number : "";
        return new A0.q_2(
                title,
                u(2131952463),
                u(2131951752),
                new ColorDrawable(0),
                9
        );
    }

    @Override
    public final void r0(b0_2 action) {
        o5.h_2.e(action, "action");

        long id = action.a;
        // These ids match the values given to a in n0. Any other id falls through and does
        // nothing.
        if (id == 0L) {
            final Context ctx = Y();
            BillingCard c = card;
            // With no card, pressing action 0 does nothing and shows no message.
            if (c != null) {
                y5.B_2.p(M_2.b(this),
                        null,
                        new AddMoneyCoroutine2(ctx, this, c, null),
                        3);
            }
            return;
        }

        if (id == 1L) {
            s().popBackStack();
        }
    }
}
