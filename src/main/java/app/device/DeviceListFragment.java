package app.device;

import D5.o_2;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.leanback.widget.L0_2;
import androidx.leanback.widget.L1_2;
import androidx.leanback.widget.N1_2;
import androidx.leanback.widget.P1_2;
import androidx.leanback.widget.Q1_2;
import androidx.leanback.widget.VerticalGridView;

import app.account.steps.CallbackDispatcher;
import app.layout.ItemComparator;
import app.profile.PinEntryCallback;
import app.profile.ScreenType;
import app.profile2.DeviceRepository;
import app.ui.presenter.MultiCardPresenter;

import java.util.HashSet;
import java.util.List;

import y5.B_2;
import y5.J_2;

public final class DeviceListFragment extends HiltBaseFragment implements PinEntryCallback {
    public final D5.e_2 scope;
    public DeviceRepository presenter;
    public String token;
    public final androidx.leanback.widget.g_2 rowAdapter;
    public final HashSet selectedDevices;
    public Integer selectedId;
    public String lastQuery;

    public DeviceListFragment() {
        super();
        this.token = "";
        this.rowAdapter = new androidx.leanback.widget.g_2(new MultiCardPresenter(5));
        this.selectedDevices = new HashSet();
        final F5.d_2 defaultDispatcher = J_2.a;
        final z5.c_2 mainDispatcher = o_2.a.q;
        // One scope per fragment instance, shared by the loader and updater jobs that G starts.
        this.scope = N1.a.f(mainDispatcher, mainDispatcher);
    }

    /**
     * Lists of zero or one device are returned as given, and both sorting passes are skipped.
     */
    public static final List sortDevices(DeviceListFragment fragment, List devices) {
        if (devices.size() <= 1) {
            return devices;
        } else {
            ItemComparator deviceComparator = new ItemComparator(1);
            devices = a5.i.n0(deviceComparator, devices);
            final Integer id = fragment.selectedId;

            // The selected device, if any, is moved to the front.
            if (id != null) {
                // This pass runs after the ItemComparator pass, so the selected-id ordering
                // decides the final front position.
                return a5.i.n0(new DeviceIdComparator(id), devices);
            }
            return devices;
        }
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        BaseBundle baseBundle;
        super.G(savedInstanceState);
        baseBundle = this.s;
        String tokenValue = null;
        if (baseBundle != null) {
            tokenValue = baseBundle.getString("token", "");
        }
        // A missing arguments bundle or a missing key leaves token empty, which selects the update
        // flow below.
        token = tokenValue == null ? "" : tokenValue;
        baseBundle = this.s;
        if (baseBundle != null) {
            baseBundle.getString("device_limit", "");
        }

        Q1_2 rowsGrid = new Q1_2(2, true);
        rowsGrid.b = 1;
        this.G0 = rowsGrid;
        rowsGrid.g = this.N0;
        // Carries over an interaction listener set earlier, so it is not lost when the new grid
        // replaces G0.
        L0_2 interaction = this.J0;
        if (interaction != null) {
            rowsGrid.h = interaction;
        }

        androidx.leanback.widget.g_2 rowAdapter = this.rowAdapter;
        this.F0 = rowAdapter;

        P1_2 gridPresenter = this.H0_3;
        if (gridPresenter != null) {
            rowsGrid.c(gridPresenter, rowAdapter);
            // -1 means there is no selected position to restore.
            int selectedPosition = this.L0;
            if (selectedPosition != -1) {
                P1_2 grid = this.H0_3;
                grid.c.setSelectedPosition(selectedPosition);
            }
        }

        CallbackDispatcher callback = new CallbackDispatcher(17, this);

        // Kept in J0 as well as on the grid, because the grid setup above copies J0 into any grid
        // it builds.
        this.J0 = callback;

        Q1_2 rowsGrid2 = this.G0;
        if (rowsGrid2 != null) {
            rowsGrid2.h = callback;
        }

        // The selection and the adapter contents are reset each time G runs, so no earlier list
        // survives.
        this.selectedDevices.clear();
        rowAdapter.j();

        // With a token the list is loaded, otherwise the update flow runs.
        if (this.token.length() > 0) {
            // Each flow gets its own title, set on the toolbar only when one exists.
            this.j0 = this.u(2131951883);

            N1_2 toolbarHost = this.l0_3;
            if (toolbarHost != null) {
                ((L1_2) toolbarHost).a.setTitle(this.j0);
            }

            B_2.p(this.scope, null, new DeviceListLoader(this, null), 3);
            return;
        }
        this.j0 = this.u(2131952631);

        N1_2 toolbarHost = this.l0_3;
        if (toolbarHost != null) {
            ((L1_2) toolbarHost).a.setTitle(this.j0);
        }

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

        if (verticalGridView != null) {
            // Only the top padding is replaced, with a dimension resource. The other three sides
            // keep their current values.
            verticalGridView.setPadding(verticalGridView.getPaddingLeft(), this.t().getDimensionPixelSize(2131166558), verticalGridView.getPaddingRight(), verticalGridView.getPaddingBottom());
        }
    }

    @Override
    public final void onPinConfirmed(final ScreenType screenType) {
    }

    @Override
    public final void onPinCleared() {
        // Finishes the host activity when the PIN is cleared. Nothing happens when o() returns
        // null.
        final Activity activity = this.o();
        if (activity != null) {
            activity.finish();
        }
    }
}
