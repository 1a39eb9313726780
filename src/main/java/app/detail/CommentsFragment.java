/*
 * Shows a movie's comments, posts new ones and sends like or dislike reactions, all on a
 * main-thread coroutine scope that onDestroy cancels. onViewCreated reads movie_id and movie_title
 * from the arguments, sets up the adapter, send button, IME send action and key handlers, then
 * launches the initial load. The dependency-injection code wraps the context in
 * ComponentContextWrapper and takes MovieRepository from the generated component once, on the
 * first attach.
 */
package app.detail;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.AppComponent;
import app.di.ComponentContextWrapper;
import app.di.FragmentComponentManager;
import app.profile2.MovieRepository;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.domain.model.Comment;

public final class CommentsFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ComponentContextWrapper hiltContext;

    /**
     * Created lazily under injectLock with double-checked locking; volatile makes the published
     * instance visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object injectLock = new Object();
    /**
     * Makes repeated onAttach calls fetch the repository only once.
     */
    public boolean componentInjected = false;

    public int movieId;
    public CommentsAdapter adapter;
    public final ArrayList<Comment> comments = new ArrayList<>();
    public final CoroutineScope scope;
    /**
     * Holds the IDs of comments that already had a reaction launched. add returns false for an ID
     * already in the set, so no second request starts for that comment while its ID stays in the
     * set.
     */
    public final LinkedHashSet<Integer> uniqueItems = new LinkedHashSet<>();
    /**
     * Set on send, together with disabling the button, so further taps or IME sends are ignored
     * while it stays true.
     */
    public boolean submitting;
    public MovieRepository repository;

    public CommentsFragment() {
        super(R.layout.fragment_comments);
        // With the immediate main dispatcher, a launch made on the main thread starts running
        // without being dispatched again.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate());
        // -1 stands for "no movie" until the arguments are read in onViewCreated.
        movieId = -1;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BaseBundle args = getArguments();
        movieId = args != null ? args.getInt("movie_id", -1) : -1;
        BaseBundle args2 = getArguments();
        String movieTitle = args2 != null ? args2.getString("movie_title", null) : null;

        TextView title = view.findViewById(R.id.comments_title);
        EditText commentInput = view.findViewById(R.id.comment_input);
        Button btnSend = view.findViewById(R.id.btn_send);
        RecyclerView list = view.findViewById(R.id.comments_list);
        TextView emptyText = view.findViewById(R.id.comments_empty);

        // A blank or missing title falls back to the plain heading; for example, the title "Dune"
        // gives the heading, a dash, then "Dune".
        title.setText(movieTitle != null && !movieTitle.trim().isEmpty()
                ? getString(R.string.comments_title) + " — " + movieTitle
                : getString(R.string.comments_title));

        adapter = new CommentsAdapter(comments, (comment, value) -> {
            if (uniqueItems.add(comment.getId())) {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (s, completion) -> CommentReactionHandlerKt.commentReactionHandler(this, comment, value, completion));
            }
            return Unit.INSTANCE;
        });
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);

        btnSend.setOnClickListener(v -> {
            Editable text = commentInput.getText();
            // The text is trimmed, so input made only of whitespace counts as empty and nothing is
            // sent.
            String msg = text != null ? text.toString().trim() : "";
            if (msg.length() == 0) return;
            if (submitting) return;
            submitting = true;
            btnSend.setEnabled(false);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (s, completion) -> PostCommentHandlerKt.postCommentHandler(this, msg, btnSend, commentInput, completion));
        });
        commentInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // 4 is EditorInfo.IME_ACTION_SEND; the button is clicked as if tapped.
            if (actionId == 4) {
                btnSend.performClick();
                return true;
            }
            return false;
        });
        // The input and the button each get a KeyHandler that refers to the list and to the other
        // control.
        commentInput.setOnKeyListener(new KeyHandler(list, 1, btnSend));
        btnSend.setOnKeyListener(new KeyHandler(list, 2, commentInput));

        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, completion) -> LoadMoviesHandlerKt.loadMoviesHandler(this, emptyText, completion));
        commentInput.requestFocus();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper ctx = hiltContext;
        // Rejects attaching to a different activity from the one behind the existing wrapper. The
        // first attach passes because hiltContext is still null.
        Preconditions.checkState(ctx == null || FragmentComponentManager.findActivity(ctx) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views also receive the component-aware wrapper as their context.
        return base.cloneInContext(new ComponentContextWrapper(base, this));
    }

    @Override
    public final void onDestroy() {
        // Cancelling the scope stops any pending load, post or reaction coroutine launched from
        // this fragment.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (injectLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null when the base context is missing and hasValidContext is false; otherwise
        // the wrapper is built on demand and returned.
        if (super.getContext() == null && !hasValidContext) {
            return null;
        }
        initComponentContext();
        return hiltContext;
    }

    public boolean hasValidContext;

    public final void initComponentContext() {
        // The wrapper is built only once, so later calls reuse the first one even if the base
        // context changes.
        if (hiltContext == null) {
            Context ctx = super.getContext();
            hiltContext = new ComponentContextWrapper(ctx, this);
            hasValidContext = io.sentry.config.a.w(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!componentInjected) {
            componentInjected = true;
            Object helper = generatedComponent();
            this.repository = (MovieRepository) ((AppComponent) helper).singletonComponent.repositoryProvider.get();
        }
    }
}
