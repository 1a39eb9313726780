/*
 * Dialog click handler in which the kind field chooses between two behaviours over six untyped
 * arguments. Kind 0 reads a switch and four spinners from a filter dialog, builds a string map of
 * the chosen filters and passes it to the parent fragment manager as a fragment result. Any other
 * kind treats the clicked index as a position in an option list and compares that label with three
 * action labels. A match refreshes an open order, opens the order's movie detail screen, or shows
 * a confirmation dialog.
 */
package app.movies.loader;

import app.order.ContentOrdersFragment;
import app.order.RefreshContentOrder;
import app.order.SettingsChoiceListener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import navigation.DetailIntents;

import uz.nirvanatv.app.domain.model.ContentOrder;
import uz.nirvanatv.app.domain.model.Movie;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object arg0;

    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    public final Object arg4;

    public final Object arg5;
    public final int kind;

    /**
     * Arguments are stored in order, and each branch of onClick casts them to different types, so
     * the caller must supply the set that matches kind.
     */
    public DialogClickListener(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i2) {
        this.kind = i2;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
        this.arg4 = obj5;
        this.arg5 = obj6;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        IdNamePair idNamePair2;
        IdNamePair idNamePair3;
        IdNamePair idNamePair4;
        StringPair stringPair;
        String str;
        int i3 = this.kind;
        Object obj = this.arg5;
        Object obj2 = this.arg4;
        Object obj3 = this.arg3;
        Object obj4 = this.arg2;
        Object obj5 = this.arg1;
        Object obj6 = this.arg0;
        switch (i3) {
            // In this branch arg0 is the free-only Switch, arg1 the sort spinner, arg2, arg3 and
            // arg4 the genre, year and country spinners, and arg5 the FilterDialogFragment.
            case 0:
                FilterDialogFragment filterDialogFragment = (FilterDialogFragment) obj;
                o5.h_2.e(filterDialogFragment, "this$0");
                HashMap hashMap = new HashMap();
                // A checked switch adds is_free=1; unchecked leaves the key out rather than
                // sending 0.
                if (((Switch) obj6).isChecked()) {
                    hashMap.put("is_free", "1");
                }
                Object selectedItem = ((Spinner) obj5).getSelectedItem();
                // A selection that is not a StringPair, including none, is treated as no sort.
                if (selectedItem instanceof StringPair) {
                    stringPair = (StringPair) selectedItem;
                } else {
                    stringPair = null;
                }
                if (stringPair == null) {
                    str = null;
                } else {
                    str = stringPair.first;
                }
                // Sort is added only when its key is non-null, not blank and not the literal
                // "default"; for example, a key "rating" adds sort=rating.
                if (!(str == null || kotlin.text.StringsKt.isBlank(str)) && !o5.h_2.a(str, "default")) {
                    hashMap.put("sort", str);
                }
                Object selectedItem2 = ((Spinner) obj4).getSelectedItem();
                if (selectedItem2 instanceof IdNamePair) {
                    idNamePair4 = (IdNamePair) selectedItem2;
                } else {
                    idNamePair4 = null;
                }
                // A selection that is not an IdNamePair, or an id of 0, means no filter, so
                // genre_id is left out; year and country follow the same rule below.
                int i5 = 0;
                if (idNamePair4 != null) {
                    i5 = idNamePair4.id;
                }
                if (i5 != 0) {
                    hashMap.put("genre_id", String.valueOf(i5));
                }
                Object selectedItem3 = ((Spinner) obj3).getSelectedItem();
                if (selectedItem3 instanceof IdNamePair) {
                    idNamePair3 = (IdNamePair) selectedItem3;
                } else {
                    idNamePair3 = null;
                }
                int i6 = 0;
                if (idNamePair3 != null) {
                    i6 = idNamePair3.id;
                }
                if (i6 != 0) {
                    hashMap.put("year", String.valueOf(i6));
                }
                Object selectedItem4 = ((Spinner) obj2).getSelectedItem();
                if (selectedItem4 instanceof IdNamePair) {
                    idNamePair2 = (IdNamePair) selectedItem4;
                } else {
                    idNamePair2 = null;
                }
                int i7 = 0;
                if (idNamePair2 != null) {
                    i7 = idNamePair2.id;
                }
                if (i7 != 0) {
                    hashMap.put("country_id", String.valueOf(i7));
                }
                // The map is delivered under the request key "cinema_filter_result" and the bundle
                // key "result_filters"; a listener must use both keys to read it.
                FragmentManager fragmentManager = filterDialogFragment.getParentFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putSerializable("result_filters", hashMap);
                fragmentManager.setFragmentResult("cinema_filter_result", bundle);
                return;
            // Here arg0 is the option list, arg2 the ContentOrdersFragment, arg3 the order, and
            // arg1, arg4 and arg5 the three labels compared with the chosen option.
            default:
                java.util.List optionList = (java.util.List) obj6;
                String str3 = (String) obj5;
                ContentOrdersFragment contentOrdersFragment = (ContentOrdersFragment) obj4;
                o5.h_2.e(contentOrdersFragment, "this$0");
                ContentOrder contentOrder = (ContentOrder) obj3;
                o5.h_2.e(contentOrder, "$order");
                String str4 = (String) obj2;
                String str5 = (String) obj;
                // i2 is the clicked position, so optionList must be in the same order as the items
                // shown; an index outside the list throws.
                String item = (String) optionList.get(i2);
                // Labels are checked by equality in a fixed order, so if two labels are equal the
                // earlier branch wins; a label that matches none does nothing.
                if (o5.h_2.a(item, str3)) {
                    // A RefreshContentOrder coroutine is launched in the fragment's scope only for
                    // an open order; a closed order is ignored.
                    if (contentOrder.isOpen()) {
                        BuildersKt.launch(contentOrdersFragment.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshContentOrder(contentOrdersFragment, null, contentOrder));
                        return;
                    }
                    return;
                } else if (o5.h_2.a(item, str4)) {
                    // An order without a movie does nothing; otherwise the detail screen opens for
                    // the movie id.
                    Movie movie = contentOrder.getMovie();
                    if (movie != null) {
                        int id = movie.getId();
                        contentOrdersFragment.startActivity(DetailIntents.newIntent(contentOrdersFragment.requireContext(), id, null), null);
                        return;
                    }
                    return;
                } else if (o5.h_2.a(item, str5)) {
                    // The positive button runs a SettingsChoiceListener built with this fragment,
                    // 0 and the order; the negative button has no listener and only dismisses.
                    new AlertDialog.Builder(contentOrdersFragment.requireContext()).setMessage(2131951815).setPositiveButton(2131951872, new SettingsChoiceListener(contentOrdersFragment, 0, contentOrder)).setNegativeButton(2131951746, (DialogInterface.OnClickListener) null).show();
                    return;
                } else {
                    return;
                }
        }
    }
}
