/*
 * Connects SubscriptionsFragment to three callback interfaces: a result delivered with a Bundle, a
 * row click, and a result object. The mode matters only in a(), where mode 2 just refreshes the
 * subscription list on success. Other modes, and i(), finish the host activity with result -1 when
 * buyFromPlayer is set, and refresh the list otherwise. d() routes clicks by item type, and routes
 * plain strings by comparing them with localized labels.
 */
package app.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.leanback.widget.Y0_2;
import androidx.leanback.widget.i1_2;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.domain.model.SubscriptionGroup;
import uz.nirvanatv.app.domain.model.UserSubscription;
import uz.nirvanatv.app.presentation.money.AddMoneyActivity;

public final class SubscriptionFragmentCallbacks implements e.b_2, androidx.leanback.widget.L0_2, i0.N_2 {
    public final int mode;
    public final SubscriptionsFragment fragment;

    public SubscriptionFragmentCallbacks(SubscriptionsFragment subscriptionsFragment, int i) {
        this.mode = i;
        this.fragment = subscriptionsFragment;
    }

    @Override // i0.N_2
    public void a(String str, Bundle bundle) {
        SubscriptionsFragment subscriptionsFragment = this.fragment;
        switch (this.mode) {
            case 2:
                int i = SubscriptionsFragment.DEFAULT_ID;
                // A missing result_success key counts as failure, so only an explicit true
                // triggers a refresh.
                if (bundle.getBoolean("result_success", false)) {
                    subscriptionsFragment.refreshSubscriptions();
                    return;
                }
                return;
            default:
                int i2 = SubscriptionsFragment.DEFAULT_ID;
                if (bundle.getBoolean("result_success", false)) {
                    // When the purchase came from the player, success sets the activity result to
                    // -1 (RESULT_OK) and finishes instead of refreshing. The Activity returned by
                    // each o() call is null-checked separately.
                    if (subscriptionsFragment.buyFromPlayer) {
                        Activity activity = subscriptionsFragment.o();
                        if (activity != null) {
                            activity.setResult(-1);
                        }
                        Activity activity1 = subscriptionsFragment.o();
                        if (activity1 != null) {
                            activity1.finish();
                            return;
                        }
                        return;
                    }
                    subscriptionsFragment.refreshSubscriptions();
                    return;
                }
                return;
        }
    }

    @Override // androidx.leanback.widget.L0_2
    public void d(Y0_2 y0_2, Object obj, i1_2 i1_2, Object obj2) {
        int i = SubscriptionsFragment.DEFAULT_ID;
        SubscriptionsFragment subscriptionsFragment = this.fragment;
        // Rows are dispatched by the class of the clicked item, and items of any other type are
        // ignored.
        if (obj instanceof UserSubscription) {
            subscriptionsFragment.onSubscriptionClicked((UserSubscription) obj);
            return;
        }
        if (obj instanceof SubscriptionGroup) {
            subscriptionsFragment.onGroupClicked((SubscriptionGroup) obj);
            return;
        }
        if (obj instanceof String) {
            // String rows are matched by their text against the topup_balance and retry strings,
            // so changing those resources or the row labels changes which branch runs. Top-up
            // opens AddMoneyActivity.
            if (o5.h_2.a(obj, subscriptionsFragment.u(R.string.topup_balance))) {
                Context contextY0 = subscriptionsFragment.Y();
                contextY0.startActivity(new Intent(contextY0, (Class<?>) AddMoneyActivity.class));
                return;
            } else {
                if (o5.h_2.a(obj, subscriptionsFragment.u(R.string.retry))) {
                    // Retry takes the group that a5.i.e0 picks from getFilteredGroups and opens it
                    // as if it had been clicked; nothing happens when that group is null.
                    SubscriptionGroup subscriptionGroup = (SubscriptionGroup) a5.i.e0(subscriptionsFragment.getFilteredGroups());
                    if (subscriptionGroup != null) {
                        subscriptionsFragment.onGroupClicked(subscriptionGroup);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override // e.b_2
    public void i(Object obj) {
        e.a result = (e.a) obj;
        int i = SubscriptionsFragment.DEFAULT_ID;
        SubscriptionsFragment subscriptionsFragment = this.fragment;
        // Acts only on a result whose m is -1, then makes the same close-or-refresh choice as the
        // success path of a().
        if (result.m == -1) {
            if (subscriptionsFragment.buyFromPlayer) {
                Activity activity = subscriptionsFragment.o();
                if (activity != null) {
                    activity.setResult(-1);
                }
                Activity activity1 = subscriptionsFragment.o();
                if (activity1 != null) {
                    activity1.finish();
                    return;
                }
            } else {
                subscriptionsFragment.refreshSubscriptions();
            }
        }
    }
}
