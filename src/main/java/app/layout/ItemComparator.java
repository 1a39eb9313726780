/*
 * Sorts the app's lists by one fixed ordering chosen when the comparator is built, with compare
 * switching on kind at each call. Most kinds rely on Kotlin's compareValues, which follows natural
 * Comparable order and puts null first. Descending orders come from passing the second argument's
 * key before the first's.
 */
package app.layout;

import android.view.View;

import java.util.Comparator;
import java.util.Locale;

import uz.nirvanatv.app.domain.model.BillingPackage;
import uz.nirvanatv.app.domain.model.BillingRegionPackage;
import uz.nirvanatv.app.domain.model.Device;
import uz.nirvanatv.app.domain.model.GenericItem;
import uz.nirvanatv.app.domain.model.SearchHistoryEntry;
import uz.nirvanatv.app.domain.model.SubscriptionGroup;

/**
 * One comparator holding several orderings selected by kind (the ones the app's lists use). Each kind casts both arguments to its
 * own type, so other types throw ClassCastException.
 */
public final class ItemComparator implements Comparator {
    /**
     * Only kinds 1, 6 and 9 through 15 have an ordering; any other value is accepted here and
     * fails later in compare.
     */
    public final int kind;

    public
    ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            // Devices sort by their active-at text, highest first; a null value becomes "" and so
            // sorts after any non-empty text. Example: first null and second "b" give
            // compareValues("b", "") > 0, so first goes after second.
            case 1:
                String aAt = ((Device) second).getActiveAt();
                String str1 = aAt == null ? "" : aAt;
                String aAt1 = ((Device) first).getActiveAt();
                String str2 = aAt1 == null ? "" : aAt1;
                return kotlin.comparisons.ComparisonsKt.compareValues(str1, str2);
            // Arrays sort ascending by their first element, using the difference of the two
            // values; kind 9 does the same with view tops, so higher views come first.
            case 6:
                int[] rowA = (int[]) first;
                int[] rowB = (int[]) second;
                int rowAIndex = rowA[0];
                int rowBIndex = rowB[0];
                int rowsDiff = rowAIndex - rowBIndex;
                return rowsDiff;
            case 9:
                View viewA = (View) first;
                View viewB = (View) second;
                int viewATop = viewA.getTop();
                int viewBTop = viewB.getTop();
                int topDiff = viewATop - viewBTop;
                return topDiff;
            case 10:
                // Kinds 10, 11 and 15 share one ordering: search entries by searchedAt with the
                // latest first.
                SearchHistoryEntry historyA = (SearchHistoryEntry) first;
                SearchHistoryEntry historyB = (SearchHistoryEntry) second;
                return kotlin.comparisons.ComparisonsKt.compareValues(historyB.getSearchedAt(), historyA.getSearchedAt());
            case 11:
                SearchHistoryEntry entryA = (SearchHistoryEntry) first;
                SearchHistoryEntry entryB = (SearchHistoryEntry) second;
                return kotlin.comparisons.ComparisonsKt.compareValues(entryB.getSearchedAt(), entryA.getSearchedAt());
            case 12:
                // compareValues puts false before true, so with the arguments swapped, primary
                // groups come first.
                SubscriptionGroup subA = (SubscriptionGroup) first;
                SubscriptionGroup subB = (SubscriptionGroup) second;
                return kotlin.comparisons.ComparisonsKt.compareValues(subB.isPrimary(), subA.isPrimary());
            case 13:
                BillingRegionPackage regionA = (BillingRegionPackage) first;
                BillingRegionPackage regionB = (BillingRegionPackage) second;
                BillingPackage pkgA = regionA.getPkg();
                // A missing package counts as period Integer.MAX_VALUE and sorts after any smaller
                // period; shorter periods come first.
                Integer periodA = pkgA != null ? pkgA.getPeriod() : Integer.MAX_VALUE;
                BillingPackage pkgB = regionB.getPkg();
                Integer periodB = pkgB != null ? pkgB.getPeriod() : Integer.MAX_VALUE;
                return kotlin.comparisons.ComparisonsKt.compareValues(periodA, periodB);
            case 14:
                GenericItem genericA = (GenericItem) first;
                GenericItem genericB = (GenericItem) second;
                // Lowercasing with Locale.ROOT makes the order ignore case in the same way
                // whatever the device locale.
                String lowerA = genericA.getName().toLowerCase(Locale.ROOT);
                String lowerB = genericB.getName().toLowerCase(Locale.ROOT);
                return kotlin.comparisons.ComparisonsKt.compareValues(lowerA, lowerB);
            case 15:
                SearchHistoryEntry histA = (SearchHistoryEntry) first;
                SearchHistoryEntry histB = (SearchHistoryEntry) second;
                return kotlin.comparisons.ComparisonsKt.compareValues(histB.getSearchedAt(), histA.getSearchedAt());
        }
        // Reached for any kind without a case, 0 included.
        throw new IllegalArgumentException("No ordering of kind " + kind);
    }
}
