/*
 * Routes user actions on the orders screen back into its ContentOrdersFragment. A click on a
 * ContentOrder either votes at once or opens a dialog of the actions that order allows, and a
 * click on a text label creates an order or switches the filter. Selecting an order near the end
 * of the list loads the next page, and a successful create-order result reloads from page one.
 */
package app.order;

import android.app.AlertDialog;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import app.movies.loader.DialogClickListener;

import uz.nirvanatv.app.domain.model.ContentOrder;

public final class OrderRowListener implements e.b_2, OnItemViewClickedListener, OnItemViewSelectedListener {
    public final ContentOrdersFragment fragment;

    public OrderRowListener(ContentOrdersFragment contentOrdersFragment) {
        this.fragment = contentOrdersFragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        ContentOrdersFragment fragment = this.fragment;
        if (item instanceof ContentOrder) {
            ContentOrder order = (ContentOrder) item;
            // Every click on an order needs a signed-in user; otherwise only the login toast is
            // shown.
            if (!fragment.tokenStorage.isLoggedIn()) {
                String message = fragment.u(2131952314);
                fragment.showToast(message);
                return;
            }
            // An open order that has no movie and cannot be deleted is voted on without a dialog.
            // A closed order with neither a movie nor delete rights yields no options, so nothing
            // happens.
            if (!order.getCanDelete() && order.getMovie() == null && order.isOpen()) {
                if (order.isOpen()) {
                    VoteOrderJob job = new VoteOrderJob(fragment, null, order);
                    y5.B_2.p(fragment.scope, null, job, 3);
                    return;
                }
            } else {
                // The label of the vote option depends on isVoted. The same strings are handed to
                // DialogClickListener so it can tell which option was chosen.
                String voteOption = fragment.u(order.isVoted() ? 2131951832 : 2131951831);
                String movieOption = fragment.u(2131951822);
                String deleteOption = fragment.u(2131951814);
                java.util.List<String> builder = new java.util.ArrayList<>();
                if (order.isOpen()) {
                    builder.add(voteOption);
                }
                if (order.getMovie() != null) {
                    builder.add(movieOption);
                }
                if (order.getCanDelete()) {
                    builder.add(deleteOption);
                }
                java.util.List<String> options = builder;
                if (!options.isEmpty()) {
                    new AlertDialog.Builder(fragment.Y()).setTitle(order.getTitle())
                            .setItems((CharSequence[]) options.toArray(new String[0]),
                            new DialogClickListener(options, voteOption, fragment, order, movieOption, deleteOption, 1)).show();
                    return;
                }
            }
        } else if (item instanceof String) {
            String label = (String) item;
            // Labels are compared with the strings the fragment put into the menu row, so both
            // places must use the same resources.
            if (label.equals(fragment.u(2131951812))) {
                fragment.openCreateOrder(null);
                return;
            }
            if (label.equals(fragment.u(2131951844))) {
                fragment.setFilter(0);
                return;
            }
            if (label.equals(fragment.u(2131951843))) {
                fragment.setFilter(1);
                return;
            }
            if (label.equals(fragment.u(2131951842))) {
                fragment.setFilter(2);
            }
        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        ContentOrdersFragment fragment = this.fragment;
        ContentOrder order;
        if (item instanceof ContentOrder) {
            order = (ContentOrder) item;
        } else {
            order = null;
        }
        // Loads the next page once the selection gets close to the end of the list.
        if (order != null) {
            int findOrderPosition = fragment.findOrderPosition(order.getId());
            // The threshold is the last five items. For example, with 20 orders, selecting index
            // 15 or later (15 >= 20 - 5) requests another page.
            if (findOrderPosition >= 0 && findOrderPosition >= fragment.ordersAdapter.c.size() - 5) {
                fragment.loadNextPage();
            }
        }
    }

    @Override
    public void i(Object result) {
        e.a activityResult = (e.a) result;
        ContentOrdersFragment fragment = this.fragment;
        // A result of -1 is Activity.RESULT_OK; any other result leaves the list as it is.
        if (activityResult.m == -1) {
            fragment.resetPaging();
        }
    }
}
