package app.account.steps;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.ads.interactivemedia.v3.internal.v4_2;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import i0.c0_2;

import io.sentry.B1_2;
import io.sentry.E0_2;
import io.sentry.J2_2;
import io.sentry.S2_2;
import io.sentry.a0_2;
import io.sentry.android.core.h0_2;
import io.sentry.android.core.m0_2;
import io.sentry.w1_2;
import io.sentry.x0_2;
import io.sentry.y1_2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

// Shared callback for several listener interfaces; kind selects the behaviour where methods overlap.
public final class SignInDispatcher implements X3.c_2, z0.l_2, z0.k_2, N0.v_2, Z0.q_2, z0.f_2, B1_2, M.a, x0_2, y1_2, h0_2, io.sentry.instrumentation.file.a, io.sentry.util.e_2, w1_2, v3.b_2, u3.e_2 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * kind picks the branch in methods that switch on it; owner and payload are cast to whatever
     * that branch expects, so a dispatcher built with the wrong pair fails with a
     * ClassCastException only when the callback fires.
     */
    public SignInDispatcher(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    // Launches the sign-in intent that matches the client's implementation mode.
    @Override
    public final void V(X3.o_2 registry) {
        SignInStepFragment fragment = (SignInStepFragment) this.owner;
        o5.h_2.e(registry, "it");
        B3.a client = (B3.a) this.payload;
        Intent intent;
        int mode = client.d();
        int modeIndex = mode - 1;
        // A mode of 0 is rejected by throwing a NullPointerException. Every other value maps
        // through modeIndex = mode - 1.
        if (mode == 0) {
            throw null;
        }
        E3.b_2 apiOptions = client.d;
        Context context = client.a;
        // modeIndex 2 gets the APPAUTH_SIGN_IN action and modeIndex 3 keeps the plain intent.
        // Every other index gets the NO_IMPL action.
        if (modeIndex != 2) {
            if (modeIndex != 3) {
                Object[] args = new Object[0];
                C3.i.a.f("getNoImplementationSignInIntent()", args);
                intent = C3.i.a(context, (GoogleSignInOptions) apiOptions);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
            } else {
                intent = C3.i.a(context, (GoogleSignInOptions) apiOptions);
            }
        } else {
            Object[] args = new Object[0];
            C3.i.a.f("getFallbackSignInIntent()", args);
            intent = C3.i.a(context, (GoogleSignInOptions) apiOptions);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        // The result comes back through the fragment's shared launcher, which is why the fragment
        // sets requestCode before this runs.
        fragment.signInLauncher.a(intent, null);
    }

    @Override
    public final void a(J1.j propagation) {
        io.sentry.c_2 baggage = (io.sentry.c_2) propagation.p;
        // Entries are written only while the baggage is still mutable. The flag is cleared at the
        // end, so a second call leaves the first set of values untouched.
        if (baggage.f) {
            a0_2 scope = (a0_2) this.owner;
            J1.j propagationContext = scope.P();
            io.sentry.protocol.w_2 replayId = scope.n();
            baggage.c("sentry-trace_id", ((io.sentry.protocol.w_2) propagationContext.n).toString());
            J2_2 options = (J2_2) this.payload;
            baggage.c("sentry-public_key", options.retrieveParsedDsn().b);
            baggage.c("sentry-release", options.getRelease());
            baggage.c("sentry-environment", options.getEnvironment());
            // The replay id entry is written only when the id differs from the w_2.n constant.
            if (!io.sentry.protocol.w_2.n.equals(replayId)) {
                baggage.c("sentry-replay_id", replayId.toString());
            }
            baggage.c("sentry-org_id", options.getEffectiveOrgId());
            baggage.c("sentry-transaction", null);
            if (baggage.f) {
                baggage.c = null;
            }
            baggage.c("sentry-sampled", null);
            baggage.f = false;
        }
    }

    @Override
    public final Object apply(Object obj) {
        u3.g_2 store = (u3.g_2) this.owner;
        u3.a config = store.p;
        int limit = config.b;
        n3.i transportContext = (n3.i) this.payload;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // Events for the context's own priority are fetched first, up to the batch limit.
        ArrayList events = store.r(database, transportContext, limit);
        // The remaining slots are then topped up from the other priorities in enum order. With a
        // limit of 10 and 7 events already found, the next priority may add at most 3.
        for (k3.c_2 priority : k3.c_2.values()) {
            if (priority != transportContext.c) {
                int remaining = config.b - events.size();
                if (remaining <= 0) {
                    break;
                }
                J1.j builder = n3.i.a();
                builder.w(transportContext.a);
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                builder.p = priority;
                builder.o = transportContext.b;
                events.addAll(store.r(database, builder.j(), remaining));
            }
        }
        HashMap map = new HashMap();
        // This builds the id list, e.g. "event_id IN (4,9,12)". Commas go between ids only, never
        // after the last one.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); index++) {
            sb.append(((u3.b_2) events.get(index)).a);
            if (index < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor cursorQuery = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (cursorQuery.moveToNext()) {
                long eventId = cursorQuery.getLong(0);
                // Metadata rows are grouped into one set per event id, so repeated name/value
                // pairs collapse.
                Set hashSet = (Set) map.get(eventId);
                if (hashSet == null) {
                    hashSet = new HashSet();
                    map.put(eventId, hashSet);
                }
                hashSet.add(new u3.f_2(cursorQuery.getString(1), cursorQuery.getString(2)));
            }
        } finally {
            cursorQuery.close();
        }
        // ListIterator.set swaps events in place, keeping the list order. Events without metadata
        // rows are returned unchanged.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            u3.b_2 event = (u3.b_2) listIterator.next();
            if (map.containsKey(event.a)) {
                E0.f_2 eventBuilder = event.c.c();
                long eventId = event.a;
                for (u3.f_2 metadata : (Set<u3.f_2>) map.get(eventId)) {
                    eventBuilder.d(metadata.a, metadata.b);
                }
                n3.h_2 rebuilt = eventBuilder.g();
                listIterator.set(new u3.b_2(eventId, event.b, rebuilt));
            }
        }
        return events;
    }

    @Override
    public final void b(Object obj) {
        Q0.L l = (Q0.L) obj;
        B4.v_2 dispatcher = (B4.v_2) this.owner;
        int windowIndex = dispatcher.n_3;
        Q0.A_2 loadData = (Q0.A_2) this.payload;
        l.w(windowIndex, (Q0.E_2) dispatcher.o, loadData);
    }

    @Override
    public final void c(Object obj, w0.p_2 flags) {
        E0.b_2 listener = (E0.b_2) obj;
        Q3.e_2 events = new Q3.e_2(flags, ((E0.g_2) this.owner).q);
        listener.j((D0.G_2) this.payload, events);
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 17: {
                return ((io.sentry.instrumentation.file.e_2) this.owner).m.read((byte[]) this.payload);
            }
            case 18: {
                int i = ((io.sentry.instrumentation.file.e_2) this.owner).m.read();
                ((AtomicInteger) this.payload).set(i);
                // A single byte is read and kept in the AtomicInteger. The method returns 1 if a
                // byte was read and 0 at end of stream (-1).
                return i != -1 ? 1 : 0;
            }
            default: {
                FileOutputStream fileOutputStream = ((io.sentry.instrumentation.file.f_2) this.owner).m;
                byte[] bytes = (byte[]) this.payload;
                fileOutputStream.write(bytes);
                // The whole array is always written, so its length is reported as the byte count.
                return Integer.valueOf(bytes.length);
            }
        }
    }

    @Override
    public final void d() {
        m0_2 listener = (m0_2) this.owner;
        listener.getClass();
        // The activity is held weakly. Nothing is posted once it has been collected, is finishing
        // or is destroyed.
        Activity activity = (Activity) ((WeakReference) this.payload).get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(new X0.H_2(listener, 12, activity));
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 23:
                u3.g_2 store = (u3.g_2) ((t3.i) this.owner).c;
                store.getClass();
                Iterable iterable = (Iterable) this.payload;
                // The DELETE runs only when there is at least one id.
                if (iterable.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + u3.g_2.O(iterable);
                    store.c().compileStatement(sql).execute();
                }
                return null;
            default:
                t3.i uploader = (t3.i) this.owner;
                uploader.getClass();
                // Each entry records its count against its key with the INVALID_PAYLOD reason.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.payload).entrySet()) {
                    long count = ((Integer) entry.getValue()).intValue();
                    ((u3.g_2) uploader.i).C(count, q3.c_2.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public final void f() {
        switch (this.kind) {
            case 8: {
                ((b2.r_2) this.owner).cancel();
                ((X0.H_2) this.payload).run();
                break;
            }
            default: {
                c0_2 operation = (c0_2) this.payload;
                o5.h_2.e(operation, "$operation");
                Animator animator = (Animator) this.owner;
                animator.end();
                if (i0.J_2.H(2)) {
                    Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
                }
                break;
            }
        }
    }

    @Override
    public final void g(a0_2 scope) {
        switch (this.kind) {
            case 15: {
                io.sentry.android.core.internal.gestures.g_2 gestureListener = (io.sentry.android.core.internal.gestures.g_2) this.owner;
                gestureListener.getClass();
                scope.z(new Q0.J_2(gestureListener, scope, (io.sentry.m0_2) this.payload, 5));
                break;
            }
            default: {
                // This builds a kind 22 dispatcher with the scope as owner. Its a(J1.j) fills the
                // baggage, and the resulting context is kept on the owner.
                J1.j propagationContext = scope.x(new SignInDispatcher(scope, 22, (J2_2) this.payload));
                ((v4_2) this.owner).n = propagationContext;
                break;
            }
            case 7: {
                w0.L error = (w0.L) this.owner;
                o5.h_2.e(error, "$error");
                String url = (String) this.payload;
                o5.h_2.e(scope, "scope");
                scope.l("playback.stage", "trailer");
                scope.l("playback.error_code", error.a());
                // The url goes into the scope as a one-entry map built from a single pair.
                scope.O(a5.w_2.J(new Z4.f_2("url", url)));
                break;
            }
        }
    }

    @Override
    public final Z0.n_2[] h() {
        Q0.r_2 sourceFactory = (Q0.r_2) this.owner;
        p1.d_2 parserFactory = sourceFactory.c;
        w0.r_2 format = (w0.r_2) this.payload;
        // Exactly one extractor is returned. It is parser-backed when the parser factory accepts
        // the format and Q0.q_2 otherwise.
        return new Z0.n_2[]{parserFactory.g(format) ? new w1.h_2(sourceFactory.c.d(format), null) : new Q0.q_2(format)};
    }

    @Override
    public final void i(io.sentry.m0_2 transaction) {
        switch (this.kind) {
            default: {
                io.sentry.android.core.internal.gestures.g_2 gestureListener = (io.sentry.android.core.internal.gestures.g_2) this.owner;
                // The scope is cleared only when the finished transaction is the very instance
                // being tracked; this is an identity check, not equals.
                if (transaction == gestureListener.q) {
                    ((a0_2) this.payload).u();
                }
                break;
            }
            case 11: {
                S2_2 tracer = (S2_2) this.owner;
                tracer.getClass();
                if (transaction == tracer) {
                    ((a0_2) this.payload).u();
                }
                break;
            }
            case 12: {
                if (transaction == this.owner) {
                    ((a0_2) this.payload).u();
                }
                break;
            }
        }
    }

    @Override
    public final void invoke(Object obj) {
        ((E0.b_2) obj).i((E0.a) this.owner, (Q0.A_2) this.payload);
    }

    @Override
    public final int j(Object obj) {
        N0.o_2 codecInfo = (N0.o_2) obj;
        codecInfo.getClass();
        w0.r_2 format = (w0.r_2) this.payload;
        String mimeType = format.o;
        String codecMimeType = codecInfo.b;
        // The result is 1 only when the codec's MIME type matches either the format's own type or
        // the one from N0.w_2.c, and both the c and d checks pass. Otherwise it is 0.
        return (codecMimeType.equals(mimeType) || codecMimeType.equals(N0.w_2.c(format))) && codecInfo.c((Context) this.owner, format, false) && codecInfo.d(format) ? 1 : 0;
    }


    @Override
    public final Object k() {
        String value = (String) this.payload;
        ((io.sentry.protocol.w_2) this.owner).getClass();
        Charset charset = io.sentry.util.m_2.a;
        // The short form is widened first. After the dashes are stripped, its result is then the
        // same 32-character length as any full UUID string.
        if (value.equals("0000-0000")) {
            value = "00000000-0000-0000-0000-000000000000";
        }
        return value.replace("-", "");
    }


    @Override
    public final Object l() {
        E0_2 reader = (E0_2) this.payload;
        ((V2.c_2) this.owner).getClass();
        // Readers are tried in order: B0, then N, then U. A failure in U is not caught and
        // propagates to the caller.
        try {
            return reader.B0();
        } catch (Exception unused) {
            try {
                return reader.N();
            } catch (Exception unused2) {
                return reader.U();
            }
        }
    }
}
