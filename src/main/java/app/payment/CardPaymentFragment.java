/*
 * Pays with a saved BillingCard. G reads the card and an optional fixed amount from the arguments.
 * n0 builds four actions: amount 0, pay 1, details 2 and back 3. On pay, r0 takes the fixed amount
 * or the trimmed text of action 0 and checks it; empty or unparsable input shows a Toast, and
 * valid input starts SavedCardPaymentCoroutine on the scope from M_2.b(this). Details opens
 * CardDetailsFragment with the same card, and back pops the stack.
 */
package app.payment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.leanback.widget.b0_2;
import androidx.leanback.widget.o0_2;
import androidx.lifecycle.M_2;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import uz.nirvanatv.app.domain.model.BillingCard;

import repository.BillingRepository;
import widget.ActionsPresenter;

public final class CardPaymentFragment extends InjectedCardSaveFragment {
    public BillingRepository presenter;

    public Integer amount;
    public BillingCard card;

    @Override
    public final void G(Bundle bundle) {
        super.G(bundle);
        Bundle args = this.s;
        // With no arguments, card and amount both stay null. The amount field then starts empty,
        // and the pay action does nothing because there is no card.
        if (args == null) return;

        Object o = args.getSerializable("arg_card");
        card = (o instanceof BillingCard) ? (BillingCard) o : null;

        Object o2 = args.getSerializable("arg_amount");
        // Only an Integer is accepted. Any other serialized type leaves amount null, so the value
        // has to come from the field.
        amount = (o2 instanceof Integer) ? (Integer) o2 : null;
    }

    @Override
    public final void n0(ArrayList list) {
        Y();

        {
            Integer a = amount;
            String prefillAmount = (a == null) ? null : a.toString();
            if (prefillAmount == null) prefillAmount = "";
            // editable is true only when no amount was passed. It picks 2 or 0 for i below, and
            // the prefilled text is either the amount's decimal form or empty.
            final boolean editable = (amount == null);
            String title = u(2131952384);
            b0_2 action = new b0_2(0L);
            // r0 looks up this id 0 with h0(0L) to read the typed amount.
            action.a = 0L;
            action.c = title;
            action.g = null;
            action.d = prefillAmount;
            action.h = null;
            action.b = null;
            action.i = editable ? 2 : 0;
            action.j = 524289;
            action.k = 524289;
            action.l = 1;
            action.m = 2;
            action.f = 112;
            action.n = 0;
            action.o = null;
            list.add(action);
        }

        {
            String title = u(2131952383);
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

        {
            String title = u(2131952462);
            b0_2 action = new b0_2(0L);
            action.a = 2L;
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
            action.a = 3L;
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
    public final o0_2 o0() {
        return new ActionsPresenter();
    }

    @Override
    public final A0.q_2 q0() {
        // Each part falls back to an empty string on its own, so a card with a number but no
        // expiry still shows its number.
        final String number = (card != null) ? card.getNumber() : null;
        final String expire = (card != null) ? card.getExpire() : null;
        final String title = (number != null) ? number : "";
        final String desc = (expire != null) ? expire : "";
        return new A0.q_2(
                title,
                desc,
                u(2131952385),
                new ColorDrawable(0),
                9
        );
    }

    @Override
    public final void r0(b0_2 action) {
        o5.h_2.e(action, "action");

        long id = action.a;
        // Pay only runs when a card is present. With no card, the press returns without a message.
        if (id == 1L) {
            final Context ctx = Y();
            BillingCard c = card;
            if (c != null) {
                Integer a = amount;
                String amountStr;
                if (a != null) {
                    // A preset amount wins over the field's text; n0 only prefilled the field from
                    // it.
                    amountStr = String.valueOf(a);
                } else {
                    b0_2 amountAction = h0(0L);
                    // The text goes through w5.f_2.w0 before any check. A missing action or a null
                    // value becomes "", and the emptiness check below then rejects it.
                    amountStr = (amountAction != null && amountAction.d != null)
                            ? w5.f_2.w0(amountAction.d.toString()).toString() : null;
                    if (amountStr == null) amountStr = "";
                }

                if (TextUtils.isEmpty(amountStr)) {
                    Toast.makeText(ctx, u(2131952560), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A null result from w5.m_2.K counts as non-numeric input and stops with the
                // Toast. So the coroutine only ever gets a non-null amount.
                Integer parsedAmount = w5.m_2.K(amountStr);
                if (parsedAmount == null) {
                    Toast.makeText(ctx, "Поле сумма должно быть числом", Toast.LENGTH_SHORT).show();
                    return;
                }

                y5.B_2.p(M_2.b(this),
                        null,
                        new SavedCardPaymentCoroutine(ctx, this, c, parsedAmount, null),
                        3);
            }
            return;
        }

        // The details screen gets the same card under "arg_card", the key that
        // CardDetailsFragment.G reads.
        if (id == 2L) {
            BillingCard c = card;
            if (c != null) {
                FragmentManager nav = s();
                CardDetailsFragment fragment = new CardDetailsFragment();
                Bundle b = new Bundle();
                b.putSerializable("arg_card", c);
                fragment.b0(b);
                androidx.leanback.app.I_2.e0(nav, fragment);
            }
            return;
        }

        if (id == 3L) {
            s().popBackStack();
        }
    }

    @Override
    public final void t0(b0_2 action) {
        // The only step is the o5.h_2.e call. Unlike TopUpFragment, no field text is rewritten as
        // it is edited.
        o5.h_2.e(action, "action");
    }

}
