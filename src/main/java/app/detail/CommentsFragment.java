package app.detail;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.AppComponent;
import app.flow2.SearchLambda;
import app.profile2.MovieRepository;
import app.subscription.EditorActionHandler;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import com.google.ads.interactivemedia.v3.internal.M0_2;

import uz.nirvanatv.app.R;
import uz.nirvanatv.app.domain.model.Comment;

/**
 * Comment list for one movie with an input box; the fragment builds its own injection component.
 */
public final class CommentsFragment extends i0.t_2 implements U4.b_2 {

    public S4.h_2 hiltContext;

    public volatile S4.f_2 componentManager;
    public final Object injectLock = new Object();
    public boolean componentInjected = false;

    public int movieId;
    public ContentAdapter adapter;
    public final ArrayList<Comment> comments = new ArrayList<>();
    public final D5.e_2 scope;
    public final LinkedHashSet<String> uniqueItems = new LinkedHashSet<>();
    public boolean submitting;
    public MovieRepository repository;

    public CommentsFragment() {
        super(R.layout.fragment_comments);
        F5.d_2 dispatcher = y5.J_2.a;
        z5.c_2 mainDispatcher = D5.o_2.a.q;
        scope = N1.a.f(mainDispatcher, mainDispatcher);
        // -1 stands for "no movie" until the arguments are read in S.
        movieId = -1;
    }

    @Override
    public final void S(View view, Bundle savedInstanceState) {
        BaseBundle args = this.s;
        // A missing argument bundle or key leaves movieId at -1.
        movieId = args != null ? args.getInt("movie_id", -1) : -1;
        BaseBundle args2 = this.s;
        String movieTitle = args2 != null ? args2.getString("movie_title", null) : null;

        TextView title = view.findViewById(R.id.comments_title);
        EditText commentInput = view.findViewById(R.id.comment_input);
        Button btnSend = view.findViewById(R.id.btn_send);
        RecyclerView list = view.findViewById(R.id.comments_list);
        TextView emptyText = view.findViewById(R.id.comments_empty);

        // The dash and title are appended only when a title is present.
        title.setText(movieTitle != null && !w5.f_2.b0(movieTitle)
                ? M0_2.m(u(R.string.comments_title), " — ", movieTitle)
                : u(R.string.comments_title));

        // The adapter shares the comments list, so whatever is added to comments appears once the
        // list is redrawn.
        adapter = new ContentAdapter(comments, new SearchLambda(1, this));
        Y();
        list.setLayoutManager(new LinearLayoutManager(1));
        list.setAdapter(adapter);

        btnSend.setOnClickListener(new ActionClickListener(commentInput, this, btnSend, 0));
        commentInput.setOnEditorActionListener(new EditorActionHandler(2, btnSend));
        commentInput.setOnKeyListener(new KeyHandler(list, 1, btnSend));
        btnSend.setOnKeyListener(new KeyHandler(list, 2, commentInput));

        y5.B_2.p(scope, null, new LoadMoviesHandler(this, emptyText, null), 3);
        // Focus goes to the input last, after all key handlers are in place.
        commentInput.requestFocus();
    }

    @Override
    public final void E(Activity activity) {
        P = true;
        S4.h_2 ctx = hiltContext;
        // The stored context must wrap this same activity; attaching to a different one fails this
        // check.
        D2.I_2.f(ctx == null || S4.f_2.c(ctx) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater base = super.L(savedInstanceState);
        return base.cloneInContext(new S4.h_2(base, this));
    }

    @Override
    public final void I() {
        y5.B_2.e(scope);
        P = true;
    }

    @Override
    public final Object b() {
        // Double-checked creation: componentManager is volatile, so another thread sees it only
        // once it is fully built.
        if (componentManager == null) {
            synchronized (injectLock) {
                if (componentManager == null) {
                    componentManager = new S4.f_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final Context q() {
        // With no base context and no valid-context flag, null is returned instead of a wrapper.
        if (super.q() == null && !hasValidContext) {
            return null;
        }
        initComponentContext();
        return hiltContext;
    }

    public boolean hasValidContext;

    public final void initComponentContext() {
        // Built once; the flag is recorded together with the wrapper and is not updated later.
        if (hiltContext == null) {
            Context ctx = super.q();
            hiltContext = new S4.h_2(ctx, this);
            hasValidContext = io.sentry.config.a.w(super.q());
        }
    }

    public final void injectIfNeeded() {
        if (!componentInjected) {
            // Set before the lookup so the repository is fetched once even though both attach
            // callbacks call this.
            componentInjected = true;
            CardFragment helper = (CardFragment) b();
            this.repository = (MovieRepository) ((AppComponent) helper).singletonComponent.repositoryProvider.get();
        }
    }
}
