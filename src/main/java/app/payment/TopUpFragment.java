/*
 * Takes a new card payment from these actions: amount 1, card number 3, expiry 4, a two-option
 * selector 2 (left out when arg_hide_save is set), submit 10 and back 11. On submit, r0 reads each
 * field through h0, checks the input and starts AddMoneyCoroutine. t0 reformats the expiry as it
 * is edited. w0 stores the chosen option in expanded, puts its title on the selector and calls m0
 * at insertIndex, which n0 recorded.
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

import java.util.ArrayList;
import java.util.List;

import repository.BillingRepository;
import widget.ActionsPresenter;

public final class TopUpFragment extends DetailFragment {
    public BillingRepository presenter;

    public Integer amount;
    public int userId;
    public boolean hideSave;
    /**
     * w0 sets this to true for option 20 and false for option 21. It starts true, and the
     * selector's first description in n0 is option 20's title.
     */
    public boolean expanded = true;

    /**
     * This stays -1 when hideSave kept the selector out of the list, and w0 then skips m0.
     * Otherwise it holds the list position the selector took.
     */
    public int insertIndex = -1;

    @Override
    public final void G(Bundle bundle) {
        super.G(bundle);
        Bundle args = this.s;
        if (args == null) return;

        args.getString("arg_merchant_id");
        // Missing arguments give user 0, and since hideSave defaults to false, the selector is
        // shown.
        userId = args.getInt("arg_user_id", 0);
        hideSave = args.getBoolean("arg_hide_save", false);

        Object o = args.getSerializable("arg_amount");
        amount = (o instanceof Integer) ? (Integer) o : null;
    }

    @Override
    public final void n0(ArrayList list) {
        Y();

        {
            Integer a = amount;
            String prefillAmount = (a == null) ? null : a.toString();
            if (prefillAmount == null) prefillAmount = "";
            // Same rule as the payment screen: with no preset amount, i is 2; with one, i is 0 and
            // the field shows that amount.
            final boolean editable = (amount == null);
            String title = u(2131952384);
            b0_2 action = new b0_2(0L);
            // The amount field uses id 1 here, not 0, and r0 reads it with h0(1L).
            action.a = 1L;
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
            String title = u(2131952591);
            b0_2 action = new b0_2(0L);
            action.a = 3L;
            action.c = title;
            action.g = null;
            // The card field starts with this text. Its i of 2 is the same value the editable
            // amount field gets.
            action.d = "8600";
            action.h = null;
            action.b = null;
            action.i = 2;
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
            String title = u(2131952023);
            b0_2 action = new b0_2(0L);
            action.a = 4L;
            action.c = title;
            action.g = null;
            action.d = "";
            action.h = null;
            action.b = null;
            action.i = 2;
            action.j = 524289;
            action.k = 524289;
            action.l = 1;
            action.m = 2;
            action.f = 112;
            action.n = 0;
            action.o = null;
            list.add(action);
        }
        // When hideSave is true, none of the block below runs and insertIndex keeps its -1.
        if (!hideSave) {
            b0_2[] options = new b0_2[2];
            String firstTitle = u(2131952625);
            b0_2 first = new b0_2(0L);
            first.a = 20L;
            first.c = firstTitle;
            first.g = null;
            first.d = null;
            first.h = null;
            first.b = null;
            first.i = 0;
            first.j = 524289;
            first.k = 524289;
            first.l = 1;
            first.m = 1;
            first.f = 112;
            first.n = 0;
            first.o = null;
            options[0] = first;
            String secondTitle = u(2131952331);
            b0_2 second = new b0_2(0L);
            second.a = 21L;
            second.c = secondTitle;
            second.g = null;
            second.d = null;
            second.h = null;
            second.b = null;
            second.i = 0;
            second.j = 524289;
            second.k = 524289;
            second.l = 1;
            second.m = 1;
            second.f = 112;
            second.n = 0;
            second.o = null;
            options[1] = second;
            // This is read before the add, so it equals the selector's index: after the three
            // field rows, it is 3.
            insertIndex = list.size();
            String title = u(2131952493);
            // The first description repeats option 20's title, in line with expanded starting as
            // true.
            String description = u(2131952625);
            // Arrays.asList wraps the two-element array as a fixed-size list with options 20 and
            // 21.
            List subActions = java.util.Arrays.asList(options);
            b0_2 action = new b0_2(0L);
            action.a = 2L;
            action.c = title;
            action.g = null;
            action.d = description;
            action.h = null;
            action.b = null;
            action.i = 0;
            action.j = 524289;
            action.k = 524289;
            action.l = 1;
            action.m = 1;
            action.f = 112;
            action.n = 0;
            action.o = subActions;
            list.add(action);
        }

        {
            String title = u(2131952423);
            b0_2 action = new b0_2(0L);
            action.a = 10L;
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
            action.a = 11L;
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
        return new A0.q_2(
                u(2131952592),
                u(2131951748),
                v(2131952330, String.valueOf(userId)),
                new ColorDrawable(0),
                9
        );
    }

    @Override
    public final void r0(b0_2 action) {
        o5.h_2.e(action, "action");

        long id = action.a;
        if (id == 10L) {
            final Context ctx = Y();
            // The whole submit path is inside one try. Any Throwable, such as a
            // NumberFormatException from parseInt, ends in the same "must be a number" Toast.
            try {
                Integer a = amount;
                String amountStr;
                if (a != null) {
                    amountStr = String.valueOf(a);
                } else {
                    b0_2 amountAction = h0(1L);
                    amountStr = (amountAction != null && amountAction.d != null)
                            ? w5.f_2.w0(amountAction.d.toString()).toString() : null;
                    // A missing amount action or value becomes "", which parseInt then rejects by
                    // throwing.
                    if (amountStr == null) amountStr = "";
                }
                b0_2 cardAction = h0(3L);
                String card = (cardAction != null && cardAction.d != null)
                        ? w5.f_2.w0(cardAction.d.toString()).toString() : null;
                if (card == null) card = "";
                b0_2 expiryAction = h0(4L);
                String expiryRaw = (expiryAction != null && expiryAction.d != null)
                        ? w5.f_2.w0(expiryAction.d.toString()).toString() : null;
                if (expiryRaw == null) expiryRaw = "";

                // For example, "1500" gives 1500, while "15.5" or "abc" throws and goes to the
                // catch.
                final int amt = Integer.parseInt(amountStr);
                // A zero amount, an empty card number and an empty expiry all show the same
                // message. Each one returns before the coroutine starts.
                if (amt == 0) {
                    Toast.makeText(ctx, u(2131951915), Toast.LENGTH_SHORT).show();
                    return;
                }

                String num = card;
                if (TextUtils.isEmpty(num)) {
                    Toast.makeText(ctx, u(2131951915), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(expiryRaw)) {
                    Toast.makeText(ctx, u(2131951915), Toast.LENGTH_SHORT).show();
                    return;
                }

                final String cardNumber = num;
                // This strips the slash that t0 inserts and any spaces, so "12/34" is sent as
                // "1234".
                final String expireDate = expiryRaw.replace(
                        "/", "").replace(" ", "");

                y5.B_2.p(M_2.b(this),
                        null,
                        new AddMoneyCoroutine(ctx, this, amt, cardNumber, expireDate, null),
                        3);
            } catch (Throwable t) {
                Toast.makeText(ctx, "Поле сумма должно быть числом", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (id == 11L) {
            s().popBackStack();
        }
    }

    @Override
    public final void w0(b0_2 action) {
        o5.h_2.e(action, "action");
        long id = action.a;

        // The chosen option's title becomes the description of action 2
        if (id == 20L) {
            // The two branches differ only in the value stored in expanded. The copy to h0(2L) and
            // the m0 call are the same.
            expanded = true;
            CharSequence desc = (action.c != null) ? action.c : null;
            b0_2 a = h0(2L);
            if (a != null) {
                a.d = desc;
                int index = insertIndex;
                // With insertIndex at -1 the selector was never built, and m0 is not called.
                if (index >= 0) m0(index);
            }
            return;
        }

        if (id == 21L) {
            expanded = false;
            CharSequence desc = (action.c != null) ? action.c : null;
            b0_2 a = h0(2L);
            if (a != null) {
                a.d = desc;
                int index = insertIndex;
                if (index >= 0) m0(index);
            }
        }
    }

    @Override
    public final void t0(b0_2 action) {
        o5.h_2.e(action, "action");

        // Only the expiry field, id 4, is reformatted. Edits to the other fields pass through
        // unchanged.
        if (action.a == 4L) {
            // The text comes from h when it is set and from d otherwise. Null becomes "".
            CharSequence e0 = (action.h != null) ? action.h : action.d;
            String raw = (e0 != null) ? e0.toString() : null;
            if (raw == null) raw = "";

            // Remove non-digits
            StringBuilder digits = new StringBuilder();
            for (int i = 0; i < raw.length(); i++) {
                char c = raw.charAt(i);
                if (Character.isDigit(c)) digits.append(c);
            }

            String only = digits.toString();
            // Limit to 4 digits
            only = kotlin.text.StringsKt.take(only, 4);

            String display = only;
            // For example, "1225" becomes "12/25" and "123" becomes "12/3". One or two digits stay
            // without a slash.
            if (display.length() > 2) {
                display = display.substring(0, 2) + "/" + display.substring(2);
            }

            // Text with no digits leaves d as it was and skips m0. Otherwise m0 gets 2, the expiry
            // row's position after the amount and card rows in n0.
            if (display.length() > 0) {
                action.d = display;
                m0(2);
            }
        }
    }
}
