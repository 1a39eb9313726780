package uz.nirvanatv.app.domain.model;

import N1.a;

import a5.i;
import a5.n_2;
import a5.p_2;

import util.mapview.c_2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import n5.l_2;

import o5.h_2;

import v5.b_2;

import w5.f_2;

public final class SearchHistoryPolicy {

    public static final SearchHistoryPolicy INSTANCE = new SearchHistoryPolicy();
    public static final int LIMIT = 20;
    public static final int MAX_TERM_LENGTH = 120;

    private SearchHistoryPolicy() {
    }

    public final String displayTerm(String rawTerm) {
        h_2.e(rawTerm, "rawTerm");
        // Each run of whitespace becomes a single space.
        Pattern compile = Pattern.compile("\\s+");
        h_2.d(compile, "compile(...)");
        String replaceAll = compile.matcher(f_2.w0(rawTerm).toString()).replaceAll(" ");
        h_2.d(replaceAll, "replaceAll(...)");
        // 120 equals MAX_TERM_LENGTH but is passed literally, so changing the constant alone has
        // no effect here.
        return f_2.v0(120, replaceAll);
    }

    public final String normalize(String rawTerm) {
        h_2.e(rawTerm, "rawTerm");
        // Locale.ROOT keeps lowercasing the same on every device locale, so duplicates are matched
        // consistently.
        String lowered = a.p(Locale.ROOT, "ROOT", displayTerm(rawTerm), Locale.ROOT, "toLowerCase(...)");
        return lowered;
    }

    public final List<SearchHistoryEntry> record(List<SearchHistoryEntry> entries, String rawTerm, long searchedAt) {
        h_2.e(entries, "entries");
        h_2.e(rawTerm, "rawTerm");
        String displayed = displayTerm(rawTerm);
        String normalized = normalize(displayed);
        // The new entry goes first in the history, so the cap below never removes it.
        SearchHistoryEntry entry = new SearchHistoryEntry(null, displayed, searchedAt, true);
        c_2 history = M3.a.k();
        history.add(entry);
        p_2 entrySequence = i.Z(entries);
        // Older entries with the same normalized term are dropped; the rest follow newest first.
        v5.f_2 others = new v5.f_2(entrySequence, false,
                (l_2) older -> h_2.a(INSTANCE.normalize(((SearchHistoryEntry) older).getTerm()), normalized));
        // Sorts by searchedAt descending, so newer entries come first.
        Comparator newestFirst = (first, second) ->
                g6.b_2.l(((SearchHistoryEntry) second).getSearchedAt(), ((SearchHistoryEntry) first).getSearchedAt());
        ArrayList remaining = new ArrayList();
        b_2 iterator = new b_2(others);
        while (iterator.hasNext()) {
            remaining.add(iterator.next());
        }
        n_2.U(newestFirst, remaining);
        for (Object older : remaining) {
            history.add(older);
        }
        // 20 equals LIMIT but is passed literally. With 20 stored entries and no duplicate, 21
        // entries reach this call.
        return i.o0(20, M3.a.c(history));
    }
}
