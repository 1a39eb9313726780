package app.billing;

import actions.IndexedAction;
import activity.HostComponentActivity;
import aderror.AdFailure;
import api.ApiClient;
import app.core.NamedItem;
import app.core.TaskGroup;
import app.core.TaskScheduler;
import app.home.HomeFragment;
import app.ui.animation.AnimationTask;
import app.ui.traversal.ViewTags;
import app.widget.EdgeAutoScrollListener;
import app.widget.ScrollState;
import appset.AppSetIdStore;
import cache.ResourceReference;
import callbacks.CallbackAdapter;
import charmatch.MultiHolder;
import collections.BuildableSet;
import collections.EmptyImmutableSet;
import connection.ClientConnection;
import connection.SignInTask;
import data.Guidance;
import data.SqlQuery;
import drag.DragHelper;
import fragment.HostActivity;
import persistence.InvalidationMonitor;
import persistence.ObserverWrapper;
import scroll.FastScrollIndicator;
import signals.SignalsAdapter;
import sqlite.SqlDatabase;
import sqlite.SqlStatement;
import status.ConnectionStatus;
import tasks.CompletionSource;
import tasks.PendingTask;
import util.Coroutines;
import worker.ScheduledTask;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;

import androidx.leanback.app.d0_2;
import androidx.leanback.widget.GridLayoutManager;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.P_2;
import androidx.leanback.widget.S_2;
import androidx.leanback.widget.SearchBar;
import androidx.leanback.widget.SearchEditText;
import androidx.leanback.widget.T0_2;
import androidx.leanback.widget.T_2;
import androidx.leanback.widget.d1_2;
import androidx.leanback.widget.p1_2;
import androidx.leanback.widget.r1_2;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.ads.interactivemedia.v3.impl.Z;
import com.google.ads.interactivemedia.v3.impl.data.InstrumentationData;
import com.google.ads.interactivemedia.v3.impl.data.WebViewInitData;
import com.google.ads.interactivemedia.v3.internal.A1_2;
import com.google.ads.interactivemedia.v3.internal.B1_2;
import com.google.ads.interactivemedia.v3.internal.B3_2;
import com.google.ads.interactivemedia.v3.internal.C1_2;
import com.google.ads.interactivemedia.v3.internal.C3_2;
import com.google.ads.interactivemedia.v3.internal.D5_2;
import com.google.ads.interactivemedia.v3.internal.E8;
import com.google.ads.interactivemedia.v3.internal.H6_2;
import com.google.ads.interactivemedia.v3.internal.I3_2;
import com.google.ads.interactivemedia.v3.internal.K6_2;
import com.google.ads.interactivemedia.v3.internal.L2_2;
import com.google.ads.interactivemedia.v3.internal.M2_2;
import com.google.ads.interactivemedia.v3.internal.U3;
import com.google.ads.interactivemedia.v3.internal.V3_2;
import com.google.ads.interactivemedia.v3.internal.V7;
import com.google.ads.interactivemedia.v3.internal.Y3_2;
import com.google.ads.interactivemedia.v3.internal.c7_2;
import com.google.ads.interactivemedia.v3.internal.e3_2;
import com.google.ads.interactivemedia.v3.internal.g7;
import com.google.ads.interactivemedia.v3.internal.j3_2;
import com.google.ads.interactivemedia.v3.internal.m3_2;
import com.google.ads.interactivemedia.v3.internal.n0_2;
import com.google.ads.interactivemedia.v3.internal.n3_2;
import com.google.ads.interactivemedia.v3.internal.o3_2;
import com.google.ads.interactivemedia.v3.internal.o4;
import com.google.ads.interactivemedia.v3.internal.p3_2;
import com.google.ads.interactivemedia.v3.internal.p4;
import com.google.ads.interactivemedia.v3.internal.x6;
import com.google.ads.interactivemedia.v3.internal.y3_2;
import com.google.ads.interactivemedia.v3.internal.z4_2;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;

import uz.nirvanatv.app.presentation.home.HomeActivity;

/**
 * Runs one of several unrelated jobs chosen by kind. The target must be of the type that kind's
 * branch casts to, or run throws ClassCastException.
 */
public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        Object obj;
        long start;
        boolean enabled;
        switch (this.kind) {
            case 0:
                ConnectionListener connectionListener = (ConnectionListener) this.target;
                BillingClientCore client = connectionListener.client;
                client.setConnectionState(0);
                BillingResponse response = BillingResponseCodes.CONNECTION_FAILURE;
                client.logResult(24, response);
                // The failure is logged and the connection state reset before the listener
                // receives it.
                connectionListener.deliverResult(response);
                return;
            case 1:
                ((ClientConnection) this.target).handlePending();
                return;
            case 2:
                ApiClient apiClient = ((ClientConnection) ((MultiHolder) this.target).target).client;
                apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 3:
                SignInTask signInTask = (SignInTask) this.target;
                signInTask.callback.reportResult(new ConnectionStatus(4, null, null));
                return;
            case 4:
                Guidance guidance = (Guidance) this.target;
                while (true) {
                    try {
                        // Blocks until a reference is enqueued and cleans it up. This loop never
                        // returns.
                        guidance.cleanupReference((ResourceReference) ((ReferenceQueue) guidance.referenceQueue).remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            case 5:
                HomeFragment homeFragment = (HomeFragment) this.target;
                String query = homeFragment.lastSearchQuery;
                HostActivity activity = homeFragment.getHostActivity();
                HomeActivity homeActivity = null;
                if (activity instanceof HomeActivity) {
                    homeActivity = (HomeActivity) activity;
                }
                if (homeActivity != null) {
                    homeActivity.getBackgroundHelper().submitQuery(query);
                }
                return;
            case 6:
                AppSetIdStore store = (AppSetIdStore) this.target;
                long lastUsedTime = AppSetIdStore.getPreferences((Context) store.context).getLong("app_set_id_last_used_time", -1);
                // -1 means no use was ever recorded, and then nothing expires.
                if (lastUsedTime == -1) {
                    start = -1;
                } else {
                    // 33696000000 ms is 390 days after the last recorded use.
                    start = lastUsedTime + 33696000000L;
                }
                if (start == -1 || System.currentTimeMillis() <= start) {
                    return;
                }
                // Nothing is removed until the stored last-used time is more than the window in
                // the past. Failed commits are only logged and not retried.
                if (!AppSetIdStore.getPreferences((Context) store.context).edit().remove("app_set_id").commit()) {
                    String packageName = ((Context) store.context).getPackageName();
                    StringBuilder sb = new StringBuilder(41 + String.valueOf(packageName).length());
                    sb.append("Failed to clear app set ID generated for App ");
                    sb.append(packageName);
                    io.sentry.android.core.J_2.d("AppSet", sb.toString());
                }
                // This clears a key in the named file "app_set_id_storage" and not through
                // getPreferences.
                if (!((Context) store.context).getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                    String packageName2 = ((Context) store.context).getPackageName();
                    StringBuilder sb2 = new StringBuilder(59 + String.valueOf(packageName2).length());
                    sb2.append("Failed to clear app set ID last used time for App ");
                    sb2.append(packageName2);
                    io.sentry.android.core.J_2.d("AppSet", sb2.toString());
                    return;
                }
                return;
            case 7:
                FastScrollIndicator indicator = (FastScrollIndicator) this.target;
                int state = indicator.animationState;
                ValueAnimator valueAnimator = indicator.fadeAnimator;
                // State 1 cancels the running animation first. State 2 fades directly, and every
                // other state leaves the indicator alone.
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                indicator.animationState = 3;
                // Starts from the current animated value, so an interrupted animation fades out
                // without jumping.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 8:
                ((StaggeredGridLayoutManager) this.target).T0();
                return;
            case 9:
                while (true) {
                    TaskScheduler scheduler = (TaskScheduler) this.target;
                    synchronized (scheduler) {
                        obj = scheduler.awaitNextTask();
                    }
                    if (obj != null) {
                        TaskGroup group = ((NamedItem) obj).parent;
                        o5.h_2.b(group);
                        TaskScheduler runningScheduler = (TaskScheduler) this.target;
                        boolean isLoggable = TaskScheduler.logger.isLoggable(Level.FINE);
                        // The -1 start time is never read, because every duration log is behind
                        // the same isLoggable check.
                        long nanoTime = -1;
                        if (isLoggable) {
                            nanoTime = System.nanoTime();
                            Coroutines.logTask((NamedItem) obj, group, "starting");
                        }
                        try {
                            TaskScheduler.runTask(runningScheduler, (NamedItem) obj);
                        } catch (Throwable th) {
                            // keep the remaining tasks running on another thread before rethrowing
                            try {
                                ((ThreadPoolExecutor) runningScheduler.backend.executor).execute(this);
                                // The same dispatcher is resubmitted before the throwable
                                // propagates, so the tasks still queued keep running on a fresh
                                // thread. The finally block logs the failure after the resubmit.
                                throw th;
                            } finally {
                                if (isLoggable) {
                                    Coroutines.logTask((NamedItem) obj, group, "failed a run in ".concat(Coroutines.formatDuration(System.nanoTime() - nanoTime)));
                                }
                            }
                        }
                        if (isLoggable) {
                            Coroutines.logTask((NamedItem) obj, group, "finished run in ".concat(Coroutines.formatDuration(System.nanoTime() - nanoTime)));
                        }
                    } else {
                        return;
                    }
                }
            case 10:
                InvalidationMonitor monitor = (InvalidationMonitor) this.target;
                // The read lock covers both the checks and the query. Observers are notified after
                // it is released, holding only the observer map's monitor.
                Lock lock = monitor.database.readWriteLock.readLock();
                o5.h_2.d(lock, "readWriteLock.readLock()");
                Set set;
                lock.lock();
                try {
                    // compareAndSet lets only one run consume a refresh request. A run that finds
                    // the flag already cleared, or the database inside a transaction, does
                    // nothing.
                    if (!((InvalidationMonitor) this.target).ensureInitialized() || !((InvalidationMonitor) this.target).pendingRefresh.compareAndSet(true, false) || ((InvalidationMonitor) this.target).database.getOpenHelper().getWritableDatabase().inTransaction()) {
                        return;
                    }
                    SqlDatabase db = ((InvalidationMonitor) this.target).database.getOpenHelper().getWritableDatabase();
                    db.beginTransaction();
                    try {
                        set = queryInvalidatedTables();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } catch (IllegalStateException e) {
                    io.sentry.android.core.J_2.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                    // A closed or failing database yields an empty set, so no observer is notified
                    // on that run.
                    set = EmptyImmutableSet.INSTANCE;
                } catch (SQLiteException e) {
                    io.sentry.android.core.J_2.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                    set = EmptyImmutableSet.INSTANCE;
                } finally {
                    lock.unlock();
                }
                if (!set.isEmpty()) {
                    InvalidationMonitor notifyingMonitor = (InvalidationMonitor) this.target;
                    synchronized (notifyingMonitor.observerMap) {
                        Iterator entries = notifyingMonitor.observerMap.iterator();
                        while (entries.hasNext()) {
                            ((ObserverWrapper) ((Map.Entry) entries.next()).getValue()).notifyByTableIds(set);
                        }
                    }
                }
                return;
            case 11:
                EdgeAutoScrollListener edgeAutoScrollListener = (EdgeAutoScrollListener) this.target;
                if (edgeAutoScrollListener.scrolling) {
                    ScrollState scrollState = edgeAutoScrollListener.scrollState;
                    if (edgeAutoScrollListener.stopped) {
                        edgeAutoScrollListener.stopped = false;
                        scrollState.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollState.stopTime = -1;
                        scrollState.deltaTime = scrollState.startTime;
                        scrollState.stopValue = 0.5f;
                    }
                    // A stopTime of zero or less means no stop has been requested. After a stop,
                    // scrolling goes on until rampDownDuration has passed or the list cannot move
                    // further that way.
                    if ((scrollState.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollState.stopTime + ((long) scrollState.rampDownDuration)) && edgeAutoScrollListener.canScrollInDirection()) {
                        boolean pressed = edgeAutoScrollListener.pressed;
                        View view = edgeAutoScrollListener.listView;
                        if (pressed) {
                            edgeAutoScrollListener.pressed = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Action 3 is MotionEvent.ACTION_CANCEL. It ends the press the list is
                            // tracking so that auto-scroll does not turn into a click.
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        long lastTime = scrollState.deltaTime;
                        // A deltaTime of zero means the start block above never ran.
                        if (lastTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = scrollState.valueAt(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - lastTime;
                        scrollState.deltaTime = currentAnimationTimeMillis;
                        // 4v(1 - v) rises from 0 at v = 0 to 1 at v = 0.5 and falls back to 0 at v
                        // = 1. For v = 0.5 and 16 ms elapsed, the scroll is 16 × 1 ×
                        // targetVelocity pixels, truncated to int.
                        edgeAutoScrollListener.absList.scrollListBy((int) (((float) elapsed) * ((4.0f * value) + (-4.0f * value * value)) * scrollState.targetVelocity));
                        WeakHashMap weakHashMap = ViewTags.viewMap;
                        // Reposts itself for the next animation frame, so scrolling continues
                        // until a later run clears the scrolling flag.
                        view.postOnAnimation(this);
                        return;
                    }
                    edgeAutoScrollListener.scrolling = false;
                    return;
                }
                return;
            case 12:
                ((ScheduledTask) this.target).execute();
                return;
            case 13:
                ((DragHelper) this.target).setDragState(0);
                return;
            case 14:
                ((ImageCardView) this.target).a(true);
                return;
            case 15:
                P_2 holder = (P_2) this.target;
                d1_2 row = holder.d;
                if (row != null) {
                    holder.z.f.c(holder.t, row);
                    return;
                }
                return;
            case 16:
                // The referent may already have been collected, and then nothing is posted.
                T_2 referent = (T_2) ((WeakReference) this.target).get();
                if (referent != null) {
                    new Handler().post(new S_2(referent, 1));
                    return;
                }
                return;
            case 17:
                ((GridLayoutManager) this.target).D0();
                return;
            case 18:
                r1_2 searchListener = ((SearchEditText) this.target).t;
                if (searchListener != null) {
                    p1_2 barListener = ((SearchBar) ((CallbackAdapter) searchListener).target).m;
                    if (barListener != null) {
                        d0_2 searchFragment = ((androidx.leanback.app.c0_2) barListener).m;
                        searchFragment.x0 |= 2;
                        searchFragment.f0();
                    }
                }
                return;
            case 19:
                androidx.lifecycle.z_2 liveData = (androidx.lifecycle.z_2) this.target;
                // The read and the reset happen under the same lock. The value is handled after
                // the lock is released.
                synchronized (liveData.a_2) {
                    obj = liveData.f;
                    liveData.f = androidx.lifecycle.z_2.k;
                }
                ((androidx.lifecycle.z_2) this.target).h(obj);
                return;
            case 20:
                try {
                    HostComponentActivity.dispatchBackPressed((HostComponentActivity) this.target);
                    return;
                } catch (IllegalStateException e) {
                    // Only these two exact messages are ignored. Any other IllegalStateException
                    // or NullPointerException is rethrown.
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                } catch (NullPointerException e) {
                    if (TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw e;
                }
            case 21:
                com.bumptech.glide.n_2 requestManager = (com.bumptech.glide.n_2) this.target;
                requestManager.o.c(requestManager);
                return;
            case 22:
                com.google.ads.interactivemedia.v3.impl.h_2 loader = (com.google.ads.interactivemedia.v3.impl.h_2) this.target;
                V7 initFuture = loader.b;
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // Blocks until the init data is ready. An execution failure or an interrupt
                    // fails initFuture and reports an initialization failure instead.
                    WebViewInitData webViewInitData = (WebViewInitData) loader.c.f.get();
                    WebViewInitData.JavaScriptNativeBridgeInitData javaScriptNativeBridgeInitData = webViewInitData.initData;
                    Boolean enableInstrumentationValue = javaScriptNativeBridgeInitData.enableInstrumentation();
                    // A null flag leaves the instrumentation state as it is. False discards the
                    // queued events, and true forwards every queued event in order before
                    // returning.
                    if (enableInstrumentationValue != null) {
                        boolean enableInstrumentation = enableInstrumentationValue;
                        I3_2 instrumentation = loader.d;
                        ConcurrentLinkedQueue pendingEvents = instrumentation.a;
                        if (!enableInstrumentation) {
                            instrumentation.d = 3;
                            pendingEvents.clear();
                        } else {
                            instrumentation.d = 2;
                            for (com.google.ads.interactivemedia.v3.impl.b_2 poll = (com.google.ads.interactivemedia.v3.impl.b_2) pendingEvents.poll(); poll != null; poll = (com.google.ads.interactivemedia.v3.impl.b_2) pendingEvents.poll()) {
                                instrumentation.b.e(poll);
                            }
                        }
                    }
                    if (!(javaScriptNativeBridgeInitData.espAdapterTimeoutMs() == null || javaScriptNativeBridgeInitData.espAdapters() == null)) {
                        List<String> espAdapters = javaScriptNativeBridgeInitData.espAdapters();
                        Integer espAdapterTimeoutMs = javaScriptNativeBridgeInitData.espAdapterTimeoutMs();
                        Y3_2 adapterLoader = loader.k;
                        CompletionSource adaptersSource = adapterLoader.b;
                        ArrayList adapters = adapterLoader.a;
                        // A zero timeout is handled like a missing list, and the adapter future
                        // fails instead of waiting.
                        if (espAdapters == null || espAdapterTimeoutMs == null || espAdapterTimeoutMs.intValue() == 0) {
                            adaptersSource.setException(new Exception("No adapters to load"));
                        } else {
                            adapterLoader.f = espAdapterTimeoutMs;
                            Iterator<String> it = espAdapters.iterator();
                            while (it.hasNext()) {
                                String next = it.next();
                                V3_2 adapter = null;
                                try {
                                    // Passing false for initialize means the class is only
                                    // resolved, so none of its static initializers run here.
                                    Class<?> cls = Class.forName(next, false, Y3_2.class.getClassLoader());
                                    Class[] interfaces = cls.getInterfaces();
                                    String name = SignalsAdapter.class.getName();
                                    int length = interfaces.length;
                                    int index = 0;
                                    while (true) {
                                        if (index >= length) {
                                            break;
                                        } else if (interfaces[index].getName().equals(name)) {
                                            // any instance that gets created is rejected
                                            if (cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]) != null) {
                                                throw new ClassCastException();
                                            }
                                            V3_2 created = new V3_2();
                                            new IndexedAction(6);
                                            adapter = created;
                                            break;
                                        } else {
                                            index++;
                                        }
                                    }
                                } catch (Throwable th) {
                                    // the adapter could not be loaded; skip it
                                }
                                if (adapter != null) {
                                    try {
                                        adapters.add(adapter);
                                    } catch (Exception e) {
                                        InstrumentationData.Component component = InstrumentationData.Component.NATIVE_ESP;
                                        InstrumentationData.Method method = InstrumentationData.Method.LOAD_ADAPTER;
                                        String valueOf = String.valueOf(next);
                                        adapterLoader.e.d(component, method, new Exception(valueOf.length() != 0 ? "Exception with SecureSignalsAdapter ".concat(valueOf) : new String("Exception with SecureSignalsAdapter "), e));
                                    }
                                }
                            }
                            // The result is set even when no adapter loaded, so the continuation
                            // chain below always runs with a list, possibly empty.
                            adaptersSource.setResult(adapters);
                        }
                        PendingTask adaptersTask = adapterLoader.b.task;
                        z4_2 continuation = new z4_2(5);
                        E8 executor = adapterLoader.d;
                        adaptersTask.continueWith(executor, continuation).continueWithTask(executor, new T0_2(4, adapterLoader)).continueWith(executor, new z4_2(2)).continueWith(executor, new CallbackAdapter(adapterLoader));
                        PendingTask signalsTask = adapterLoader.c.task;
                    }
                    javaScriptNativeBridgeInitData.platformSignalCollectorTimeoutMs();
                    U3 collector = loader.j;
                    collector.a.a(H6_2.m);
                    g7 disabledConsentKeyTypeBooleans = B3_2.c;
                    WebViewInitData.JavaScriptNativeBridgeInitData.ConsentSettingsConfig consentSettingsConfig = javaScriptNativeBridgeInitData.consentSettingsConfig();
                    // The default consent key types remain unless the config supplies a non-null
                    // list.
                    if (consentSettingsConfig != null && consentSettingsConfig.consentKeyTypes() != null) {
                        disabledConsentKeyTypeBooleans = g7.b(consentSettingsConfig.consentKeyTypes());
                    }
                    Boolean disableJsIdLessEvaluation = javaScriptNativeBridgeInitData.disableJsIdLessEvaluation();
                    // A missing disableJsIdLessEvaluation counts as false, so the evaluation flag
                    // passed in is true unless the setting is explicitly true.
                    loader.p = new C3_2(loader.c, loader.a, loader.n, new B3_2(disabledConsentKeyTypeBooleans, disableJsIdLessEvaluation == null || !disableJsIdLessEvaluation.booleanValue()), loader.d);
                    C3_2 settingsProvider = loader.p;
                    settingsProvider.d = settingsProvider.c();
                    Context applicationContext = loader.a.getApplicationContext();
                    // The listener is registered on the app's default preferences file, named
                    // "<package>_preferences".
                    applicationContext.getSharedPreferences(String.format("%s_preferences", applicationContext.getPackageName()), 0).registerOnSharedPreferenceChangeListener(new y3_2(settingsProvider));
                    n0_2 timingRecorder = (B1_2) loader.d.c.e;
                    // Measures from the start of this run until the settings are in place.
                    A1_2 timing = I3_2.c(currentTimeMillis, System.currentTimeMillis());
                    timingRecorder.b();
                    ((C1_2) timingRecorder.n).v(timing);
                    initFuture.e(webViewInitData);
                    return;
                } catch (ExecutionException | InterruptedException e) {
                    initFuture.f(e);
                    loader.f.D(new Z(new AdFailure(1, 1, "core component initialization failed", null)));
                    return;
                }
            case 23:
                com.google.ads.interactivemedia.v3.impl.J_2 session = (com.google.ads.interactivemedia.v3.impl.J_2) this.target;
                // The flag makes teardown run once, and later runs return immediately.
                if (!session.b) {
                    session.b = true;
                    if (((K6_2) session.c).a()) {
                        ((com.google.ads.interactivemedia.v3.impl.p_2) ((K6_2) session.c).b()).a.destroy();
                        session.c = H6_2.m;
                    }
                    session.e = null;
                    session.f = null;
                    Set listeners = (Set) session.i;
                    // Listeners are called from a snapshot so they can change the set during the
                    // callback. The set is cleared only after all of them have run.
                    List snapshot = c7_2.k(listeners);
                    int size = snapshot.size();
                    for (int i = 0; i < size; i++) {
                        ((com.google.ads.interactivemedia.v3.impl.I_2) snapshot.get(i)).a();
                    }
                    listeners.clear();
                    return;
                }
                return;
            case 24:
                ((AnimationTask) this.target).advance();
                return;
            case 25:
                M2_2 volumeWatcher = (M2_2) this.target;
                AtomicBoolean atomicBoolean = volumeWatcher.e;
                int streamVolume = volumeWatcher.c.getStreamVolume(3);
                int streamMaxVolume = volumeWatcher.c.getStreamMaxVolume(3);
                float volume = 0.0f;
                // A maximum of zero gives volume 0 and not a division by zero. For example 7 of 15
                // gives about 0.467, and the result is capped at 1.
                if (streamMaxVolume > 0 && streamVolume > 0) {
                    volume = ((float) streamVolume) / ((float) streamMaxVolume);
                }
                if (volume > 1.0f) {
                    volume = 1.0f;
                }
                atomicBoolean.set(false);
                // getAndSet stores the new value and posts only when it differs from the previous
                // one.
                if (((Float) volumeWatcher.d.getAndSet(Float.valueOf(volume))).floatValue() != volume) {
                    volumeWatcher.a.post(new L2_2(this, volume));
                    return;
                }
                return;
            case 26:
                ((WebView) this.target).destroy();
                return;
            case 27:
                j3_2 executorOwner = ((m3_2) this.target).e;
                n3_2 asyncTask = new p3_2(executorOwner);
                o3_2 queue = (o3_2) executorOwner.o;
                asyncTask.a = queue;
                ArrayDeque pending = queue.b;
                pending.add(asyncTask);
                // At most one task runs at a time. A new task starts right away only when none is
                // current, and otherwise it waits in the deque.
                if (queue.c == null) {
                    n3_2 nextTask = (n3_2) pending.poll();
                    queue.c = nextTask;
                    if (nextTask != null) {
                        nextTask.executeOnExecutor(queue.a);
                    }
                }
                return;
            case 28:
                o4 signalTask = (o4) this.target;
                // The flag is set under the lock, so a second concurrent run returns at once and
                // does not overlap.
                synchronized (signalTask.y) {
                    if (!signalTask.z) {
                        signalTask.z = true;
                    } else {
                        return;
                    }
                }
                try {
                    signalTask.l();
                } catch (Exception e) {
                    // A failure is reported and not rethrown, so the flag below is always cleared.
                    signalTask.r.c(2023, -1, e);
                }
                synchronized (signalTask.y) {
                    signalTask.z = false;
                }
                return;
            default:
                p4 initializer = (p4) this.target;
                ConditionVariable conditionVariable = p4.c;
                // Double-checked: the result is tested again under the shared ConditionVariable's
                // monitor so only one caller computes it.
                if (initializer.b == null) {
                    synchronized (conditionVariable) {
                        if (initializer.b == null) {
                            try {
                                enabled = ((Boolean) D5_2.i_2.E()).booleanValue();
                            } catch (IllegalStateException e) {
                                enabled = false;
                            }
                            if (enabled) {
                                try {
                                    p4.d = x6.a(initializer.a.a, "ADSHIELD");
                                } catch (Throwable e) {
                                    // stays disabled when setup fails
                                    enabled = false;
                                }
                            }
                            initializer.b = Boolean.valueOf(enabled);
                            // Opening the condition variable releases threads waiting for the
                            // result, and it happens only after the result is stored.
                            p4.c.open();
                        }
                    }
                    return;
                }
                return;
        }
    }

    public BuildableSet queryInvalidatedTables() {
        try {
            InvalidationMonitor monitor = (InvalidationMonitor) this.target;
            BuildableSet ids = new BuildableSet();
            // Column 0 of each invalidated row is collected as a table id.
            Cursor cursor = monitor.database.query(new SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
            try {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getInt(0));
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // The cursor is closed through the helper before the original throwable is
                    // rethrown.
                    android.support.v4.media.session.b_2.x(cursor, e);
                }
            }
            cursor.close();
            BuildableSet tableIds = Coroutines.buildSet(ids);
            // The cleanup statement runs only when at least one table was invalidated, and then it
            // must be prepared, otherwise IllegalStateException is thrown.
            if (!tableIds.backing.isEmpty()) {
                if (((InvalidationMonitor) this.target).cleanupStatement == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                SqlStatement statement = ((InvalidationMonitor) this.target).cleanupStatement;
                if (statement == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                statement.executeUpdateDelete();
                return tableIds;
            }
            return tableIds;
        } catch (Throwable thrown) {
            // Checked exceptions leave unwrapped, even though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind and target must match one of the switch branches. Unmatched kinds go to the default
     * branch.
     */
    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A weak reference lets the target be collected while this runnable waits in a queue.
     */
    public TaskDispatcher(T_2 t_2) {
        this.kind = 16;
        this.target = new WeakReference(t_2);
    }

    public TaskDispatcher(M2_2 volumeWatcher) {
        this.kind = 25;
        Objects.requireNonNull(volumeWatcher);
        this.target = volumeWatcher;
    }

    /**
     * The stored target is the holder's field, which kind 26 casts to WebView and destroys.
     */
    public TaskDispatcher(e3_2 webViewHolder) {
        this.kind = 26;
        Objects.requireNonNull(webViewHolder);
        this.target = webViewHolder.e;
    }

    public TaskDispatcher(m3_2 executorOwner) {
        this.kind = 27;
        Objects.requireNonNull(executorOwner);
        this.target = executorOwner;
    }

    public TaskDispatcher(o4 signalTask) {
        this.kind = 28;
        Objects.requireNonNull(signalTask);
        this.target = signalTask;
    }

    public TaskDispatcher(p4 initializer) {
        this.kind = 29;
        Objects.requireNonNull(initializer);
        this.target = initializer;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
