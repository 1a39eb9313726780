/*
 * Runs one of three tasks, chosen by taskType, as a Callable; the three untyped fields carry that
 * task's inputs. Type 0 sends a purchase token to the bound billing service and returns the
 * response bundle. A missing service or a thrown exception becomes an error bundle instead. Type 1
 * queries subscription product details in batches, reports the outcome through a handler callback
 * and returns null. Every other type assembles a configuration message and builds an M6_2 from it,
 * falling back to H6_2.m when that construction throws.
 */
package app.billing;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;

import app.result.QueryResult;
import app.subscription.BillingResponseHandler;
import app.util.StringHelper;

import com.google.ads.interactivemedia.v3.impl.data.InstrumentationData;
import com.google.ads.interactivemedia.v3.internal.E5;
import com.google.ads.interactivemedia.v3.internal.E8;
import com.google.ads.interactivemedia.v3.internal.H6_2;
import com.google.ads.interactivemedia.v3.internal.I3_2;
import com.google.ads.interactivemedia.v3.internal.K6_2;
import com.google.ads.interactivemedia.v3.internal.M6_2;
import com.google.ads.interactivemedia.v3.internal.a5_2;
import com.google.ads.interactivemedia.v3.internal.n0_2;
import com.google.ads.interactivemedia.v3.internal.n5_2;
import com.google.ads.interactivemedia.v3.internal.x4_2;
import com.google.android.gms.internal.play_billing.b_2;
import com.google.android.gms.internal.play_billing.d_2;
import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.internal.play_billing.s_2;
import com.google.android.gms.internal.play_billing.w_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskCallable implements Callable {
    /**
     * Selects the branch in call(): 0, 1, or any other value for the default branch.
     */
    public final int taskType;
    /**
     * The client for types 0 and 1, and a Context otherwise.
     */
    public final Object target;
    /**
     * A String for type 0, a BillingResponseHandler for type 1, and an E8 otherwise.
     */
    public final Object argument;
    /**
     * The purchase token for type 0, the x4_2 query parameters for type 1, and otherwise an I3_2
     * that receives construction failures.
     */
    public final Object extra;

    public TaskCallable(Object target, Object argument, Object extra, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final Object call() {
        // Each branch casts target, argument and extra to the types its task expects. If taskType
        // does not match the constructor arguments, the call fails with ClassCastException.
        switch (this.taskType) {
            case 0: {
                BillingClientImpl billingClientImpl = (BillingClientImpl) this.target;
                String requestArgument = (String) this.argument;
                String purchaseToken = (String) this.extra;

                BaseBundle consumePurchase;
                try {
                    d_2 service;
                    // The service reference is read under serviceLock and then used outside it, so
                    // the remote call does not hold the lock while it runs.
                    synchronized (billingClientImpl.serviceLock) {
                        service = billingClientImpl.service;
                    }
                    // A null service is answered without any remote call, using the bundle r_2.c
                    // produces from 107 and SERVICE_DISCONNECTED.
                    consumePurchase = (service == null)
                            ? r_2.c(107, BillingResponseCodes.SERVICE_DISCONNECTED)
                            : ((b_2) service).w(billingClientImpl.context.getPackageName(),
                                    requestArgument, purchaseToken);
                } catch (final DeadObjectException ex) {
                    // DeadObjectException means the remote process has died, so it is reported as
                    // disconnected, while any other exception is reported as unavailable. Both
                    // cases use 5 instead of 107 and attach the exception description when
                    // describe returns one.
                    BillingResult billingResult = BillingResponseCodes.SERVICE_DISCONNECTED;
                    String s = ExceptionDetails.describe(ex);
                    consumePurchase = r_2.c(5, billingResult);
                    if (s != null) {
                        consumePurchase.putString("ADDITIONAL_LOG_DETAILS", s);
                    }
                } catch (final Exception ex4) {
                    BillingResult billingResult = BillingResponseCodes.SERVICE_UNAVAILABLE;
                    String s = ExceptionDetails.describe(ex4);
                    consumePurchase = r_2.c(5, billingResult);
                    if (s != null) {
                        consumePurchase.putString("ADDITIONAL_LOG_DETAILS", s);
                    }
                }
                // The caller receives a bundle on every path shown, because failures are encoded
                // in it rather than thrown.
                return consumePurchase;
            }

            // Feature support is checked first and productDetailsSupported second. Each of the
            // three outcomes calls the handler exactly once.
            case 1: {
                final BillingClientImpl billingClientImpl3 = (BillingClientImpl) this.target;
                final BillingResponseHandler handler = (BillingResponseHandler) this.argument;
                final x4_2 queryProductDetailsParams = (x4_2) this.extra;
                // When this check fails, the handler is still answered, with SERVICE_DISCONNECTED
                // and empty product and unfetched lists.
                if (!billingClientImpl3.isFeatureSupported(io.sentry.config.a.b)) {
                    BillingResult billingResult = BillingResponseCodes.SERVICE_DISCONNECTED;
                    billingClientImpl3.logResult(2, 7, billingResult);
                    final p_2 emptyProducts = s_2.n;
                    final w_2 emptyList = w_2.q;
                    handler.onProductDetailsResponse(billingResult,
                            new io.sentry.internal.debugmeta.c_2(emptyList, emptyList));
                } else {
                    // Results from each successful batch accumulate in these two lists. A failure
                    // in any batch stops the loop, and the handler then gets that batch's error
                    // result instead of the success result built when n reaches size.
                    if (billingClientImpl3.productDetailsSupported) {
                        final ArrayList productDetailsList = new ArrayList<>();
                        final ArrayList unfetchedProductList = new ArrayList<>();
                        // Fails early when no product was requested
                        ((Product) ((s_2) queryProductDetailsParams.n).get(0)).getClass();
                        final List products = (s_2) queryProductDetailsParams.n;
                        final int size = products.size();
                        int n = 0;
                        QueryResult result;
                        // Products are queried in batches of 20
                        queryLoop:
                        while (true) {
                            if (n >= size) {
                                result = new QueryResult(0, "", productDetailsList, unfetchedProductList);
                                break;
                            }
                            // For example, with 45 products the batches cover indices 0-19, 20-39
                            // and 40-44, because end is clamped to size for the sublist. n then
                            // advances to 20, 40 and 60, and at 60 >= 45 the loop ends with code 0
                            // and the accumulated lists.
                            final int end = n + 20;
                            final ArrayList list = new ArrayList<>(products.subList(n, end > size ? size : end));
                            final ArrayList<String> list2 = new ArrayList<>();

                            // Only the product IDs of the batch are sent, under ITEM_ID_LIST,
                            // together with the library version.
                            for (int size2 = list.size(), j = 0; j < size2; ++j) {
                                list2.add(((Product) list.get(j)).productId);
                            }

                            final Bundle bundle = new Bundle();
                            bundle.putStringArrayList("ITEM_ID_LIST", list2);
                            bundle.putString("playBillingLibraryVersion", billingClientImpl3.libraryVersion);

                            Bundle response;
                            try {
                                d_2 service;
                                synchronized (billingClientImpl3.serviceLock) {
                                    service = billingClientImpl3.service;
                                }
                                // The service is re-read for every batch, so a reset between
                                // batches ends the query with error 107.
                                if (service == null) {
                                    result = billingClientImpl3.createErrorResult(
                                            BillingResponseCodes.SERVICE_DISCONNECTED, 107,
                                            "Service has been reset to null.", null);
                                    break;
                                }
                                if (billingClientImpl3.extraParamsEnabled) {
                                    billingClientImpl3.extraParams.getClass();
                                }

                                billingClientImpl3.checkState();
                                billingClientImpl3.checkState();
                                billingClientImpl3.checkState();
                                billingClientImpl3.checkState();

                                com.google.android.gms.internal.play_billing.a productInfo =
                                        new com.google.android.gms.internal.play_billing.a();
                                final int n2 = billingClientImpl3.useLatestApiVersion ? 20 : 17;
                                final String packageName = billingClientImpl3.context.getPackageName();
                                // The extras for each batch are built from that batch's Product
                                // objects together with the client's configuration and state.
                                final Bundle extraParams = r_2.d(billingClientImpl3.clientConfig, list, productInfo,
                                        billingClientImpl3.clientState);
                                response = ((b_2) service).A(n2, packageName, "subs", bundle, extraParams);
                            } catch (final DeadObjectException ex) {
                                // A dead remote process maps to SERVICE_DISCONNECTED and any other
                                // exception maps to SERVICE_UNAVAILABLE. Both use code 43 and hand
                                // the exception to createErrorResult.
                                result = billingClientImpl3.createErrorResult(BillingResponseCodes.SERVICE_DISCONNECTED,
                                        43, "queryProductDetailsAsync got a remote exception (try to reconnect).", ex);
                                break;
                            } catch (final Exception ex2) {
                                result = billingClientImpl3.createErrorResult(BillingResponseCodes.SERVICE_UNAVAILABLE,
                                        43, "queryProductDetailsAsync got a remote exception (try to reconnect).", ex2);
                                break;
                            }

                            if (response == null) {
                                result = billingClientImpl3.createErrorResult(BillingResponseCodes.INTERNAL_ERROR, 44,
                                        "queryProductDetailsAsync got empty product details response.", null);
                                break;
                            }

                            // Without DETAILS_LIST, the bundle's own response code decides the
                            // error. A nonzero code is passed through with code 23, while a zero
                            // code with no list is still an error, with response 6 and code 45.
                            if (!response.containsKey("DETAILS_LIST")) {
                                final int responseCode = r_2.a("BillingClient", response);
                                final String debugMessage = r_2.f("BillingClient", response);
                                if (responseCode != 0) {
                                    result = billingClientImpl3.createErrorResult(
                                            BillingResponseCodes.of(responseCode, debugMessage), 23,
                                            StringHelper.append(responseCode,
                                                    "getSkuDetails() failed for queryProductDetailsAsync. Response code: "),
                                            null);
                                    break;
                                }
                                result = billingClientImpl3.createErrorResult(
                                        BillingResponseCodes.of(6, debugMessage), 45,
                                        "getSkuDetails() returned a bundle with neither an " +
                                        "error nor a product detail list for " +
                                        "queryProductDetailsAsync.", null);
                                break;
                            } else {
                                final List stringArrayList4 = response.getStringArrayList("DETAILS_LIST");
                                // The key can be present with a null value, which is reported
                                // separately with code 46.
                                if (stringArrayList4 == null) {
                                    result = billingClientImpl3.createErrorResult(BillingResponseCodes.INTERNAL_ERROR,
                                            46, "queryProductDetailsAsync got null response list", null);
                                    break;
                                }

                                final ArrayList list4 = new ArrayList<>();

                                for (int size3 = stringArrayList4.size(), k = 0; k < size3; ++k) {
                                    DetailFragment skuDetails;
                                    try {
                                        // Each entry is a JSON string parsed into a
                                        // DetailFragment, and one undecodable entry fails the
                                        // whole query.
                                        skuDetails = new DetailFragment((String) stringArrayList4.get(k));
                                    } catch (final JSONException ex) {
                                        result = billingClientImpl3.createErrorResult(
                                                BillingResponseCodes.of(6, "Error trying to decode SkuDetails."), 47,
                                                "Got a JSON exception trying to decode ProductDetails. \n Exception: ",
                                                ex);
                                        // The label is needed here: a plain break would leave only
                                        // the for loop, and processing of this batch would carry
                                        // on.
                                        break queryLoop;
                                    }
                                    r_2.g(
                                            "BillingClient",
                                            "Got product details: ".concat(
                                                skuDetails.toString()));
                                    list4.add(skuDetails);
                                }

                                // If the service supplies UNFETCHED_PRODUCT_LIST, its entries are
                                // parsed as given; otherwise the list is derived from the batch
                                // below.
                                final List stringArrayList5 = response.getStringArrayList("UNFETCHED_PRODUCT_LIST");
                                new ArrayList<>();

                                final ArrayList<UnfetchedProduct> list6;
                                try {
                                    list6 = new ArrayList<>();
                                    if (stringArrayList5 != null) {
                                        for (int size4 = stringArrayList5.size(), l = 0; l < size4; ++l) {
                                            UnfetchedProduct product =
                                                    new UnfetchedProduct((String) stringArrayList5.get(l));
                                            r_2.g("BillingClient", "Got unfetchedProduct: ".concat(product.toString()));
                                            list6.add(product);
                                        }
                                    } else {
                                        // Requested products without returned details are reported as unfetched
                                        productLoop:
                                        for (Object item : list) {
                                            final Product productFinal = (Product) item;
                                            for (Object detail : list4) {
                                                final DetailFragment detailFragment = (DetailFragment) detail;
                                                // A requested product counts as fetched only when a
                                                // returned detail has the same productId and the
                                                // subs type. For a batch of A and B where details
                                                // came back only for A, B is added with statusCode
                                                // 0.
                                                if (productFinal.productId.equals(detailFragment.productId)
                                                        && "subs".equals(detailFragment.productType)) {
                                                    continue productLoop;
                                                }
                                            }

                                            // The derived entry goes through the same JSON-string
                                            // constructor as the entries read from the service.
                                            final UnfetchedProduct m3 = new UnfetchedProduct(new JSONObject()
                                                    .put("productId", productFinal.productId).put("type", "subs")
                                                    .put("statusCode", 0).toString());
                                            list6.add(m3);
                                        }
                                    }
                                } catch (final JSONException ex3) {
                                    result = billingClientImpl3.createErrorResult(
                                            BillingResponseCodes.of(6, "Error trying to decode SkuDetails."), 47,
                                            "Got a JSON exception trying to decode UnfetchedProduct. \n Exception: ",
                                            ex3);
                                    // This break is not inside any inner for loop, so it already
                                    // ends the batch loop.
                                    break;
                                }

                                // Both lists are appended only after the whole batch has parsed,
                                // so a failing batch adds none of its own entries.
                                productDetailsList.addAll(list4);
                                unfetchedProductList.addAll(list6);
                            }

                            n = end;
                        }

                        // The success path and every break path meet here, since each break first
                        // sets result. The handler receives a BillingResult rebuilt from the
                        // result's code and message, along with both lists. call() then returns
                        // null because the answer travels through the callback.
                        final BillingResult billingResult =
                                BillingResponseCodes.of(result.responseCode, (String) result.debugMessage);
                        final ArrayList details = (ArrayList) result.productDetails;
                        final ArrayList unfetched = (ArrayList) result.unfetchedProducts;
                        handler.onProductDetailsResponse(billingResult,
                                new io.sentry.internal.debugmeta.c_2((List) details, (List) unfetched));

                        return null;
                    } else {
                        // When product details are unsupported, the handler gets
                        // FEATURE_NOT_SUPPORTED with empty lists, logged with 20 where the earlier
                        // check used 2.
                        r_2.h("BillingClient", "Querying product details is not supported.");
                        BillingResult billingResult = BillingResponseCodes.FEATURE_NOT_SUPPORTED;
                        billingClientImpl3.logResult(20, 7, billingResult);
                        final p_2 emptyProducts = s_2.n;
                        final w_2 emptyList = w_2.q;
                        handler.onProductDetailsResponse(billingResult,
                                new io.sentry.internal.debugmeta.c_2(emptyList, emptyList));
                    }
                }
                return null;
            }

            default: {
                // The builder's b() is called before every change to its message n, both here and
                // for the nested message below. e() then yields the built message.
                n0_2 builder = a5_2.y();
                builder.b();
                ((a5_2) builder.n).E();
                builder.b();
                ((a5_2) builder.n).z();
                builder.b();
                ((a5_2) builder.n).A();
                builder.b();
                ((a5_2) builder.n).B();

                final int sdkInt = Build.VERSION.SDK_INT;
                final E8 argument2 = (E8) this.argument;
                final Context target2 = (Context) this.target;

                // The nested message is added only below API level 30, and only when E5.p accepts
                // the context.
                if (sdkInt < 30 && E5.p(target2, null)) {
                    n0_2 builder2 = com.google.ads.interactivemedia.v3.internal.a.v();
                    builder2.b();
                    ((com.google.ads.interactivemedia.v3.internal.a) builder2.n).x();
                    com.google.ads.interactivemedia.v3.internal.a adInfo =
                            (com.google.ads.interactivemedia.v3.internal.a) builder2.e();
                    builder.b();
                    ((a5_2) builder.n).C(adInfo);
                }

                K6_2 result;
                // Any RuntimeException from building the config, n5_2 or M6_2 is reported to the
                // I3_2 in extra under the SPAM_MS_PARAMETER_LOADER component and SETUP_AD_SHIELD
                // method. H6_2.m is then returned, so the caller gets a K6_2 on both paths.
                try {
                    final a5_2 config = (a5_2) builder.e();
                    final n5_2 n5 = new n5_2(target2, argument2, config);
                    result = new M6_2(n5);
                } catch (RuntimeException e) {
                    InstrumentationData.Component component =
                            InstrumentationData.Component.SPAM_MS_PARAMETER_LOADER;
                    InstrumentationData.Method method = InstrumentationData.Method.SETUP_AD_SHIELD;
                    ((I3_2) this.extra).d(component, method, e);
                    result = H6_2.m;
                }
                return result;
            }
        }
    }
}
