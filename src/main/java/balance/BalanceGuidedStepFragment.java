/*
 * Shows a user's account balance on a leanback guided-step screen, built from the fragment's
 * arguments. onCreate rebuilds a User from the argument bundle, and that shared user field then
 * feeds the avatar load in onViewCreated and the title, description and breadcrumb built in q0. n0
 * adds two actions whose ids are 0 and 1. onGuidedActionClicked matches on those ids: 0 opens
 * AddMoneyActivity and 1 finishes the hosting activity.
 */
package balance;

import guidance.Guidance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.b0_2;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import intrinsics.Intrinsics;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.domain.model.User;
import uz.nirvanatv.app.presentation.money.AddMoneyActivity;

public final class BalanceGuidedStepFragment extends androidx.leanback.app.I_2 {

    /**
     * Stays null when there are no arguments or no positive user id, and every reader below checks
     * for that.
     */
    public User user;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle args = getArguments();
        if (args != null) {
            int userId = args.getInt("arg_user_id");
            // A missing "arg_user_id" key reads as 0, so the user is only built when a real
            // positive id was passed. The balance defaults to 0.0 when its key is absent.
            if (userId > 0) {
                user = new User(userId,
                        args.getString("arg_user_name"),
                        args.getString("arg_user_email"),
                        null,
                        args.getString("arg_user_avatar_url"),
                        args.getDouble("arg_user_balance", 0.0),
                        args.getString("arg_user_balance_currency"),
                        false, null, null, null, false, false, false, false, false, false, null, null, 0);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.e(view, "view");
        User u = user;
        // The avatar only loads when both a user and an avatar URL exist and the layout has the
        // logo view. Otherwise the view is left as it is.
        if (u != null) {
            String url = u.getAvatarUrl();
            if (url != null) {
                ImageView imageView = view.findViewById(R.id.guidedstep_logo);
                if (imageView != null) {
                    Glide.with(imageView).load(url).into(imageView);
                }
            }
        }
    }

    @Override
    public final void n0(ArrayList actions) {
        Y();
        String title = getString(R.string.gs_add_money_title);
        GuidedAction action = new GuidedAction(0L);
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
        actions.add(action);

        // The ids given here, 0 for the add-money entry and 1 for OK, are the values
        // onGuidedActionClicked compares against.
        GuidedAction action2 = new GuidedAction(0L);
        action2.a = 1L;
        action2.c = "OK";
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
        actions.add(action2);
    }

    @Override
    public final Guidance q0() {
        User it = user;
        // The title includes the user id when a user exists. Otherwise a default title string is
        // used, and the description stays empty.
        String title = it != null ? getString(R.string.gs_balance_title, String.valueOf(it.getId())) : getString(R.string.gs_balance_default_title);
        Intrinsics.b(title);
        String description = "";
        if (it != null) {
            double balanceNum = it.getBalance();
            double fraction = balanceNum % 1.0;
            // Whole amounts drop their decimals, so 150.0 gives "150", while 12.5 gives "12.50".
            // Locale.US keeps the decimal separator a dot.
            String str = fraction == 0.0 ? String.valueOf((int)balanceNum) : String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{balanceNum}, 1));
            String balance = str;
            // A null currency or email becomes an empty string, so "null" never appears in the
            // text.
            String cur = (it.getBalanceCurrency() != null) ? it.getBalanceCurrency() : "";
            String balanceCurrency = cur;
            description = "Email: " + (it.getEmail() != null ? it.getEmail() : "") + "\n" + getString(R.string.gs_balance_description, balance, balanceCurrency);
        }
        String breadcrumb = it != null ? it.getName() : null;
        return new Guidance(title, description, breadcrumb, new ColorDrawable(0), 9);
    }

    @Override
    public final void onGuidedActionClicked(b0_2 action) {
        Intrinsics.e(action, "action");
        long actionId = action.a;
        if (actionId == 0L) {
            Context context = Y();
            context.startActivity(new Intent(context, AddMoneyActivity.class));
        } else if (actionId == 1L) {
            // The activity may already be gone, so finish is only called when it is non-null.
            Activity activity = o();
            if (activity != null) {
                activity.finish();
            }
        }
    }

}
