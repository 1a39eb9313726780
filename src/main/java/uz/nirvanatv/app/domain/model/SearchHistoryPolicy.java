/*
 * Normalises search terms and maintains a recent-search list. displayTerm cleans a raw term for
 * display, and normalize lowercases that cleaned form so terms can be compared. record adds the
 * new search at the front, removes earlier entries whose normalized term is the same, sorts the
 * remaining entries newest first and caps the list at LIMIT.
 */
package uz.nirvanatv.app.domain.model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import o5.h_2;

public final class SearchHistoryPolicy {

    public static final SearchHistoryPolicy INSTANCE = new SearchHistoryPolicy();
    public static final int LIMIT = 20;
    public static final int MAX_TERM_LENGTH = 120;

    private SearchHistoryPolicy() {
    }

    public final String displayTerm(String rawTerm) {
        h_2.e(rawTerm, "rawTerm");
        // The term is trimmed first and then each run of whitespace becomes one space; "  new
        // movies " gives "new movies", and the result is cut to 120 characters, the same as
        // MAX_TERM_LENGTH.
        Pattern compile = Pattern.compile("\\s+");
        h_2.d(compile, "compile(...)");
        String replaceAll = compile.matcher(StringsKt.trim((CharSequence) rawTerm).toString()).replaceAll(" ");
        h_2.d(replaceAll, "replaceAll(...)");
        return StringsKt.take(replaceAll, 120);
    }

    public final String normalize(String rawTerm) {
        h_2.e(rawTerm, "rawTerm");
        // Locale.ROOT keeps lowercasing the same whatever the device locale is.
        String lowered = displayTerm(rawTerm).toLowerCase(Locale.ROOT);
        return lowered;
    }

    public final List<SearchHistoryEntry> record(List<SearchHistoryEntry> entries, String rawTerm, long searchedAt) {
        h_2.e(entries, "entries");
        h_2.e(rawTerm, "rawTerm");
        String displayed = displayTerm(rawTerm);
        // The term being recorded and the older terms are compared in their normalized form, so
        // "Cats" and " cats " count as the same search.
        String normalized = normalize(displayed);
        SearchHistoryEntry entry = new SearchHistoryEntry(null, displayed, searchedAt, true);
        List history = CollectionsKt.createListBuilder();
        // The new entry always goes first, whatever its searchedAt is compared with the older
        // entries.
        history.add(entry);
        Sequence entrySequence = CollectionsKt.asSequence(entries);
        // Older entries with the same normalized term are dropped; the rest follow newest first.
        Sequence others = SequencesKt.filterNot(entrySequence,
                (Function1) older -> h_2.a(INSTANCE.normalize(((SearchHistoryEntry) older).getTerm()), normalized));
        // The arguments are swapped in Long.compare, which sorts larger timestamps, the newer
        // ones, first.
        Comparator newestFirst = (first, second) ->
                Long.compare(((SearchHistoryEntry) second).getSearchedAt(), ((SearchHistoryEntry) first).getSearchedAt());
        ArrayList remaining = new ArrayList();
        Iterator iterator = others.iterator();
        while (iterator.hasNext()) {
            remaining.add(iterator.next());
        }
        CollectionsKt.sortWith(remaining, newestFirst);
        for (Object older : remaining) {
            history.add(older);
        }
        // The list is capped at 20, equal to LIMIT; with entries "Cats"@5 and "dogs"@9, recording
        // " cats " at 10 gives "cats"@10 followed by "dogs"@9.
        return CollectionsKt.take(CollectionsKt.build(history), 20);
    }
}
