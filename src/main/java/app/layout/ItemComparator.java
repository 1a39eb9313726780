package app.layout;

import android.view.View;

import block.Block;

import java.util.Comparator;
import java.util.Locale;
import java.util.WeakHashMap;

import panel.Panel;

import profile.Profile;

import recycler.IndexedBlock;
import recycler.RecyclerItem;

import uz.nirvanatv.app.domain.model.BillingPackage;
import uz.nirvanatv.app.domain.model.BillingRegionPackage;
import uz.nirvanatv.app.domain.model.Device;
import uz.nirvanatv.app.domain.model.GenericItem;
import uz.nirvanatv.app.domain.model.SearchHistoryEntry;
import uz.nirvanatv.app.domain.model.SubscriptionGroup;

import viewcompat.ViewElevation;
import viewcompat.ViewRegistry;

/**
 * One comparator holding several orderings selected by kind. Each kind casts both arguments to its
 * own type, so other types throw ClassCastException.
 */
public final class ItemComparator implements Comparator {
    public final int kind;

    public
    ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0:
                WeakHashMap registry = ViewRegistry.registry;
                // Kind 0 puts higher Z first, and equal Z compares as 0.
                float zFirst = ViewElevation.getZ((View) first);
                float zSecond = ViewElevation.getZ((View) second);
                if (zFirst > zSecond) {
                    return -1;
                }

                if (zFirst < zSecond) {
                    return 1;
                }

                return 0;
            case 1:
                // Null timestamps compare as empty strings. The arguments are passed second-first,
                // reversing compareValues' order.
                String aAt = ((Device) second).getActiveAt();
                String str1 = aAt == null ? "" : aAt;
                String aAt1 = ((Device) first).getActiveAt();
                String str2 = aAt1 == null ? "" : aAt1;
                return sorting.Streams.compareValues(str1, str2);
            case 2:
                IndexedBlock blockA = (IndexedBlock) first;
                IndexedBlock blockB = (IndexedBlock) second;
                // Ascending by index.
                return blockA.index - blockB.index;
            case 3:
                RecyclerItem itemA = (RecyclerItem) first;
                RecyclerItem itemB = (RecyclerItem) second;
                // Items with a recyclerView come before those without. Ties go visible first, then
                // higher viewZ first, then ascending adapterPosition.
                boolean itemARecyclerViewNull = itemA.recyclerView == null;
                boolean itemBRecyclerViewNull = itemB.recyclerView == null;
                if (itemARecyclerViewNull == itemBRecyclerViewNull) {
                    boolean itemAIsVisible = itemA.visible;
                    if (itemAIsVisible != itemB.visible) return itemAIsVisible ? -1 : 1;
                    int itemViewZ = itemB.viewZ - itemA.viewZ;
                    if (itemViewZ != 0) return itemViewZ;
                    int adapterPositionDiff = itemA.adapterPosition - itemB.adapterPosition;
                    if (adapterPositionDiff != 0) return adapterPositionDiff;
                    return 0;
                }
                else {
                    return itemARecyclerViewNull ? 1 : -1;
                }
            case 4:
                Panel panelA = (Panel) first;
                Panel panelB = (Panel) second;
                int layerA = panelA.layer;
                int layerB = panelB.layer;
                // Ascending by layer.
                int layerDiff = layerA - layerB;
                return layerDiff;
            case 5:
                Profile profileA = (Profile) first;
                Profile profileB = (Profile) second;
                return sorting.Streams.compareValues(profileA.name, profileB.name);
            case 6:
                int[] rowA = (int[]) first;
                int[] rowB = (int[]) second;
                // Ascending by the first element, so every array needs at least one element.
                int rowAIndex = rowA[0];
                int rowBIndex = rowB[0];
                int rowsDiff = rowAIndex - rowBIndex;
                return rowsDiff;
            case 7:
                io.sentry.android.replay.j eventA = (io.sentry.android.replay.j) first;
                io.sentry.android.replay.j eventB = (io.sentry.android.replay.j) second;
                return sorting.Streams.compareValues(eventA.b, eventB.b);
            case 8:
                io.sentry.rrweb.b_2 recordA = (io.sentry.rrweb.b_2) first;
                io.sentry.rrweb.b_2 recordB = (io.sentry.rrweb.b_2) second;
                return sorting.Streams.compareValues(recordA.n, recordB.n);
            case 9:
                View viewA = (View) first;
                View viewB = (View) second;
                // Ascending by top edge.
                int viewATop = viewA.getTop();
                int viewBTop = viewB.getTop();
                int topDiff = viewATop - viewBTop;
                return topDiff;
            case 10:
                SearchHistoryEntry historyA = (SearchHistoryEntry) first;
                SearchHistoryEntry historyB = (SearchHistoryEntry) second;
                // Kinds 10, 11 and 15 are identical, with searchedAt compared second-first to
                // reverse the order.
                return sorting.Streams.compareValues(historyB.getSearchedAt(), historyA.getSearchedAt());
            case 11:
                SearchHistoryEntry entryA = (SearchHistoryEntry) first;
                SearchHistoryEntry entryB = (SearchHistoryEntry) second;
                return sorting.Streams.compareValues(entryB.getSearchedAt(), entryA.getSearchedAt());
            case 12:
                SubscriptionGroup subA = (SubscriptionGroup) first;
                SubscriptionGroup subB = (SubscriptionGroup) second;
                // Arguments are swapped to reverse compareValues' order on isPrimary.
                return sorting.Streams.compareValues(subB.isPrimary(), subA.isPrimary());
            case 13:
                BillingRegionPackage regionA = (BillingRegionPackage) first;
                BillingRegionPackage regionB = (BillingRegionPackage) second;
                BillingPackage pkgA = regionA.getPkg();
                // A missing package counts as Integer.MAX_VALUE, so it ranks after every real
                // period.
                Integer periodA = pkgA != null ? pkgA.getPeriod() : Integer.MAX_VALUE;
                BillingPackage pkgB = regionB.getPkg();
                Integer periodB = pkgB != null ? pkgB.getPeriod() : Integer.MAX_VALUE;
                return sorting.Streams.compareValues(periodA, periodB);
            case 14:
                GenericItem genericA = (GenericItem) first;
                GenericItem genericB = (GenericItem) second;
                // Both names are lowercased under Locale.ROOT, so the order does not change with
                // the device language.
                String lowerA = text.Hashing.lowercase(Locale.ROOT, "ROOT", genericA.getName(), Locale.ROOT, "toLowerCase(...)");
                String lowerB = genericB.getName().toLowerCase(Locale.ROOT);
                return sorting.Streams.compareValues(lowerA, lowerB);
            case 15:
                SearchHistoryEntry histA = (SearchHistoryEntry) first;
                SearchHistoryEntry histB = (SearchHistoryEntry) second;
                return sorting.Streams.compareValues(histB.getSearchedAt(), histA.getSearchedAt());
            default:
                // Kinds above 15 fall here and sort ascending by width.
                Block widthBlockA = (Block) first;
                Block widthBlockB = (Block) second;
                int widthA = widthBlockA.width;
                int widthB = widthBlockB.width;
                return widthA - widthB;
        }
    }
}
