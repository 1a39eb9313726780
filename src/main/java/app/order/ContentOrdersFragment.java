/*
 * Shows a browse screen with two rows: a menu row of four text labels and an orders row whose
 * header names the current filter. The four labels are create order plus three filters. Orders are
 * fetched page by page through RefreshOrders jobs launched in scope, and currentPage, hasMore and
 * isLoading guard against duplicate or needless requests. setFilter and resetPaging clear the
 * orders adapter and start again from page one. An OrderRowListener handles clicks, paging driven
 * by selection, and the result of the create-order screen, which triggers a reload.
 */
package app.order;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.g_2;

import app.ui.presenter.MultiCardPresenter;

import app.profile2.ContentOrderRepository;

import app.session.SessionStore;

import uz.nirvanatv.app.domain.model.ContentOrder;
import uz.nirvanatv.app.domain.model.ContentOrderSort;
import uz.nirvanatv.app.presentation.orders.CreateContentOrderActivity;

public final class ContentOrdersFragment extends HiltLeanbackFragment {
    public ContentOrderRepository orderRepository;
    public SessionStore tokenStorage;
    /**
     * Holds 0, 1 or 2. Mode 1 sorts by NEW, mode 2 asks for voted orders, and any other value
     * sorts by POPULAR. The mode also picks the header of the orders row.
     */
    public int filterMode;
    public int currentPage;
    public boolean isLoading;
    public final D5.e_2 scope;
    public final g_2 menuAdapter;
    public final g_2 ordersAdapter;
    public final g_2 rowsAdapter;
    public final ActivityResultLauncher createOrderLauncher;
    /**
     * Starts true so the first request is never blocked, and loadNextPage ignores it while
     * currentPage is 0.
     */
    public boolean hasMore;

    public ContentOrdersFragment() {
        z5.c_2 dispatcher = D5.o_2.a.q;
        this.scope = N1.a.f(dispatcher, dispatcher);
        this.menuAdapter = new g_2(new MultiCardPresenter(1));
        this.ordersAdapter = new g_2(new MultiCardPresenter(7));
        ListRowPresenter rowPresenter = new ListRowPresenter();
        rowPresenter.setSelectEffectEnabled(false);
        this.rowsAdapter = new g_2(rowPresenter);
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // The result of the create-order screen goes to OrderRowListener.i, which reloads the list
        // on RESULT_OK.
        this.createOrderLauncher = V(new OrderRowListener(this), contract);
        this.hasMore = true;
    }

    /**
     * Clears isLoading before calling loadNextPage so a reset is never skipped because of an
     * earlier request. With currentPage at 0, the next request is for page 1.
     */
    public final void resetPaging() {
        this.currentPage = 0;
        this.hasMore = true;
        this.isLoading = false;
        this.ordersAdapter.j();
        loadNextPage();
    }

    public final void setFilter(int filter) {
        if (this.filterMode == filter) {
            return;
        }
        // Filter 2 needs a signed-in user; otherwise a toast is shown and filterMode stays
        // unchanged.
        if (filter == 2) {
            if (!this.tokenStorage.isLoggedIn()) {
                String string = u(2131952314);
                showToast(string);
                return;
            }
        }
        this.filterMode = filter;
        g_2 rows = this.rowsAdapter;
        // Runs only when the orders row exists at index 1, which is after S has built both rows;
        // before that, only the mode is stored.
        if (rows.c.size() > 1) {
            int mode = this.filterMode;
            // The header text uses the same mapping as S: modes 1 and 2 have their own labels, and
            // every other mode gets the default one.
            String string2 = u(mode != 1 ? mode != 2 ? 2131951844 : 2131951842 : 2131951843);
            HeaderItem header = new HeaderItem(2L, string2);
            ListRow ordersRow = new ListRow(header, this.ordersAdapter);
            rows.c.set(1, ordersRow);
            rows.c(1, 1);
        }
        resetPaging();
    }

    public final void showToast(String str) {
        if (!isAdded()) {
            return;
        }
        Toast.makeText(Y(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void I() {
        y5.B_2.e(this.scope);
        P = true;
    }

    @Override
    public final void S(View view, Bundle bundle) {
        super.S(view, bundle);
        g_2 rows = this.rowsAdapter;
        k0(rows);
        g_2 menu = this.menuAdapter;
        // The menu is cleared first so rebuilding the view does not duplicate labels. These
        // strings must match the ones OrderRowListener compares against.
        menu.j();
        menu.h(u(2131951812));
        int titleRes = 2131951844;
        menu.h(u(2131951844));
        menu.h(u(2131951843));
        menu.h(u(2131951842));
        rows.j();
        rows.h(new ListRow(new HeaderItem(1L, ""), menu));
        int mode = this.filterMode;
        if (mode != 1) {
            if (mode == 2) {
                titleRes = 2131951842;
            }
        } else {
            titleRes = 2131951843;
        }
        String title = u(titleRes);
        HeaderItem header = new HeaderItem(2L, title);
        rows.h(new ListRow(header, this.ordersAdapter));
        s0(new OrderRowListener(this));
        t0(new OrderRowListener(this));
        resetPaging();
        BaseBundle arguments = this.s;
        String string;
        if (arguments != null) {
            string = arguments.getString("prefill_title");
        } else {
            string = null;
        }
        // Opens the create screen from a prefill only on a fresh start with no saved state, and
        // only for a non-null title that isn't blank.
        if (bundle == null && string != null && !kotlin.text.StringsKt.isBlank(string)) {
            openCreateOrder(string);
        }
    }

    /**
     * Scans the list in order and returns the index of the first ContentOrder with this id,
     * skipping other item types, or -1 when none matches.
     */
    public final int findOrderPosition(int orderId) {
        g_2 adapter = this.ordersAdapter;
        int size = adapter.c.size();
        for (int i = 0; i < size; i++) {
            Object obj = adapter.c.get(i);
            ContentOrder order;
            if (obj instanceof ContentOrder) {
                order = (ContentOrder) obj;
            } else {
                order = null;
            }
            if (order != null && order.getId() == orderId) {
                return i;
            }
        }
        return -1;
    }

    public final void loadNextPage() {
        // Skips while a request is running, or when no pages remain after at least one load. For
        // example, currentPage 3 with hasMore false returns at once, while currentPage 0 always
        // loads page 1.
        if (this.isLoading || !this.hasMore && this.currentPage > 0) {
            return;
        }
        this.isLoading = true;
        int page = this.currentPage + 1;
        int mode = this.filterMode;
        // Mode 0 gives POPULAR and not voted, mode 1 gives NEW and not voted, and mode 2 gives
        // POPULAR and voted.
        boolean voted = mode == 2;
        ContentOrderSort sort = mode == 1 ? ContentOrderSort.NEW : ContentOrderSort.POPULAR;
        RefreshOrders refresh = new RefreshOrders(page, this, null, sort, voted);
        y5.B_2.p(this.scope, null, refresh, 3);
    }

    public final void openCreateOrder(String str) {
        // A null str is allowed and is passed on as a null prefill_title extra.
        if (!this.tokenStorage.isLoggedIn()) {
            String string = u(2131952314);
            showToast(string);
            return;
        }
        Context context = Y();
        Intent intent = new Intent(context, CreateContentOrderActivity.class);
        intent.putExtra("prefill_title", str);
        this.createOrderLauncher.launch(intent);
    }
}
