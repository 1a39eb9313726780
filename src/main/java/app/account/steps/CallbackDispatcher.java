/*
 * Routes fragment results, activity results and Leanback item clicks to one of several screens,
 * using the dispatchId passed at construction and the target object that each branch casts to that
 * screen's type. Each callback switches on dispatchId, and an id that the callback does not handle
 * returns with no effect, so an instance only acts in the callback it is registered for. The
 * target must have the type its branch expects, or the cast throws ClassCastException. Fragment
 * results apply a filter map or set a reload flag. Activity results finish Google sign-in or card
 * entry. Clicks toggle device selections, start logout or deletion tasks, or open details,
 * suggestions, history and orders from search.
 */
package app.account.steps;

import android.content.Intent;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import androidx.fragment.app.FragmentResultListener;
import androidx.leanback.widget.ImageCardView;
import androidx.lifecycle.LifecycleOwnerKt;
import app.movies.loader.CinemaFilterFragment;
import app.payment.PaymentMethodsFragment;
import app.search.SearchFragment;
import app.search.SearchHistoryItem;
import app.search.SearchHistoryRefresher;
import app.search.SearchSuggestion;
import java.io.Serializable;
import java.util.HashMap;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import navigation.DetailIntents;
import uz.nirvanatv.app.domain.model.Movie;
import uz.nirvanatv.app.presentation.orders.ContentOrdersActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import app.subscription.AddCardFragment;
import app.device.DeleteFilesTask;
import app.device.DeviceItem;
import app.device.DeviceListFragment;
import app.device.DeviceLogoutLoader;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;

import java.util.ArrayList;
import java.util.HashSet;

import uz.nirvanatv.app.domain.model.Device;

// Shared implementation of several callback interfaces; dispatchId selects which behaviour runs.
public final class CallbackDispatcher implements ActivityResultCallback, FragmentResultListener, OnItemViewClickedListener {
    /**
     * Fragment results handle ids 2 and 19, activity results handle 0 and 27, and item clicks
     * handle 17 and 26.
     */
    public final int dispatchId;
    /**
     * Each branch casts this to its own fragment type, so it must match dispatchId.
     */
    public final Object target;

    public CallbackDispatcher(int dispatchId, Object target) {
        this.dispatchId = dispatchId;
        this.target = target;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // Stays null unless the bundle holds a HashMap, so the filter branch can fall back to an
        // empty map.
        HashMap map = null;
        switch (this.dispatchId) {
            case 2: {
                CinemaFilterFragment filterableFragment = (CinemaFilterFragment) this.target;
                o5.h_2.e(filterableFragment, "this$0");
                // An absent key yields null, which fails the instanceof test and leads to the
                // empty-map fallback.
                Serializable serializable = bundle.getSerializable("result_filters");
                if (serializable instanceof HashMap) {
                    map = (HashMap) serializable;
                }
                // A missing or wrongly typed "result_filters" entry applies an empty filter map
                // instead of passing null.
                filterableFragment.applyFilters(map == null ? new HashMap<>() : map);
                return;
            }
            case 19: {
                PaymentMethodsFragment contentListFragment = (PaymentMethodsFragment) this.target;
                o5.h_2.e(contentListFragment, "this$0");
                // A missing flag defaults to false and leaves needsReload as it was; this branch
                // only ever sets the flag and never clears it.
                if (bundle.getBoolean("result_reload", false)) {
                    contentListFragment.needsReload = true;
                }
                return;
            }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        final ActivityResult result = (ActivityResult) obj;
        switch (this.dispatchId) {
            case 0:
                SignInStepFragment signInStepFragment = (SignInStepFragment) this.target;
                // The fragment's requestCode decides how the result is read: 9004 is parsed as a
                // Google sign-in result, 9006 only forwards success, and any other code is
                // ignored.
                int requestCode = signInStepFragment.requestCode;
                if (requestCode != 9004) {
                    // -1 is Activity.RESULT_OK; for 9006 any other result code is dropped
                    // silently.
                    if (requestCode == 9006 && result.getResultCode() == -1) {
                        signInStepFragment.W().setResult(-1);
                        signInStepFragment.j0();
                        return;
                    }
                    return;
                }
                try {
                    // getResult(ApiException.class) rethrows a failed sign-in task as
                    // ApiException, so those failures go to the catch block.
                    GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(result.getData()).getResult(ApiException.class);
                    // A null account and a null ID token both end in the same short toast; only a
                    // non-null token starts TokenSignInTask, which gets the fragment and the
                    // token.
                    String token = account != null ? account.getIdToken() : null;
                    if (token != null) {
                        y5.B_2.p(androidx.lifecycle.M_2.b(signInStepFragment), null, new TokenSignInTask(signInStepFragment, token, null), 3);
                        return;
                    } else {
                        Toast.makeText(signInStepFragment.Y(), 2131952155, 0).show();
                        return;
                    }
                } catch (ApiException exception) {
                    // Status code 12501 ends without a toast; every other ApiException shows the
                    // same error toast as a missing token.
                    if (exception.getStatusCode() != 12501) {
                        Toast.makeText(signInStepFragment.Y(), 2131952155, 0).show();
                        return;
                    }
                    return;
                }
            case 27:
                AddCardFragment addCardFragment = (AddCardFragment) this.target;
                int resultCode = result.getResultCode();
                Intent intent = result.getData();
                // On RESULT_OK, a positive "hosted_web_card_id" goes to sendCardResult, for
                // example 42 gives sendCardResult(42). A null intent, a missing extra (default 0)
                // or a value of 0 or below takes the else path instead.
                if (resultCode == -1) {
                    int intExtra = intent != null ? intent.getIntExtra("hosted_web_card_id", 0) : 0;
                    if (intExtra > 0) {
                        addCardFragment.sendCardResult(intExtra);
                        return;
                    } else {
                        // Listeners for "add_card_request" on the parent fragment manager receive
                        // result_success true with result_card_id 0, which marks success without a
                        // known card id.
                        androidx.fragment.app.FragmentManager manager = addCardFragment.getParentFragmentManager();
                        String requestKey = "add_card_request";
                        Z4.f_2[] pairs = new Z4.f_2[2];
                        pairs[0] = new Z4.f_2("result_success", Boolean.TRUE);
                        Integer cardId = 0;
                        pairs[1] = new Z4.f_2("result_card_id", cardId);
                        Bundle bundle = O3.d_2.c(pairs);
                        manager.setFragmentResult(requestKey, bundle);
                        addCardFragment.e0(false, false);
                        return;
                    }
                } else {
                    // On any result other than RESULT_OK, the progress bar is hidden (8 is
                    // View.GONE) and the add button is enabled again before the error toast.
                    View view = addCardFragment.progressBar;
                    if (view == null) {
                        o5.h_2.k("progressBar");
                        throw null;
                    }
                    view.setVisibility(8);
                    View view2 = addCardFragment.addCardButton;
                    if (view2 == null) {
                        o5.h_2.k("addCardButton");
                        throw null;
                    }
                    view2.setEnabled(true);
                    // The message is the "hosted_web_error" extra when it passes the w5.f_2.b0
                    // test. A null intent, a missing extra or a failed test falls back to string
                    // resource 2131951964.
                    String errorMessage = null;
                    if (intent != null) {
                        String errorExtra = intent.getStringExtra("hosted_web_error");
                        if (errorExtra != null) {
                            if (!w5.f_2.b0(errorExtra)) {
                                errorMessage = errorExtra;
                            }
                            if (errorMessage == null) {
                                errorMessage = addCardFragment.u(2131951964);
                            }
                        } else {
                            errorMessage = addCardFragment.u(2131951964);
                        }
                    } else {
                        errorMessage = addCardFragment.u(2131951964);
                    }
                    o5.h_2.b(errorMessage);
                    // Duration 1 is Toast.LENGTH_LONG, unlike the short toasts in the other
                    // branches.
                    Toast.makeText(addCardFragment.Y(), errorMessage, 1).show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder rowViewHolder, Row row) {
        switch (this.dispatchId) {
            case 17: {
                DeviceListFragment deviceListFragment = (DeviceListFragment) this.target;
                o5.h_2.e(deviceListFragment, "this$0");
                // A DeviceItem click toggles that device, and a String item acts on the whole
                // selection; any other object does nothing.
                boolean isDeviceItem = obj instanceof DeviceItem;
                HashSet selectedDevices = deviceListFragment.selectedDevices;
                if (isDeviceItem) {
                    Integer num = deviceListFragment.selectedId;
                    // The device whose id string equals selectedId cannot be toggled and only
                    // shows a toast. For example, selectedId 7 blocks the item whose device id is
                    // "7".
                    if (num != null && o5.h_2.a(((DeviceItem) obj).device.getId(), num.toString())) {
                        Toast.makeText(deviceListFragment.Y(), 2131952629, 0).show();
                        return;
                    }
                    DeviceItem deviceItem = (DeviceItem) obj;
                    // XOR with true flips the flag, and the checkbox and selectedDevices are then
                    // updated from it so that item, view and set agree.
                    deviceItem.selected ^= true;
                    View itemView;
                    CompoundButton checkBox;
                    // With no view holder or view, the checkbox update is skipped, but the
                    // selection set still changes.
                    if (viewHolder != null && (itemView = viewHolder.view) != null) {
                        checkBox = (CheckBox) itemView.findViewById(2131427546);
                    } else {
                        checkBox = null;
                    }
                    if (checkBox != null) {
                        checkBox.setChecked(deviceItem.selected);
                    }
                    if (deviceItem.selected) {
                        selectedDevices.add(deviceItem.device);
                    } else {
                        selectedDevices.remove(deviceItem.device);
                    }
                }
                // Nothing happens when deviceListFragment.o() returns null.
                if (obj instanceof String) {
                    FragmentActivity activity = deviceListFragment.o();
                    if (activity != null) {
                        // An empty selection shows a toast instead of launching a task.
                        if (selectedDevices.isEmpty()) {
                            Toast.makeText(deviceListFragment.Y(), 2131951886, 0).show();
                        } else {
                            // Devices with a null id are skipped, so three selected devices with
                            // one null id send two ids.
                            ArrayList ids = new ArrayList<>();
                            for (Device device : (HashSet<Device>) selectedDevices) {
                                String id = device.getId();
                                if (id != null) {
                                    ids.add(id);
                                }
                            }
                            // A non-empty token runs DeviceLogoutLoader and an empty one runs
                            // DeleteFilesTask; both get the fragment, the id list and the activity
                            // in the fragment's scope.
                            int tokenLength = deviceListFragment.token.length();
                            kotlinx.coroutines.CoroutineScope scope = deviceListFragment.scope;
                            if (tokenLength > 0) {
                                y5.B_2.p(scope, null, new DeviceLogoutLoader(deviceListFragment, ids, activity, null), 3);
                            } else {
                                y5.B_2.p(scope, null, new DeleteFilesTask(deviceListFragment, ids, activity, null), 3);
                            }
                        }
                    }
                }
                return;
            }
            case 26: {
                int NO_FLAGS = SearchFragment.NO_FLAGS;
                SearchFragment searchFragment = (SearchFragment) this.target;
                o5.h_2.e(searchFragment, "this$0");
                // The clicked object's type picks the action: a Movie opens details, a
                // SearchSuggestion fills the query, the history marker refreshes history, and a
                // String opens the orders screen.
                if (obj instanceof Movie) {
                    if (searchFragment.isAdded()) {
                        String query = searchFragment.currentQuery;
                        // Before leaving for the detail screen, the current query is run again
                        // when one is set.
                        if (query != null) {
                            searchFragment.search(query);
                        }
                        Context context = searchFragment.getContext();
                        if (context != null) {
                            // The shared-element "hero" transition is used only when the card is
                            // an ImageCardView with a main image and the fragment still has an
                            // activity; otherwise the intent starts with no options.
                            Intent intent = DetailIntents.newIntent(context, ((Movie) obj).getId(), null);
                            View cardView = null;
                            if (viewHolder != null) {
                                cardView = viewHolder.view;
                            }
                            ImageCardView imageCardView = null;
                            if (cardView instanceof ImageCardView) {
                                imageCardView = (ImageCardView) cardView;
                            }
                            ImageView imageView = null;
                            if (imageCardView != null) {
                                imageView = imageCardView.getMainImageView();
                            }
                            if (imageView != null && searchFragment.getActivity() != null) {
                                imageView.setTransitionName("hero");
                                searchFragment.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(searchFragment.requireActivity(), imageView, "hero").toBundle());
                            } else {
                                searchFragment.startActivity(intent, null);
                            }
                        }
                    }
                } else if (obj instanceof SearchSuggestion) {
                    String suggestion = ((SearchSuggestion) obj).query;
                    if (suggestion != null) {
                        searchFragment.setSearchQuery(suggestion, false);
                    }
                } else if (o5.h_2.a(obj, SearchHistoryItem.INSTANCE)) {
                    // getViewLifecycleOwner throws when the fragment has no view, so the refresh
                    // launches only while the view exists and runs in that view's lifecycle scope.
                    if (searchFragment.getView() != null) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(searchFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchHistoryRefresher(searchFragment, null));
                    }
                } else if ((obj instanceof String) && searchFragment.isAdded()) {
                    Context context = searchFragment.getContext();
                    if (context != null) {
                        int DEFAULT_INT = ContentOrdersActivity.DEFAULT_INT;
                        String term = searchFragment.currentQuery;
                        Intent intent2 = new Intent(context, ContentOrdersActivity.class);
                        // The current query, which may be null, is passed as "prefill_title" and
                        // the screen is started from the fragment's context.
                        intent2.putExtra("prefill_title", term);
                        context.startActivity(intent2);
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
