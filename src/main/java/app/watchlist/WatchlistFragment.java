/*
 * Lets the user add a movie to an existing watchlist or to a new one made from a typed title, as a
 * guided step. G turns the argument lists of ids and titles into an ordered map, then n0 turns
 * that map into one create action plus one action per watchlist. r0 runs when an action is picked:
 * it resolves the title for the create action, or checks that an existing id is known, then starts
 * one coroutine task at a time, guarded by the saving flag. finishWithResult and showError report
 * back once a task ends.
 */
package app.watchlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.b0_2;
import androidx.lifecycle.M_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.profile2.MovieRepository;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import o5.h_2;
import y5.B_2;

public final class WatchlistFragment extends HiltBaseFragment {
    public MovieRepository repository;
    public int movieId = -1;
    /**
     * Keys are Long because action ids are long; r0 looks them up with Long.valueOf, so Integer
     * keys would never match.
     */
    public final LinkedHashMap titles = new LinkedHashMap();
    public boolean saving;
    /**
     * Latest trimmed text of the create action, kept by onGuidedActionEdited.
     */
    public String watchlistTitle = "";

    /**
     * Shows a confirmation toast and returns the chosen id to the activity as a one-element list
     * under watchlist_ids, then calls j0.
     */
    public static final void finishWithResult(WatchlistFragment watchlistFragment, int watchlistId) {
        Toast.makeText(watchlistFragment.Y(), 2131952224, 0).show();
        Activity activity = watchlistFragment.o();
        if (activity != null) {
            Intent intent = new Intent();
            Integer[] ids = {Integer.valueOf(watchlistId)};
            intent.putIntegerArrayListExtra("watchlist_ids", new ArrayList(java.util.Arrays.asList(ids)));
            activity.setResult(-1, intent);
        }
        watchlistFragment.j0();
    }

    public static final void showError(WatchlistFragment watchlistFragment, Throwable error) {
        Context context = watchlistFragment.Y();
        String message;
        // A null error or one without a message falls back to a generic string.
        if (error == null || (message = error.getMessage()) == null) {
            String fallback = watchlistFragment.u(2131951964);
            h_2.d(fallback, "getString(...)");
            message = fallback;
        }
        Toast.makeText(context, message, 0).show();
    }

    @Override
    public final void G(Bundle bundle) {
        this.movieId = requireArguments().getInt("movie_id", -1);
        Iterable ids = requireArguments().getIntegerArrayList("watchlist_ids");
        List titleList = CollectionsKt.emptyList();
        if (ids == null) {
            // Missing lists are treated as empty, so no arguments produce no watchlist actions.
            ids = titleList;
        }
        ArrayList<String> stringArrayList = requireArguments().getStringArrayList("watchlist_titles");
        if (stringArrayList != null) {
            titleList = stringArrayList;
        }
        // Ids pair with titles by position. When getOrNull yields null for a position, that
        // watchlist gets an empty title.
        Iterator iterator = ids.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // Index only goes negative after int overflow, which the check turns into an error.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Long key = Long.valueOf(((Integer) next).intValue());
            String title = (String) CollectionsKt.getOrNull(titleList, index);
            if (title == null) {
                title = "";
            }
            // With ids [4, 7] and titles ["A"], the map becomes {4: "A", 7: ""}; a repeated id
            // keeps its first position but takes the later title.
            this.titles.put(key, title);
            index = nextIndex;
        }
        // The actions are built in super.G (the step's onCreate), so the lists are read first.
        super.G(bundle);
    }

    @Override
    public final void n0(ArrayList arrayList) {
        Y();
        String label = u(2131952317);
        String description = u(2131951927);
        b0_2 createAction = new b0_2(0L);
        // -1000 marks the editable action that creates a new watchlist
        createAction.a = -1000L;
        createAction.c = label;
        createAction.g = null;
        createAction.d = description;
        createAction.h = "";
        createAction.b = null;
        createAction.i = 2;
        createAction.j = 524289;
        createAction.k = 524289;
        createAction.l = 1;
        createAction.m = 1;
        createAction.f = 112;
        createAction.n = 0;
        createAction.o = null;
        // The create action always comes first, ahead of the watchlist actions.
        arrayList.add(createAction);
        // Actions follow the map's insertion order, which is the order of the ids in the
        // arguments.
        for (Map.Entry entry : (Set<Map.Entry>) this.titles.entrySet()) {
            long id = ((Number) entry.getKey()).longValue();
            String title = (String) entry.getValue();
            b0_2 titleAction = new b0_2(0L);
            titleAction.a = id;
            titleAction.c = title;
            titleAction.g = null;
            titleAction.d = null;
            titleAction.h = null;
            titleAction.b = null;
            titleAction.i = 0;
            titleAction.j = 524289;
            titleAction.k = 524289;
            titleAction.l = 1;
            titleAction.m = 1;
            titleAction.f = 112;
            titleAction.n = 0;
            titleAction.o = null;
            arrayList.add(titleAction);
        }
    }

    @Override
    public final A0.q_2 q0() {
        return new A0.q_2(u(2131951771), u(2131951772), u(2131952541), new ColorDrawable(0), 9);
    }

    @Override
    public final void r0(b0_2 action) {
        h_2.e(action, "action");
        // While a task is in flight, further picks are ignored.
        if (this.saving) {
            return;
        }
        int currentMovieId = this.movieId;
        // Without a valid movie id there is nothing to add, so picks do nothing.
        if (currentMovieId <= 0) {
            return;
        }
        long actionId = action.a;
        String title = "";
        if (actionId == -1000L) {
            // Prefers the title kept by onGuidedActionEdited. When it is blank, the action's own
            // text is read instead, falling back to its description.
            String entered = this.watchlistTitle;
            if (entered.trim().isEmpty()) {
                CharSequence charSequence = action.h;
                if (charSequence == null) {
                    charSequence = action.d;
                }
                String text;
                if (charSequence != null && (text = charSequence.toString()) != null) {
                    entered = text.trim();
                } else {
                    entered = null;
                }
                if (entered == null) {
                    entered = "";
                }
            }
            // the hint text itself does not count as a title
            if (entered.equals(u(2131951927))) {
                // Matching the hint makes the title empty, which leads to the toast below.
                entered = null;
            }
            if (entered != null) {
                title = entered;
            }
            // With nothing usable typed, the user is shown the hint as a toast and no task starts.
            if (TextUtils.isEmpty(title)) {
                Toast.makeText(Y(), 2131951927, 0).show();
                return;
            } else {
                // Flag is set before the task starts so a second pick cannot start a duplicate
                // save.
                this.saving = true;
                LoadWatchlistMoviesTask task = new LoadWatchlistMoviesTask(this, title);
                B_2.p(M_2.b(this), null, (scope, completion) -> task.invoke((Continuation) completion), 3);
                return;
            }
        }
        // Only ids loaded from the arguments start a save; any other action id is ignored.
        if (this.titles.containsKey(Long.valueOf(actionId))) {
            this.saving = true;
            // The narrowing cast is lossless because every such id began as an int in G.
            ApplyMoviesResultTask task = new ApplyMoviesResultTask(this, (int) action.a);
            B_2.p(M_2.b(this), null, (scope, completion) -> task.invoke((Continuation) completion), 3);
        }
    }

    @Override
    public final void onGuidedActionEdited(GuidedAction editedAction) {
        b0_2 action = (b0_2) editedAction;
        String text;
        h_2.e(action, "action");
        // Only the create action's edits are kept; edits to other actions are ignored.
        if (action.a == -1000L) {
            CharSequence charSequence = action.h;
            if (charSequence == null) {
                charSequence = action.d;
            }
            if (charSequence == null || (text = charSequence.toString()) == null) {
                text = null;
            } else {
                text = text.trim();
            }
            // Trimmed text, or an empty string when the action holds none, so r0 never sees null.
            this.watchlistTitle = text == null ? "" : text;
        }
    }

    @Override
    public final int onProvideTheme() {
        return 2132017505;
    }
}
