/*
 * Runs one of several tasks as a Callable, picked by the kind field set at construction, with
 * argument and receiver holding that task's inputs. Kind 0 pages through owned subscription
 * purchases on a BillingClientImpl and always answers a BillingResponseHandler, with either the
 * collected list or an error result. Kind 1 loads a string parameter, with an optional time limit,
 * and kind 2 hands a NetworkRequestData to a Q_2. Kinds 3 and 4 insert a list or a single
 * NotificationEntity through a NotificationDao, and any other kind deletes by a string key. Each
 * of those writes runs in one transaction that is marked successful only after the write finishes.
 */
package app.billing;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.text.TextUtils;

import app.subscription.BillingResponseHandler;

import com.google.ads.interactivemedia.v3.impl.Q_2;
import com.google.ads.interactivemedia.v3.impl.h_2;
import com.google.ads.interactivemedia.v3.impl.data.InstrumentationData;
import com.google.ads.interactivemedia.v3.impl.data.NetworkRequestData;
import com.google.ads.interactivemedia.v3.impl.data.WebViewInitData;
import com.google.ads.interactivemedia.v3.internal.a4_2;
import com.google.android.gms.internal.play_billing.b_2;
import com.google.android.gms.internal.play_billing.d_2;
import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.internal.play_billing.s_2;
import com.google.android.gms.internal.play_billing.w_2;

import io.sentry.K1_2;
import io.sentry.a3_2;
import io.sentry.k0_2;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import dao.NotificationDao;
import dao.NotificationInserter;
import entity.NotificationEntity;
import runtime.Unit;
import sqlite.SqliteDatabase;
import sqlite.SqliteStatement;

import org.json.JSONException;
import org.json.JSONObject;

import uz.nirvanatv.app.data.local.db.AppDatabase;

/**
 * All fields are final, so each instance describes one fixed task. call() casts argument and
 * receiver to the types its kind expects without checking them, so a kind paired with the wrong
 * objects fails with ClassCastException.
 */
public final class FetchTitleCoroutine
implements Callable {
    /** Selects which task {@link #call()} runs. */
    public final int kind;
    /**
     * Holds the BillingResponseHandler for kind 0, an h_2 for kind 1, a Q_2 for kind 2, an
     * ArrayList of entities for kind 3, a NotificationEntity for kind 4 and the String key for any
     * other kind.
     */
    public final Object argument;
    /**
     * Holds the BillingClientImpl for kind 0, the bridge init data for kind 1, the
     * NetworkRequestData for kind 2 and the NotificationDao for kind 3 and above.
     */
    public final Object receiver;

    /**
     * Takes its parameters in the order argument, kind, receiver, which differs from the
     * NotificationDao constructor below.
     */
    public FetchTitleCoroutine(Object argument, int kind, Object receiver) {
        this.kind = kind;
        this.argument = argument;
        this.receiver = receiver;
    }

    @Override
    public final Object call() throws CloneNotSupportedException {
        // Stays null unless K1_2.c() returns a value; the database cases then call b after a
        // successful write and x in their finally blocks.
        k0_2 span = null;
        switch (this.kind) {
        case 0: {
            BillingClientImpl billingClientImpl = (BillingClientImpl)this.receiver;
            // When this check fails, the handler still gets a callback, with SERVICE_DISCONNECTED
            // and the w_2.q list, so callers are answered on this path as well.
            if (!billingClientImpl.isFeatureSupported(io.sentry.config.a.b)) {
                BillingResult disconnected = BillingResponseCodes.SERVICE_DISCONNECTED;
                billingClientImpl.trackEvent(2, 9, disconnected);
                BillingResponseHandler billingResponseHandler = (BillingResponseHandler)this.argument;
                p_2 unused = s_2.n;
                billingResponseHandler.onPurchasesResponse(disconnected, w_2.q);
            } else {
                if (!TextUtils.isEmpty("subs")) {
                    r_2.g("BillingClient", "Querying owned items, item type: ".concat("subs"));
                    ArrayList purchases = new ArrayList<>();
                    // Read once here to decide whether extraParams carries enablePendingPurchases;
                    // the same field is read again inside the loop to choose between the y and z
                    // service calls.
                    boolean pendingPurchasesEnabled = billingClientImpl.supportsPendingPurchases;
                    billingClientImpl.capabilities.getClass();
                    billingClientImpl.capabilities.getClass();
                    long timeoutMs = billingClientImpl.timeoutMs;
                    Bundle extraParams = new Bundle();
                    r_2.b(extraParams, billingClientImpl.appId, timeoutMs);
                    if (pendingPurchasesEnabled) {
                        extraParams.putBoolean("enablePendingPurchases", true);
                    }
                    // Null for the first page; each later request passes the token from the
                    // previous page.
                    String continuationToken = null;
                    io.sentry.internal.debugmeta.c_2 queryResult;
                    // Pages through owned purchases until no continuation token is returned.
                    queryLoop:
                    while (true) {
                        Bundle ownedItems;
                        try {
                            d_2 service;
                            // The service is read under serviceLock into a local copy, and that
                            // copy is used for the whole page request.
                            synchronized (billingClientImpl.serviceLock) {
                                service = billingClientImpl.service;
                            }
                            // A null service ends paging with SERVICE_DISCONNECTED and code 107,
                            // which replaces any purchases gathered from earlier pages.
                            if (service == null) {
                                queryResult = billingClientImpl.buildResult(BillingResponseCodes.SERVICE_DISCONNECTED, 107, "Service has been reset to null", null);
                                break;
                            }
                            if (!billingClientImpl.supportsPendingPurchases) {
                                String packageName = billingClientImpl.context.getPackageName();
                                ownedItems = ((b_2)service).y(packageName, continuationToken);
                            } else {
                                // The highest supported capability picks the version: 26 if price
                                // change is supported, else 24 for subscriptions update, else 19
                                // for subscriptions, else 9. For example, with only
                                // subscriptionsSupported true the version is 19.
                                int apiVersion = billingClientImpl.priceChangeSupported ? 26
                                        : billingClientImpl.subscriptionsUpdateSupported ? 24
                                        : billingClientImpl.subscriptionsSupported ? 19 : 9;
                                String packageName = billingClientImpl.context.getPackageName();
                                ownedItems = ((b_2)service).z(apiVersion, packageName, continuationToken, extraParams);
                            }
                        }
                        catch (DeadObjectException deadObjectException) {
                            queryResult = billingClientImpl.buildResult(BillingResponseCodes.SERVICE_DISCONNECTED, 52, "Got exception trying to get purchases try to reconnect", deadObjectException);
                            break;
                        }
                        catch (Exception exception) {
                            queryResult = billingClientImpl.buildResult(BillingResponseCodes.ERROR, 52, "Got exception trying to get purchases try to reconnect", exception);
                            break;
                        }
                        // Validation sets a code and a result: 54 for a null bundle, 23 for a
                        // nonzero response, 55 for missing keys, and 56, 57 or 58 for a null item,
                        // data or signature list. Only the pair OK and 1 lets the page through.
                        BillingResult errorResult = BillingResponseCodes.ERROR;
                        int errorCode;
                        BillingResult bundleResult;
                        if (ownedItems == null) {
                            r_2.h("BillingClient", "getPurchase() got null owned items list");
                            errorCode = 54;
                            bundleResult = errorResult;
                        } else {
                            int responseCode = r_2.a("BillingClient", ownedItems);
                            String debugMessage = r_2.f("BillingClient", ownedItems);
                            BillingResultBuilder builder = BillingResult.newBuilder();
                            builder.responseCode = responseCode;
                            builder.debugMessage = debugMessage;
                            bundleResult = builder.build();
                            // A nonzero code keeps the result built from the bundle's own code and
                            // message, not the generic ERROR.
                            if (responseCode != 0) {
                                r_2.h("BillingClient", "getPurchase() failed. Response code: " + responseCode);
                                errorCode = 23;
                            } else if (ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST")
                                    && ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST")
                                    && ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                                ArrayList<String> itemList = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                                ArrayList<String> dataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                                ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                                if (itemList == null) {
                                    r_2.h("BillingClient", "Bundle returned from getPurchase() contains null SKUs list.");
                                    errorCode = 56;
                                    bundleResult = errorResult;
                                } else if (dataList == null) {
                                    r_2.h("BillingClient", "Bundle returned from getPurchase() contains null purchases list.");
                                    errorCode = 57;
                                    bundleResult = errorResult;
                                } else if (signatureList != null) {
                                    bundleResult = BillingResponseCodes.OK;
                                    errorCode = 1;
                                } else {
                                    r_2.h("BillingClient", "Bundle returned from getPurchase() contains null signatures list.");
                                    errorCode = 58;
                                    bundleResult = errorResult;
                                }
                            } else {
                                r_2.h("BillingClient", "Bundle returned from getPurchase() doesn't contain required fields.");
                                errorCode = 55;
                                bundleResult = errorResult;
                            }
                        }
                        // Compares by identity with the shared OK instance, so every failure above
                        // ends the loop here.
                        if (bundleResult != BillingResponseCodes.OK) {
                            queryResult = billingClientImpl.buildResult(bundleResult, errorCode, "Purchase bundle invalid", null);
                            break;
                        }
                        ArrayList<String> itemList = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                        ArrayList<String> dataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                        boolean hasEmptyToken = false;
                        // The loop runs to dataList's size and reads itemList and signatureList at
                        // the same index, so the three lists must line up; if one is shorter, get
                        // throws IndexOutOfBoundsException.
                        for (int i = 0; i < dataList.size(); ++i) {
                            String purchaseData = dataList.get(i);
                            String signature = signatureList.get(i);
                            r_2.g("BillingClient", "Sku is owned: ".concat(String.valueOf((String)itemList.get(i))));
                            Purchase purchase;
                            try {
                                purchase = new Purchase(purchaseData, signature);
                                billingClientImpl.pendingPurchases.isEmpty();
                            }
                            catch (JSONException jSONException) {
                                // One purchase that fails to decode ends the whole query through
                                // the labelled break, with code 51 and not just this page.
                                queryResult = billingClientImpl.buildResult(BillingResponseCodes.ERROR, 51, "Got an exception trying to decode the purchase!", jSONException);
                                break queryLoop;
                            }
                            JSONObject json = purchase.json;
                            // The token is read from token and falls back to purchaseToken. An
                            // empty value only sets the flag; the purchase is still added.
                            if (TextUtils.isEmpty(json.optString("token", json.optString("purchaseToken")))) {
                                r_2.h("BillingClient", "BUG: empty/null token!");
                                hasEmptyToken = true;
                            }
                            purchases.add(purchase);
                        }
                        // Reported at most once per page, however many purchases on it lack a
                        // token.
                        if (hasEmptyToken) {
                            billingClientImpl.trackEvent(26, 9, errorResult);
                        }
                        continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                        r_2.g("BillingClient", "Continuation token: ".concat(String.valueOf(continuationToken)));
                        // An empty or missing token ends paging, and the purchases from every page
                        // are wrapped together with OK and 9.
                        if (TextUtils.isEmpty(continuationToken)) {
                            queryResult = new io.sentry.internal.debugmeta.c_2(BillingResponseCodes.OK, purchases, 9, false);
                            break;
                        }
                    }
                    // When the outcome carries a list in n, that list goes to the handler with the
                    // result in o; otherwise the handler gets o with the w_2.q list.
                    ArrayList ownedPurchases = (ArrayList)queryResult.n;
                    if (ownedPurchases != null) {
                        ((BillingResponseHandler)this.argument).onPurchasesResponse((BillingResult)queryResult.o, ownedPurchases);
                        return null;
                    }
                    BillingResponseHandler billingResponseHandler = (BillingResponseHandler)this.argument;
                    BillingResult result = (BillingResult)queryResult.o;
                    p_2 unused = s_2.n;
                    billingResponseHandler.onPurchasesResponse(result, w_2.q);
                    return null;
                }
                // Reached only when the product type string is empty; it records event 50 and
                // answers with DEVELOPER_ERROR.
                r_2.h("BillingClient", "Please provide a valid product type.");
                BillingResult developerError = BillingResponseCodes.DEVELOPER_ERROR;
                billingClientImpl.trackEvent(50, 9, developerError);
                BillingResponseHandler billingResponseHandler = (BillingResponseHandler)this.argument;
                p_2 unused = s_2.n;
                billingResponseHandler.onPurchasesResponse(developerError, w_2.q);
            }
            return null;
        }
        case 1: {
            h_2 host = (h_2)this.argument;
            host.getClass();
            // A null or non-positive timeout skips the Future and calls loader.a() directly on the
            // calling thread.
            Integer timeoutMs = ((WebViewInitData.JavaScriptNativeBridgeInitData)this.receiver).msParameterTimeoutMs();
            a4_2 loader = host.l;
            String parameter;
            if (timeoutMs != null) {
                loader.getClass();
                if (timeoutMs.intValue() > 0) {
                    // Submits a BillingCallable of kind 4 for the loader through loader.b.c and
                    // waits at most timeoutMs milliseconds, for example at most 500 ms when the
                    // value is 500.
                    BillingCallable task = new BillingCallable(4, loader);
                    Future future = loader.b.c(task);
                    try {
                        return (String)future.get(timeoutMs.intValue(), TimeUnit.MILLISECONDS);
                    }
                    catch (InterruptedException | TimeoutException | ExecutionException exception) {
                        InstrumentationData.Component component = InstrumentationData.Component.SPAM_MS_PARAMETER_LOADER;
                        InstrumentationData.Method method = InstrumentationData.Method.GET_SPAM_MS_PARAMETER;
                        loader.c.d(component, method, exception);
                        parameter = exception instanceof TimeoutException ? "17" : "3";
                        future.cancel(false);
                        return parameter;
                    }
                }
            }
            parameter = loader.a();
            return parameter;
        }
        case 2: {
            // Passes the receiver to the a field of the Q_2 argument and returns whatever it
            // returns.
            return ((Q_2)this.argument).a.a((NetworkRequestData)this.receiver);
        }
        case 3: {
            k0_2 activeSpan = K1_2.c();
            if (activeSpan != null) {
                span = activeSpan.v("db.sql.room", "uz.nirvanatv.app.data.local.db.dao.NotificationDao");
            }
            NotificationDao notificationDao = (NotificationDao)this.receiver;
            AppDatabase database = notificationDao.database;
            // The writable database has its triggers synced before a transaction opens. With
            // write-ahead logging enabled the transaction is begun non-exclusive, otherwise as a
            // regular one.
            database.assertNotMainThread();
            database.assertNotMainThread();
            SqliteDatabase db = database.getOpenHelper().getWritableDatabase();
            database.invalidationTracker.syncTriggers(db);
            if (db.isWriteAheadLoggingEnabled()) {
                db.beginTransactionNonExclusive();
            } else {
                db.beginTransaction();
            }
            try {
                NotificationInserter inserter = notificationDao.inserter;
                ArrayList entities = (ArrayList)this.argument;
                inserter.getClass();
                // One statement is acquired and rebound for each entity, then released in finally
                // even if an insert throws. An empty list still opens and completes an empty
                // transaction.
                SqliteStatement statement = inserter.acquire();
                try {
                    for (Object entity : entities) {
                        NotificationInserter.bind(statement, entity);
                        statement.executeInsert();
                    }
                }
                finally {
                    inserter.release(statement);
                }
                // Reached only after every insert has returned; an exception skips this call, but
                // endTransaction in the outer finally still runs.
                database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                if (span != null) {
                    span.b(a3_2.OK);
                }
            }
            finally {
                database.endTransaction();
                if (span != null) {
                    span.x();
                }
            }
            // Unit.INSTANCE is the return value of every database case, whatever was written.
            return Unit.INSTANCE;
        }
        case 4: {
            k0_2 activeSpan = K1_2.c();
            if (activeSpan != null) {
                span = activeSpan.v("db.sql.room", "uz.nirvanatv.app.data.local.db.dao.NotificationDao");
            }
            NotificationDao notificationDao = (NotificationDao)this.receiver;
            AppDatabase database = notificationDao.database;
            database.assertNotMainThread();
            database.assertNotMainThread();
            SqliteDatabase db = database.getOpenHelper().getWritableDatabase();
            database.invalidationTracker.syncTriggers(db);
            if (db.isWriteAheadLoggingEnabled()) {
                db.beginTransactionNonExclusive();
            } else {
                db.beginTransaction();
            }
            try {
                NotificationInserter inserter = notificationDao.inserter;
                NotificationEntity notificationEntity = (NotificationEntity)this.argument;
                // Same flow as the list case, but with exactly one bind and one insert.
                SqliteStatement statement = inserter.acquire();
                try {
                    NotificationInserter.bind(statement, notificationEntity);
                    statement.executeInsert();
                }
                finally {
                    inserter.release(statement);
                }
                database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                if (span != null) {
                    span.b(a3_2.OK);
                }
            }
            finally {
                database.endTransaction();
                if (span != null) {
                    span.x();
                }
            }
            return Unit.INSTANCE;
        }
        default: {
            k0_2 activeSpan = K1_2.c();
            if (activeSpan != null) {
                span = activeSpan.v("db.sql.room", "uz.nirvanatv.app.data.local.db.dao.NotificationDao");
            }
            NotificationDao notificationDao = (NotificationDao)this.receiver;
            // The delete statement is acquired and the key bound to placeholder 1 before the
            // transaction, so the outer finally releases the statement whatever happens inside.
            NotificationInserter deleteStatement = notificationDao.deleteStatement;
            AppDatabase database = notificationDao.database;
            SqliteStatement statement = deleteStatement.acquire();
            statement.bindString(1, (String)this.argument);
            try {
                database.assertNotMainThread();
                database.assertNotMainThread();
                SqliteDatabase db = database.getOpenHelper().getWritableDatabase();
                database.invalidationTracker.syncTriggers(db);
                if (db.isWriteAheadLoggingEnabled()) {
                    db.beginTransactionNonExclusive();
                } else {
                    db.beginTransaction();
                }
                try {
                    // The affected row count is not checked, so a key that matches no rows still
                    // completes the transaction and the span gets OK.
                    statement.executeUpdateDelete();
                    database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                    if (span != null) {
                        span.b(a3_2.OK);
                    }
                }
                finally {
                    // The transaction ends before the span is closed, on success and on failure
                    // alike.
                    database.endTransaction();
                    if (span != null) {
                        span.x();
                    }
                }
            }
            finally {
                deleteStatement.release(statement);
            }
            return Unit.INSTANCE;
        }
        }
    }

    /**
     * Takes the order dao, argument, kind, and stores the DAO as receiver, the type that kind 3
     * and above cast it to.
     */
    public FetchTitleCoroutine(NotificationDao notificationDao, Object argument, int kind) {
        this.kind = kind;
        this.receiver = notificationDao;
        this.argument = argument;
    }

    /**
     * Fixes kind 0. requireNonNull makes a null client fail here at construction instead of later
     * inside call().
     */
    public FetchTitleCoroutine(BillingClientImpl billingClientImpl, BillingResponseHandler billingResponseHandler) {
        this.kind = 0;
        this.argument = billingResponseHandler;
        Objects.requireNonNull(billingClientImpl);
        this.receiver = billingClientImpl;
    }
}
