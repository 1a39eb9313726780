package app.device;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;

import app.account.steps.CallbackDispatcher;
import app.layout.ItemComparator;
import app.profile.PinEntryCallback;
import app.profile.ScreenType;
import app.profile2.DeviceRepository;
import app.ui.presenter.MultiCardPresenter;

import java.util.HashSet;
import java.util.List;

import uz.nirvanatv.app.domain.model.Device;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import y5.B_2;

public final class DeviceListFragment extends HiltBaseFragment implements PinEntryCallback {
    public final CoroutineScope scope;
    public DeviceRepository deviceRepository;
    public String token;
    public final ArrayObjectAdapter rowAdapter;
    public final HashSet selectedDevices;
    public Integer selectedId;
    public String lastQuery;

    public DeviceListFragment() {
        super();
        this.token = "";
        this.rowAdapter = new ArrayObjectAdapter(new MultiCardPresenter(5));
        this.selectedDevices = new HashSet();
        // SupervisorJob keeps one failing child coroutine from cancelling the others, and
        // Main.immediate runs work on the main thread without redispatching when it is already
        // there.
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
    }

    /**
     * Lists of zero or one device come back as given. Otherwise the result is a new list sorted
     * with ItemComparator(1), then sorted again with DeviceIdComparator when selectedId is set.
     * sortedWith is stable, so the second pass keeps the first pass's order within each group.
     */
    public static final List<Device> sortDevices(DeviceListFragment fragment, List<Device> devices) {
        if (devices.size() <= 1) {
            return devices;
        } else {
            ItemComparator deviceComparator = new ItemComparator(1);
            devices = kotlin.collections.CollectionsKt.sortedWith(devices, deviceComparator);
            final Integer id = fragment.selectedId;

            // The selected device, if any, is moved to the front.
            if (id != null) {
                return kotlin.collections.CollectionsKt.sortedWith(devices, new DeviceIdComparator(id));
            }
            return devices;
        }
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        Bundle baseBundle;
        super.G(savedInstanceState);
        baseBundle = getArguments();
        String tokenValue = null;
        if (baseBundle != null) {
            tokenValue = baseBundle.getString("token", "");
        }
        // getArguments() can be null, and then the token becomes an empty string so the length
        // check below always has a value.
        token = tokenValue == null ? "" : tokenValue;
        baseBundle = getArguments();
        if (baseBundle != null) {
            baseBundle.getString("device_limit", "");
        }

        VerticalGridPresenter rowsGrid = new VerticalGridPresenter(2, true);
        // With a single column the grid reads as a vertical list.
        rowsGrid.setNumberOfColumns(1);
        setGridPresenter(rowsGrid);
        ArrayObjectAdapter rowAdapter = this.rowAdapter;
        setAdapter(rowAdapter);

        CallbackDispatcher callback = new CallbackDispatcher(17, this);
        setOnItemViewClickedListener(callback);

        // The selection set and the adapter are both emptied before loading, so a re-created
        // fragment does not show old rows.
        this.selectedDevices.clear();
        rowAdapter.clear();

        // With a token the list is loaded, otherwise the update flow runs.
        if (this.token.length() > 0) {
            // Each flow gets its own title.
            setTitle(this.u(2131951883));

            B_2.p(this.scope, null, new DeviceListLoader(this, null), 3);
            // The early return keeps the update flow from starting next to the loader.
            return;
        }
        setTitle(this.u(2131952631));

        B_2.p(this.scope, null, new DeviceListUpdater(this, null), 3);
    }

    @Override
    public final void I() {
        B_2.e(this.scope);
        this.P = true;
    }

    @Override
    public final void S(View view, Bundle savedInstanceState) {
        o5.h_2.e(view, "view");
        super.S(view, savedInstanceState);
        VerticalGridView verticalGridView = (VerticalGridView) view.findViewById(2131427492);

        // The grid view may be absent from the layout. Only its top padding is replaced, with a
        // dimension resource; the other sides are kept.
        if (verticalGridView != null) {
            verticalGridView.setPadding(verticalGridView.getPaddingLeft(), this.t().getDimensionPixelSize(2131166558), verticalGridView.getPaddingRight(), verticalGridView.getPaddingBottom());
        }
    }

    public final ArrayObjectAdapter getRowAdapter() { return rowAdapter; }

    public final String getToken() { return token; }

    public final Integer getSelectedId() { return selectedId; }

    /**
     * With a null selectedId, sortDevices does only its first sort pass.
     */
    public final void setSelectedId(Integer selectedId) { this.selectedId = selectedId; }

    /** True once the fragment's scope is cancelled (the fragment is destroyed). */
    public final boolean isCancelled() { return !CoroutineScopeKt.isActive(scope); }

    @Override
    public final void onPinConfirmed(final ScreenType screenType) {
    }

    @Override
    public final void onPinCleared() {
        // o() can return null when the fragment has no activity, so finish is called only on one
        // that exists.
        final Activity activity = this.o();
        if (activity != null) {
            activity.finish();
        }
    }
}
