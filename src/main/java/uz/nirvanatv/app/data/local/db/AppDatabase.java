package uz.nirvanatv.app.data.local.db;

import T1.e_2;
import T1.f_2;
import T1.k_2;
import T1.r_2;

import W1.b_2;
import W1.d_2;

import X1.c_2;

import a5.s_2;
import a5.t_2;

import android.database.Cursor;
import android.os.Looper;

import dao.NotificationDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import o5.h_2;

/**
 * Subclasses supply the invalidation tracker, open helper and DAO accessor; the base class keeps
 * the shared executors, locks and caches.
 */
public abstract class AppDatabase {
    /**
     * Volatile so that isOpen on any thread sees the latest assignment.
     */
    public volatile c_2 database;

    public P1.c_2 queryExecutor;

    public r_2 transactionExecutor;

    public b_2 openHelper;

    public ArrayList callbacks;

    public final LinkedHashMap daoCache;

    public final k_2 invalidationTracker = createInvalidationTracker();

    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();

    public final ThreadLocal suspendingTransaction = new ThreadLocal();

    public final Map syncMap;

    public final LinkedHashMap typeConverters;

    public AppDatabase() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        this.daoCache = linkedHashMap;
        // Wrapped so that calls from several threads do not corrupt the map.
        Map synchronizedMap = Collections.synchronizedMap(new LinkedHashMap());
        h_2.d(synchronizedMap, "synchronizedMap(mutableMapOf())");
        this.syncMap = synchronizedMap;
        this.typeConverters = new LinkedHashMap();
    }

    /**
     * Throws when called on the Looper main thread, so blocking queries never run on the UI
     * thread.
     */
    public final void checkNotMainThread() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    // Walks through delegating open helpers until one of the requested type is found.
    public static Object unwrap(Class cls, b_2 helper) {
        if (cls.isInstance(helper)) {
            return helper;
        }
        // Follows the chain through f_2.c() and returns null once it ends without a match.
        if (helper instanceof f_2) {
            return unwrap(cls, ((f_2) helper).c());
        }
        return null;
    }

    public abstract k_2 createInvalidationTracker();

    public abstract b_2 createOpenHelper(e_2 config);

    public abstract NotificationDao getNotificationDao();

    public List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        h_2.e(autoMigrationSpecs, "autoMigrationSpecs");
        return a5.r_2.m;
    }

    public Set getAutoMigrationSpecClasses() {
        return t_2.m;
    }

    public Map getDaoDependencies() {
        return s_2.m;
    }

    /**
     * Never returns null; reading before openHelper is assigned ends in an exception.
     */
    public final b_2 getOpenHelper() {
        b_2 helper = this.openHelper;
        if (helper != null) {
            return helper;
        }
        h_2.k("internalOpenHelper");
        throw null;
    }

    public final boolean isOpen() {
        // Reads the volatile field once, so the null check and the isOpen call see the same
        // object.
        c_2 current = this.database;
        return current != null && current.m.isOpen();
    }

    /**
     * Rejects the main thread and rejects a thread whose suspending-transaction marker is set
     * while u0().J() is false.
     */
    public final Cursor query(d_2 query) {
        checkNotMainThread();
        if (!getOpenHelper().u0().J() && this.suspendingTransaction.get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
        }
        return getOpenHelper().u0().p0(query);
    }

    public final void runInvalidationRefresh() {
        getOpenHelper().u0().h();
        // When u0().J() is true no refresh is queued here.
        if (getOpenHelper().u0().J()) {
            return;
        }
        k_2 tracker = this.invalidationTracker;
        // The compare-and-set lets only one refresh task be queued until the flag goes back to
        // false.
        if (tracker.e.compareAndSet(false, true)) {
            // queryExecutor must be assigned before any refresh; otherwise this throws.
            P1.c_2 executor = tracker.a_2.queryExecutor;
            if (executor == null) {
                h_2.k("internalQueryExecutor");
                throw null;
            }
            executor.execute(tracker.l);
        }
    }
}
