package app.account.steps;

import C4.Q_2;
import C4.o0_2;
import C4.t0_2;
import C4.z0_2;

import Q.q0;
import Q.u0_2;

import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.L0_2;
import androidx.leanback.widget.Y0_2;
import androidx.leanback.widget.i1_2;

import app.content.ContentListFragment;
import app.movies.details.MovieDetailsFragment;
import app.movies.details.PlayTrailerCoroutine;
import app.movies.details.TrailerItem;
import app.device.DeleteFilesTask;
import app.device.DeviceItem;
import app.device.DeviceListFragment;
import app.device.DeviceLogoutLoader;
import app.filters.FilterableFragment;
import app.subscription.AddCardFragment;
import app.profile.ProfileListLoader2;
import app.profile.ProfileSelectionFragment;
import app.search.SearchFragment;
import app.search.SearchHistoryItem;
import app.search.SearchHistoryRefresher;
import app.search.SearchSuggestion;

import com.google.ads.interactivemedia.v3.internal.M0_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;

import uz.nirvanatv.app.domain.model.Device;
import uz.nirvanatv.app.domain.model.Movie;
import uz.nirvanatv.app.domain.model.TrailerInfo;
import uz.nirvanatv.app.presentation.detail.DetailActivity;
import uz.nirvanatv.app.presentation.home.HomeActivity;
import uz.nirvanatv.app.presentation.orders.ContentOrdersActivity;
import uz.nirvanatv.app.presentation.trailers.TrailerPlayerActivity;

import w0.P_2;
import w0.Y_2;
import w0.c0_2;

// Shared implementation of several callback interfaces; dispatchId selects which behaviour runs.
public final class CallbackDispatcher implements e.b_2, o0_2, i0.N_2, z0.k_2, A0.A_2, L0_2, Q.m_2, U0.m_2, Z0.f_2 {
    /**
     * Each method switches on this id, and any id it doesn't list falls to its default branch. The
     * runtime type of target must match that branch, or the cast throws ClassCastException.
     */
    public final int dispatchId;
    public final Object target;

    public CallbackDispatcher(int dispatchId, Object target) {
        this.dispatchId = dispatchId;
        this.target = target;
    }

    @Override
    public final void a(String requestKey, Bundle bundle) {
        // map stays null when the key is missing or not a HashMap. The filters then receive an
        // empty map, never null.
        HashMap map = null;
        switch (this.dispatchId) {
            case 2: {
                FilterableFragment filterableFragment = (FilterableFragment) this.target;
                o5.h_2.e(filterableFragment, "this$0");
                Serializable serializable = bundle.getSerializable("result_filters");
                if (serializable instanceof HashMap) {
                    map = (HashMap) serializable;
                }
                filterableFragment.applyFilters(map == null ? new HashMap<>() : map);
                return;
            }
            case 19: {
                ContentListFragment contentListFragment = (ContentListFragment) this.target;
                o5.h_2.e(contentListFragment, "this$0");
                // This only ever sets the flag. A missing or false value leaves an earlier true in
                // place.
                if (bundle.getBoolean("result_reload", false)) {
                    contentListFragment.needsReload = true;
                }
                return;
            }
            // This branch handles every id other than 2 and 19.
            default: {
                List items = ProfileSelectionFragment.ITEMS;
                ProfileSelectionFragment profileSelectionFragment = (ProfileSelectionFragment) this.target;
                o5.h_2.e(profileSelectionFragment, "this$0");
                // hasPendingSelection is set only for a non-null selection and is never cleared
                // here.
                if ((profileSelectionFragment.pendingSelection = profileSelectionFragment.getViewModel().getPendingSelection()) != null) {
                    profileSelectionFragment.hasPendingSelection = true;
                }
                ProfileListLoader2 loader = new ProfileListLoader2(profileSelectionFragment, null);
                y5.B_2.p(profileSelectionFragment.scope, null, loader, 3);
                return;
            }
        }
    }

    @Override
    public final void i(Object obj) {
        final e.a result = (e.a) obj;
        switch (this.dispatchId) {
            case 0:
                SignInStepFragment signInStepFragment = (SignInStepFragment) this.target;
                int requestCode = signInStepFragment.requestCode;
                // Only request codes 9004 and 9006 are handled, and any other code is ignored. For
                // 9006, a result code other than -1 is also ignored.
                if (requestCode != 9004) {
                    if (requestCode == 9006 && result.m == -1) {
                        signInStepFragment.W().setResult(-1);
                        signInStepFragment.j0();
                        return;
                    }
                    return;
                }
                try {
                    if (false) {
                        throw (E3.d_2) null;
                    }
                    GoogleSignInAccount account = (GoogleSignInAccount) Y5.d_2.s(result.n).g();
                    String token = account != null ? account.o : null;
                    // An account without a token shows the same error toast as a failed sign-in.
                    if (token != null) {
                        y5.B_2.p(androidx.lifecycle.M_2.b(signInStepFragment), null, new TokenSignInTask(signInStepFragment, token, null), 3);
                        return;
                    } else {
                        Toast.makeText(signInStepFragment.Y(), 2131952155, 0).show();
                        return;
                    }
                } catch (E3.d_2 exception) {
                    // Status 12501 ends silently. Every other status shows the error toast.
                    if (exception.m.m != 12501) {
                        Toast.makeText(signInStepFragment.Y(), 2131952155, 0).show();
                        return;
                    }
                    return;
                }
            case 18:
                int homeFlags = HomeActivity.ZERO_VALUE;
                HomeActivity activity = (HomeActivity) this.target;
                o5.h_2.e(activity, "this$0");
                // Any result code other than -1 finishes the activity.
                if (result.m == -1) {
                    activity.proceed();
                    return;
                } else {
                    activity.finish();
                    return;
                }
            default:
                AddCardFragment addCardFragment = (AddCardFragment) this.target;
                int resultCode = result.m;
                Intent intent = result.n;
                if (resultCode == -1) {
                    // A missing intent, a missing extra, or an id of 0 or less all take the else
                    // path. That path reports success with result_card_id 0.
                    int intExtra = intent != null ? intent.getIntExtra("hosted_web_card_id", 0) : 0;
                    if (intExtra > 0) {
                        addCardFragment.onCardAdded(intExtra);
                        return;
                    } else {
                        i0.J_2 manager = addCardFragment.s();
                        String requestKey = "add_card_request";
                        Z4.f_2[] pairs = new Z4.f_2[2];
                        pairs[0] = new Z4.f_2("result_success", Boolean.TRUE);
                        Integer cardId = 0;
                        pairs[1] = new Z4.f_2("result_card_id", cardId);
                        Bundle bundle = O3.d_2.c(pairs);
                        manager.Z(requestKey, bundle);
                        addCardFragment.e0(false, false);
                        return;
                    }
                } else {
                    // On failure the spinner is hidden and the button re-enabled, so the action
                    // can be retried. Each view throws if it was never bound.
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
                    String errorMessage = null;
                    // A null intent, a missing extra and a blank extra all fall back to the same
                    // string resource.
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
                    // errorMessage is non-null on every path above.
                    o5.h_2.b(errorMessage);
                    Toast.makeText(addCardFragment.Y(), errorMessage, 1).show();
                    return;
                }
        }
    }

    @Override
    public final u0_2 r(View view, u0_2 insets) {
        T.d_2 callback = (T.d_2) this.target;
        callback.getClass();
        q0 impl = insets.a;
        I.b_2 systemInsets = I.b_2.b(impl.f(519), impl.f(64));
        I.b_2 stableInsets = I.b_2.b(impl.g(519), impl.g(64));
        // Stored insets change only when either pair differs. The insets are always returned
        // unchanged, never consumed.
        if (!systemInsets.equals(callback.c) || !stableInsets.equals(callback.d)) {
            callback.c = systemInsets;
            callback.d = stableInsets;
            ArrayList arrayList = callback.b;
            int size = arrayList.size();
            while (true) {
                // The list is walked from the last entry to the first.
                size--;
                if (size < 0) {
                    break;
                }
                T.a entry = (T.a) arrayList.get(size);
                ArrayList entries = entry.a;
                int lastIndex = entries.size() - 1;
                if (lastIndex >= 0) {
                    throw M0_2.h(lastIndex, entries);
                }
            }
        }
        return insets;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.dispatchId) {
            case 3:
                ((P_2) obj).e((w0.G_2) this.target);
                return;
            case 4:
                ((P_2) obj).y((c0_2) this.target);
                return;
            case 5:
                ((P_2) obj).J((y0.c_2) this.target);
                return;
            case 6:
                ((P_2) obj).e(((D0.A_2) this.target).m.f0);
                return;
            case 7:
                ((P_2) obj).I((w0.I_2) this.target);
                return;
            case 8:
                ((P_2) obj).h((z0_2) this.target);
                return;
            case 10:
                ((E0.b_2) obj).b((w0.L) this.target);
                return;
            case 11:
                ((E0.b_2) obj).g((D0.c_2) this.target);
                return;
            case 12:
                ((E0.b_2) obj).e((Q0.A_2) this.target);
                return;
            default:
                ((E0.b_2) obj).getClass();
                return;
        }
    }

    public final boolean onCommitContent(j2.j inputContentInfo, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Permission is requested only on SDK 25+ and only when flag bit 1 is set. If the request
        // throws, the content is not inserted and false is returned.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((S.g_2) inputContentInfo.m).L();
            } catch (Exception e) {
                io.sentry.android.core.J_2.r("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable unwrap = (Parcelable) ((S.g_2) inputContentInfo.m).b();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's bundle is copied, so adding the content info never modifies it.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", unwrap);
        }
        final S.g_2 inputSource = (S.g_2) inputContentInfo.m;
        ClipData description = new ClipData(inputSource.getDescription(), new ClipData.Item(inputSource.e()));
        final Q.f_2 build;
        Q.c_2 sourceImpl;
        // SDK 31+ uses a different builder. Both builders get the same clip, source value 2, link
        // URI and extras.
        if (sdkInt >= 31) {
            sourceImpl = new B4.k_2(description, 2);
        } else {
            Q.d_2 builderImpl = new Q.d_2();
            sourceImpl = builderImpl;
            builderImpl.n = description;
            builderImpl.o = 2;
        }
        sourceImpl.f(inputSource.N());
        sourceImpl.setExtras(bundle);
        build = sourceImpl.build();
        // The content counts as handled only when this call returns null.
        if (Q.N_2.k((n.u_2) this.target, build) == null) {
            return true;
        }
        return false;
    }

    @Override
    public final z0_2 c(int rendererIndex, Y_2 trackGroup, int[] support) {
        C4.N_2 builder = Q_2.i();
        // One entry is built per track in the group. support must have at least trackGroup.a_2
        // entries.
        for (int trackIndex = 0; trackIndex < trackGroup.a_2; trackIndex++) {
            int trackSupport = support[trackIndex];
            builder.c(new U0.h_2(rendererIndex, trackGroup, trackIndex, (U0.k_2) this.target, trackSupport));
        }
        return builder.f();
    }

    @Override
    public final long h(long timeUs) {
        Z0.s_2 metadata = (Z0.s_2) this.target;
        // Converts microseconds to an index scaled by e per second, clamped to [0, j - 1]. With e
        // = 44100 and timeUs = 500000, the result is 22050.
        return z0.G_2.k((timeUs * metadata.e) / 1000000L, 0L, metadata.j - 1L);
    }

    @Override
    public final void d(Y0_2 viewHolder, Object obj, i1_2 rowViewHolder, Object row) {
        switch (this.dispatchId) {
            case 17: {
                DeviceListFragment deviceListFragment = (DeviceListFragment) this.target;
                o5.h_2.e(deviceListFragment, "this$0");
                boolean isDeviceItem = obj instanceof DeviceItem;
                HashSet selectedDevices = deviceListFragment.selectedDevices;
                if (isDeviceItem) {
                    Integer num = deviceListFragment.selectedId;
                    // The device whose id equals selectedId, compared as a string, cannot be
                    // toggled and shows a toast.
                    if (num != null && o5.h_2.a(((DeviceItem) obj).device.getId(), num.toString())) {
                        Toast.makeText(deviceListFragment.Y(), 2131952629, 0).show();
                        return;
                    }
                    DeviceItem deviceItem = (DeviceItem) obj;
                    // The checkbox is updated only when the holder has a view. The set always
                    // follows the item's checked state.
                    deviceItem.checked ^= true;
                    View itemView;
                    CompoundButton checkBox;
                    if (viewHolder != null && (itemView = viewHolder.a_2) != null) {
                        checkBox = (CheckBox) itemView.findViewById(2131427546);
                    } else {
                        checkBox = null;
                    }
                    if (checkBox != null) {
                        checkBox.setChecked(deviceItem.checked);
                    }
                    if (deviceItem.checked) {
                        selectedDevices.add(deviceItem.device);
                    } else {
                        selectedDevices.remove(deviceItem.device);
                    }
                }
                // A String row is the action item. An empty selection only shows a toast, and
                // devices with a null id are dropped from the request.
                if (obj instanceof String) {
                    i0.w_2 activity = deviceListFragment.o();
                    if (activity != null) {
                        if (selectedDevices.isEmpty()) {
                            Toast.makeText(deviceListFragment.Y(), 2131951886, 0).show();
                        } else {
                            ArrayList ids = new ArrayList<>();
                            for (Device device : (HashSet<Device>) selectedDevices) {
                                String id = device.getId();
                                if (id != null) {
                                    ids.add(id);
                                }
                            }
                            int tokenLength = deviceListFragment.token.length();
                            D5.e_2 scope = deviceListFragment.scope;
                            // A non-empty token selects DeviceLogoutLoader, an empty one
                            // DeleteFilesTask. Both run in the fragment's scope.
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
                if (obj instanceof Movie) {
                    // The query is saved to history before navigating, and only when it is
                    // non-null.
                    if (searchFragment.isAdded()) {
                        String query = searchFragment.currentQuery;
                        if (query != null) {
                            searchFragment.search(query);
                        }
                        Context context = searchFragment.getContext();
                        if (context != null) {
                            int DEFAULT_CODE = DetailActivity.DEFAULT_CODE;
                            Intent intent = x0.i.c0(context, ((Movie) obj).getId(), null);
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
                            // The shared-element "hero" transition is used only when the card
                            // exposes an image view and the fragment has an activity. Otherwise
                            // the plain start runs.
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
                    if (searchFragment.getView() != null) {
                        y5.B_2.p(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(searchFragment.getViewLifecycleOwner()), null, new SearchHistoryRefresher(searchFragment, null), 3);
                    }
                } else if ((obj instanceof String) && searchFragment.isAdded()) {
                    Context context = searchFragment.getContext();
                    if (context != null) {
                        int DEFAULT_INT = ContentOrdersActivity.DEFAULT_INT;
                        String term = searchFragment.currentQuery;
                        Intent intent2 = new Intent(context, ContentOrdersActivity.class);
                        intent2.putExtra("prefill_title", term);
                        context.startActivity(intent2);
                    }
                }
                return;
            }
            default: {
                MovieDetailsFragment movieDetailsFragment = (MovieDetailsFragment) this.target;
                o5.h_2.e(movieDetailsFragment, "this$0");
                TrailerItem trailerItem;
                if (obj instanceof TrailerItem) {
                    trailerItem = (TrailerItem) obj;
                } else {
                    trailerItem = null;
                }
                if (trailerItem != null) {
                    TrailerInfo trailerInfo = trailerItem.trailer;
                    String url = trailerInfo.getUrl();
                    // A non-blank URL opens the player directly. A null or blank one starts the
                    // coroutine that handles the trailer instead.
                    if (url != null && !w5.f_2.b0(url)) {
                        int INITIAL_VALUE = TrailerPlayerActivity.INITIAL_VALUE;
                        movieDetailsFragment.d0(com.google.ads.interactivemedia.v3.impl.x_2.z(movieDetailsFragment.Y(), url), null);
                    } else {
                        PlayTrailerCoroutine playTrailer = new PlayTrailerCoroutine(movieDetailsFragment, trailerInfo, null);
                        y5.B_2.p(movieDetailsFragment.scope, null, playTrailer, 3);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void b(long timeUs, z0.s_2 data) {
        switch (this.dispatchId) {
            case 15:
                // Id 15 reads the array from an h6.M_2 target. Every other id reads it from a J1.j
                // target.
                Z0.a.c(timeUs, data, (Z0.G_2[]) ((h6.M_2) this.target).o);
                return;
            default:
                Z0.a.d(timeUs, data, (Z0.G_2[]) ((J1.j) this.target).o);
                return;
        }
    }

    @Override
    public final Object e(Object key, Object value) {
        Collection collection = (Collection) value;
        t0_2 source = (t0_2) this.target;
        List list = (List) collection;
        B4.k_2 mapper = source.r;
        // Each value collection is cast to List and passed with its key and the source's mapper.
        return C4.s_2.v(list, new io.sentry.internal.debugmeta.c_2(mapper, 6, key));
    }

    /**
     * This constructor always fixes the id at 12 and keeps only mediaData. invoke then passes
     * mediaData to the listener's e.
     */
    public CallbackDispatcher(E0.a eventTime, Q0.v_2 loadInfo, Q0.A_2 mediaData, IOException error, boolean canceled) {
        this.dispatchId = 12;
        this.target = mediaData;
    }

    public CallbackDispatcher(E0.a eventTime, Object target, int dispatchId) {
        this.dispatchId = dispatchId;
        this.target = target;
    }

    /**
     * Id 13 is fixed here. In invoke it reaches the default branch, which only null-checks the
     * listener.
     */
    public CallbackDispatcher(E0.a eventTime, Object target, long value) {
        this.dispatchId = 13;
        this.target = target;
    }
}
