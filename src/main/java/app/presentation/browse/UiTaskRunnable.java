package app.presentation.browse;

import A0.B_2;

import D0.G_2;
import D0.P_2;
import D0.n_2;

import F0.Q_2;

import U0.p_2;

import X0.s_2;

import Y0.k_2;

import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.leanback.app.A_2;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.u_2;
import androidx.media3.ui.PlayerView;

import c.l_2;
import c.m_2;

import com.google.ads.interactivemedia.v3.impl.J_2;
import com.google.ads.interactivemedia.v3.internal.x4_2;
import com.google.android.gms.internal.play_billing.U_2;

import i0.w_2;

import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

import uz.nirvanatv.app.presentation.home.HomeActivity;

import x0.i;

import z0.D_2;

import app.account.ui.HistoryGuidedFragment;
import app.account.ui.WatchlistFragment;
import app.detail.DetailsFragment;
import app.movies.loader.MovieListFragment;
import app.subscription.SubscriptionsFragment;

/**
 * Runs one of many small tasks chosen by taskId. The payload must have the type its case casts to,
 * or a ClassCastException is thrown. Unlisted ids treat the payload as c.n_2.
 */
public final class UiTaskRunnable implements Runnable {
    public final int taskId;
    public final Object payload;

    public UiTaskRunnable(int i, Object obj) {
        super();
        this.taskId = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        // This is set only in the fragment cases, when the host from o() is a HomeActivity;
        // otherwise the background update is skipped.
        HomeActivity homeActivity = null;

        switch (this.taskId) {
            case 13:
                ((J1.g_2) this.payload).d(false);
                break;
            case 14:
                ((J1.w_2) this.payload).s();
                break;
            case 17:
                // The view is detached only from a ViewGroup parent. With no parent, or any other
                // parent type, nothing happens.
                View view = ((T.d_2) this.payload).a;
                ViewParent viewParent = view.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(view);
                    break;
                }
                break;
            case 15:
                ((PlayerView) this.payload).invalidate();
                break;
            case 21:
                ((s_2) this.payload).m--;
                break;
            case 10:
                I0.f_2 entry = (I0.f_2) this.payload;
                // The o flag makes this run at most once per entry. The listener, if present, is
                // told before the entry leaves entry.p.m.
                if (!entry.o) {
                    I0.i listener = entry.n;
                    if (listener != null) {
                        listener.a(entry.m);
                    }
                    entry.p.m.remove(entry);
                    entry.o = true;
                    break;
                }
                break;
            case 28:
                l_2 pending = (l_2) this.payload;
                Runnable runnable = pending.n;
                if (runnable != null) {
                    // n is cleared only after it returns, so if run throws it stays set.
                    runnable.run();
                    pending.n = null;
                    break;
                }
                break;
            case 27:
                ((m_2) this.payload).invalidateOptionsMenu();
                break;
            case 16:
                N0.g_2 counter = (N0.g_2) this.payload;
                // The decrement happens under the lock on counter.a, and only while m is false.
                // Reaching exactly 0 calls a(). Going below 0 stores an IllegalStateException in n
                // instead of throwing. Example: l=1 becomes 0 and calls a(); l=0 becomes -1 and
                // records the exception.
                synchronized (counter.a) {
                    if (!counter.m) {
                        long remaining = counter.l - 1L;
                        counter.l = remaining;
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                IllegalStateException exception = new IllegalStateException();
                                synchronized (counter.a) {
                                    counter.n = exception;
                                }
                            } else {
                                counter.a();
                            }
                        }
                    }
                }
                break;
            case 20:
                ((X0.c_2) this.payload).h.d();
                break;
            case 23:
                k_2 state = (k_2) this.payload;
                Surface surface = state.t;
                if (surface != null) {
                    // Listeners get k0(null) before the surface is released, and only when a
                    // surface exists.
                    for (D0.A_2 surfaceListener : (CopyOnWriteArrayList<D0.A_2>) state.m) {
                        surfaceListener.m.k0(null);
                    }
                }
                SurfaceTexture surfaceTexture = state.s;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields makes a repeated run a no-op.
                state.s = null;
                state.t = null;
                break;
            case 8:
                Q_2 q = (Q_2) this.payload;
                // Nothing happens below 300000. At or above it, g1 is set and a0 restarts from 0.
                if (q.a0 >= 300000L) {
                    ((F0.U_2) q.n.m).g1 = true;
                    q.a0 = 0L;
                    break;
                }
                break;
            case 6:
                ((F0.f_2) this.payload).c();
                break;
            case 7:
                J_2 impl = (J_2) this.payload;
                // Throws NullPointerException on a null payload.
                impl.getClass();
                // Only the thread held in impl.c acts; from any other thread this does nothing.
                if (Thread.currentThread() == ((Thread) impl.c)) {
                    impl.e(-1, new E0.e_2(25));
                    break;
                }
                break;
            case 5:
                Activity recreatingActivity = (Activity) this.payload;
                // A finishing activity is left alone. From API 28 on, a plain recreate() is used.
                if (!recreatingActivity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        Class recreatorClass = F.d_2.a;
                        recreatingActivity.recreate();
                        break;
                    }
                    Class recreatorClass = F.d_2.a;
                    boolean z = true;
                    // On API 26 and 27 the reflective path also needs method f; every path needs e
                    // or d.
                    if (sdk != 26 && sdk != 27) {
                        z = false;
                    }
                    Method method = F.d_2.f;
                    boolean z2 = false;
                    // Falls back to a plain recreate() whenever the reflective path is unavailable or fails.
                    if ((!z || method != null) && (F.d_2.e != null || F.d_2.d != null)) {
                        try {
                            Object token = F.d_2.c.get(recreatingActivity);
                            if (token != null) {
                                Object activityThread = F.d_2.b.get(recreatingActivity);
                                if (activityThread != null) {
                                    Application application = recreatingActivity.getApplication();
                                    F.c_2 callbacks = new F.c_2(recreatingActivity);
                                    // Callbacks are registered before recreating, and their
                                    // removal is posted on both the success and the failure path.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    F.d_2.g.post(new U_2(callbacks, 3, token));
                                    if (sdk == 26 || sdk == 27) {
                                        z2 = true;
                                    }
                                    try {
                                        // Only API 26 and 27 use the reflective invoke. Lower
                                        // levels call recreate() here while the callbacks are
                                        // registered.
                                        if (z2) {
                                            method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            recreatingActivity.recreate();
                                        }
                                    } catch (Throwable th) {
                                        F.d_2.g.post(new H4.b_2(application, 4, callbacks));
                                        // A rethrown failure is caught by the outer catch, and
                                        // control then reaches the plain recreate() below.
                                        throw th;
                                    }
                                    F.d_2.g.post(new H4.b_2(application, 4, callbacks));
                                    return;
                                }
                            }
                        } catch (Throwable unused) {
                        }
                    }
                    recreatingActivity.recreate();
                }
                break;
            case 9:
                DetailsFragment detailsFragment = (DetailsFragment) this.payload;
                o5.h_2.e(detailsFragment, "this$0");
                // transitionStarted keeps the postponed transition from starting twice.
                if (!detailsFragment.transitionStarted && detailsFragment.z()) {
                    detailsFragment.startPostponedTransitionOnce();
                    break;
                }
                break;
            case 22:
                X0.C_2 vsyncHelper = (X0.C_2) this.payload;
                vsyncHelper.a_2.postVsyncCallback(vsyncHelper);
                break;
            case 11:
                I0.d_2 callback = (I0.d_2) this.payload;
                callback.a(null);
                break;
            case 19:
                int i3 = SubscriptionsFragment.DEFAULT_ID;
                A_2 subscriptionsFragment = (SubscriptionsFragment) this.payload;
                o5.h_2.e(subscriptionsFragment, "this$0");
                subscriptionsFragment.k1.a(0, 1, false);
                break;
            case 12:
                ((x4_2) this.payload).J();
                break;
            case 26:
                ProcessLifecycleOwner processLifecycleOwner = ProcessLifecycleOwner.u;
                ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) this.payload;
                int count = lifecycleOwner.n;
                u_2 registry = lifecycleOwner.r;
                // Within one run, ON_PAUSE is dispatched before ON_STOP. ON_STOP also needs m at 0
                // and o already set.
                if (count == 0) {
                    lifecycleOwner.o = true;
                    registry.C(androidx.lifecycle.k_2.ON_PAUSE);
                }
                if (lifecycleOwner.m == 0 && lifecycleOwner.o) {
                    registry.C(androidx.lifecycle.k_2.ON_STOP);
                    lifecycleOwner.p = true;
                    break;
                }
                break;
            case 4:
                E0.g_2 eventLogger2 = (E0.g_2) this.payload;
                n_2 event = new n_2(23);
                eventLogger2.R(eventLogger2.M(), 1028, event);
                eventLogger2.r.d();
                break;
            case 3:
                E0.g_2 eventLogger = ((P_2) this.payload).I;
                n_2 registerTypefaceCallbacks = new n_2(15);
                eventLogger.R(eventLogger.M(), 1034, registerTypefaceCallbacks);
                break;
            case 0:
                CategoryMoviesFragment categoryMoviesFragment = (CategoryMoviesFragment) this.payload;
                w_2 d = categoryMoviesFragment.o();
                if (d instanceof HomeActivity) {
                    homeActivity = (HomeActivity) d;
                }
                if (homeActivity != null) {
                    homeActivity.getBackgroundHelper().updateBackground(categoryMoviesFragment.backgroundUrl);
                    break;
                }
                break;
            case 25:
                HistoryGuidedFragment historyFragment = (HistoryGuidedFragment) this.payload;
                w_2 d3 = historyFragment.o();
                if (d3 instanceof HomeActivity) {
                    homeActivity = (HomeActivity) d3;
                }
                if (homeActivity != null) {
                    homeActivity.getBackgroundHelper().updateBackground(historyFragment.pendingTitle);
                    break;
                }
                break;
            case 1:
                MovieListFragment movieListFragment = (MovieListFragment) this.payload;
                w_2 d4 = movieListFragment.o();
                if (d4 instanceof HomeActivity) {
                    homeActivity = (HomeActivity) d4;
                }
                if (homeActivity != null) {
                    homeActivity.getBackgroundHelper().updateBackground(movieListFragment.lastPosterUrl);
                    break;
                }
                break;
            case 24:
                WatchlistFragment watchlistFragment = (WatchlistFragment) this.payload;
                w_2 d5 = watchlistFragment.o();
                if (d5 instanceof HomeActivity) {
                    homeActivity = (HomeActivity) d5;
                }
                if (homeActivity != null) {
                    homeActivity.getBackgroundHelper().updateBackground(watchlistFragment.currentBackgroundUrl);
                    break;
                }
                break;
            case 18:
                ((p_2) this.payload).k();
                break;
            case 2:
                G_2 player = (G_2) this.payload;
                player.getClass();
                String device = z0.G_2.a_2;
                int generateAudioSessionId = i.R(player.q).generateAudioSessionId();
                // A result of -1 is stored as 0.
                if (generateAudioSessionId == -1) {
                    generateAudioSessionId = 0;
                }
                B_2 sessionIdHolder = player.O;
                sessionIdHolder.getClass();
                Looper looper = Looper.myLooper();
                Object currentId;
                // The current id is read from e on the looper of handler c, otherwise from f.
                if (looper == ((D_2) sessionIdHolder.c).a.getLooper()) {
                    currentId = sessionIdHolder.e;
                } else {
                    android.support.v4.media.session.b_2.w(looper == ((D_2) sessionIdHolder.b).a.getLooper());
                    currentId = sessionIdHolder.f;
                }
                // Work happens only when the id changed. f is updated, the update is posted only
                // if handler c's thread is alive, and then f0 is called for both 1 and 2.
                if (((Integer) currentId).intValue() != generateAudioSessionId) {
                    Integer integer = (Integer) (sessionIdHolder.f = generateAudioSessionId);
                    z0.b_2 update = new z0.b_2(sessionIdHolder, integer, 0);
                    D_2 handler = (D_2) sessionIdHolder.c;
                    if (handler.a.getLooper().getThread().isAlive()) {
                        handler.d(update);
                    }
                    player.f0(1, 10, generateAudioSessionId);
                    player.f0(2, 10, generateAudioSessionId);
                }
                break;
            default:
                c.n_2.b((c.n_2) this.payload);
                break;
        }
    }

    /**
     * flag is ignored; this always builds task 3 for the given player.
     */
    public UiTaskRunnable(P_2 player, int flag) {
        this.taskId = 3;
        this.payload = player;
    }
}
