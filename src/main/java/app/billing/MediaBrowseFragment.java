/*
 * Runs one of several unrelated jobs, chosen by an integer id fixed at construction, and casts the
 * stored payload to the type that job expects. Task 0 sets up the billing service connection. It
 * probes the in-app type once, then either starts initialization with timed retries or probes
 * subscription and in-app API versions downward, and it reports every outcome through the
 * connection listener. The other ids flush a session, await a chain of async steps with an
 * optional timeout, read the music volume ratio, build values from the payload, wrap a JS reply
 * proxy, or run a background job and post its result.
 */
package app.billing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;

import async.CallbackExecutors;
import async.Registry;

import com.google.ads.interactivemedia.v3.internal.E5;
import com.google.ads.interactivemedia.v3.internal.E8;
import com.google.ads.interactivemedia.v3.internal.W3_2;
import com.google.ads.interactivemedia.v3.internal.X3_2;
import com.google.ads.interactivemedia.v3.internal.Y3_2;
import com.google.ads.interactivemedia.v3.internal.a4_2;
import com.google.ads.interactivemedia.v3.internal.z4_2;

import concurrency.Coroutines;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import session.Session;
import webview.ReplyProxyWrapper;
import worker.BackgroundTask;

/**
 * The payload must be the type the chosen branch casts to; any other type fails with
 * ClassCastException when call runs.
 */
public final class MediaBrowseFragment implements Callable {

	public MediaBrowseFragment(int i, Object obj) {
		this.taskId = i;
		this.payload = obj;
	}

	// Runs the work selected by taskId on the given payload.
	@Override
	public final Object call() throws PackageManager.NameNotFoundException, IOException {
		switch (this.taskId) {
			case 0:
				ConnectionListener connectionListener = (ConnectionListener) this.payload;
				BillingClientImpl billingClientImpl = connectionListener.billingClient;
				boolean isConnecting;
				int attempt;
				int setupErrorCode;
				// When connectionState is 3 the task ends without any listener callback;
				// isConnecting keeps whether the state was 1 and is passed to every later
				// callback.
				synchronized (billingClientImpl.stateLock) {
					if (billingClientImpl.connectionState == 3) {
						return null;
					}
					isConnecting = billingClientImpl.connectionState == 1;
					attempt = 0;
					setupErrorCode = 1;
				}
				// No account name is set, so no extra bundle is sent with the version checks.
				Bundle bundle;
				if (!TextUtils.isEmpty(null)) {
					bundle = new Bundle();
					bundle.putString("accountName", null);
					com.google.android.gms.internal.play_billing.r_2.b(bundle, billingClientImpl.clientVersion, billingClientImpl.clientExtras);
				} else {
					bundle = null;
				}
				com.google.android.gms.internal.play_billing.d_2 service;
				// The service reference is read under the same stateLock that guards
				// connectionState.
				synchronized (connectionListener.billingClient.stateLock) {
					BillingClientImpl billingClientImpl3 = connectionListener.billingClient;
					service = billingClientImpl3.billingService;
				}
				// With no service bound, the state goes to 0, error 107 is reported and setup
				// finishes with SERVICE_MISSING, and no service call is made.
				if (service == null) {
					BillingClientImpl billingClientImpl4 = connectionListener.billingClient;
					billingClientImpl4.setConnectionState(0);
					BillingResult billingResult = BillingResponseCodes.SERVICE_MISSING;
					billingClientImpl4.reportError(107, billingResult);
					connectionListener.onSetupFinished(billingResult);
				} else {
					BillingClientImpl billingClientImpl5 = connectionListener.billingClient;
					String packageName = billingClientImpl5.applicationContext.getPackageName();
					int inAppResponse;
					try {
						// A zero result for level 25 takes the initialize path; any other result
						// falls through to the version probing below, and an exception here ends
						// setup through onSetupException.
						inAppResponse = ((com.google.android.gms.internal.play_billing.b_2) service).u(25, packageName, "inapp");
					} catch (Exception exception) {
						connectionListener.onSetupException(exception, isConnecting);
						return null;
					}
					if (inAppResponse == 0) {
						BillingClientImpl billingClientImpl6 = connectionListener.billingClient;
						Context context = billingClientImpl6.applicationContext;
						synchronized (ClientLock.class) {
						}
						synchronized (ClientLock.class) {
						}
						synchronized (ClientLock.class) {
						}
						long j;
						Exception lastException;
						synchronized (ClientLock.class) {
							// Worked delays: attempts 0, 1 and 2 fail and wait 100, 200 and 400
							// ms; a failure on attempt 3 breaks out, so there are at most four
							// calls and the 60000 ms cap is never reached.
							j = 100;
							lastException = null;
						}
						// Retries the initialization with a doubling delay, at most three times.
						while (attempt <= 3) {
							try {
								// Each attempt gets a fresh listener that carries its attempt
								// number.
								ServiceResponseListener serviceResponseListener = new ServiceResponseListener(billingClientImpl6, connectionListener, isConnecting, attempt);
								String str = "callingPackage";
								Bundle bundle2 = new Bundle();
								bundle2.putString(str, billingClientImpl6.applicationContext.getPackageName());
								com.google.android.gms.internal.play_billing.r_2.b(bundle2, billingClientImpl6.clientVersion, billingClientImpl6.clientExtras);
								if (billingClientImpl6.pendingPurchasesParams != null) {
									bundle2.putBoolean("enablePendingPurchases", true);
								}
								((com.google.android.gms.internal.play_billing.b_2) service).B(billingClientImpl6.applicationContext.getPackageName(), bundle2, serviceResponseListener);
								// The task returns once B returns without throwing; what follows
								// is left to the listener passed to B.
								return null;
							} catch (SecurityException securityException) {
								// A SecurityException is not retried, unlike every other
								// exception.
								connectionListener.onInitializeException(securityException, isConnecting, attempt);
								return null;
							} catch (Exception exception) {
								lastException = exception;
								if (attempt != 3) {
									StringBuilder stringBuilder = new StringBuilder();
									stringBuilder.append("Transient error during initialize(), retrying in ");
									stringBuilder.append(j);
									stringBuilder.append("ms");
									com.google.android.gms.internal.play_billing.r_2.i("BillingClient", stringBuilder.toString(), lastException);
									try {
										Thread.sleep(j);
										j = (long) Math.min(j * 2.0d, 60000);
										attempt++;
									} catch (InterruptedException interruptedException) {
										Thread currentThread = Thread.currentThread();
										// Restores the interrupt flag that sleep cleared before
										// reporting the failure.
										currentThread.interrupt();
										connectionListener.onInitializeException(interruptedException, isConnecting, attempt);
										return null;
									}
								} else {
									break;
								}
							}
						}
						// Reached only after attempt 3 fails, with the last exception and attempt
						// equal to 3.
						connectionListener.onInitializeException(lastException, isConnecting, attempt);
						return null;
					}
					// Both probes count down from 29 and stop at the first level that returns 0;
					// levels below 3 are never tried.
					int inAppVersion = 29;
					int subscriptionIndex = 29;
					int responseCode = 3;
					try {
						while (true) {
							// Example: if only level 5 answers 0, levels 29 to 6 are tried first;
							// if none does, the index is forced to 0 so subscriptions count as
							// unsupported.
							if (subscriptionIndex < 3) {
								subscriptionIndex = 0;
								break;
							}
							com.google.android.gms.internal.play_billing.r_2.g("BillingClient", common.Streams.appendNumber(subscriptionIndex, "trying subs apiVersion: "));
							if (bundle == null) {
								responseCode = ((com.google.android.gms.internal.play_billing.b_2) service).u(subscriptionIndex, packageName, "subs");
							} else {
								responseCode = ((com.google.android.gms.internal.play_billing.b_2) service).v(subscriptionIndex, packageName, "subs", bundle);
							}
							if (responseCode == 0) {
								com.google.android.gms.internal.play_billing.r_2.g("BillingClient", common.Streams.appendNumber(subscriptionIndex, "highestLevelSupportedForSubs: "));
								break;
							}
							subscriptionIndex--;
						}
						BillingClientImpl billingClientImpl7 = connectionListener.billingClient;
						billingClientImpl7.subscriptionsSupported = subscriptionIndex >= 3;
						if (subscriptionIndex < 3) {
							com.google.android.gms.internal.play_billing.r_2.g("BillingClient", "In-app billing API does not support subscription on this device.");
							setupErrorCode = 9;
						}
						// If no in-app level answers 0, highestInAppApiLevel keeps its earlier
						// value and responseCode holds the answer for level 3.
						for (; inAppVersion >= 3; inAppVersion--) {
							com.google.android.gms.internal.play_billing.r_2.g("BillingClient", common.Streams.appendNumber(inAppVersion, "trying inapp apiVersion: "));
							if (bundle == null) {
								responseCode = ((com.google.android.gms.internal.play_billing.b_2) service).u(inAppVersion, packageName, "inapp");
							} else {
								responseCode = ((com.google.android.gms.internal.play_billing.b_2) service).v(inAppVersion, packageName, "inapp", bundle);
							}
							if (responseCode == 0) {
								billingClientImpl7.highestInAppApiLevel = inAppVersion;
								com.google.android.gms.internal.play_billing.r_2.g("BillingClient", "mHighestLevelSupportedForInApp: "+inAppVersion);
								break;
							}
						}
						BillingClientImpl.applyInAppApiLevel(billingClientImpl7, billingClientImpl7.highestInAppApiLevel);
						if (billingClientImpl7.highestInAppApiLevel < 3) {
							com.google.android.gms.internal.play_billing.r_2.h("BillingClient", "In-app billing API version 3 is not supported on this device.");
							setupErrorCode = 36;
						}
						// responseCode here is the result of the last in-app probe call, so it is
						// 0 only when some in-app level was found.
						BillingClientImpl.recordSetupResponse(billingClientImpl7, responseCode);
					} catch (Exception exception) {
						connectionListener.onSetupException(exception, isConnecting);
						return null;
					}
					// Success depends on the in-app probe alone; a setupErrorCode of 9 from the
					// subscription probe is only reported when setup fails.
					if (responseCode == 0) {
						connectionListener.onSetupSucceeded(0, isConnecting);
						connectionListener.onSetupFinished(BillingResponseCodes.OK);
					} else {
						BillingResult setupFailed = BillingResponseCodes.SETUP_FAILED;
						connectionListener.onSetupFailed(setupFailed, setupErrorCode, null, isConnecting, 0);
						connectionListener.onSetupFinished(setupFailed);
					}
				}
				return null;
			case 1:
				// Holds the session's monitor so the flush, the idle check and the release happen
				// as one step; nothing is done when activeHandle is null.
				synchronized (((Session) this.payload)) {
					if (((Session)this.payload).activeHandle != null) {
	                    ((Session)this.payload).flushPending();
						if(((Session)this.payload).isIdle()) {
							((Session)this.payload).release();
							((Session)this.payload).retryCount = 0;
						}
					}
				}
				return null;
			case 2:
				Y3_2 request = (Y3_2) this.payload;
			    List list = new ArrayList();
				try {
					List emptyList = new ArrayList();
					W3_2 successStep = new W3_2(0, request);
					E8 executor = request.d;
					// Three steps run in order on the request's own executor, the middle one
					// composing a further async result.
					Registry trackFails = request.c.a.then(executor, new z4_2(3)).thenCompose(executor, successStep).then(executor, new z4_2(4));
					Integer num = request.f;
					// When f is null the chain above is still built, but a registry already
					// holding an empty list is awaited instead.
					if (num == null) {
						Registry registry = new Registry();
						registry.setResult(emptyList);
						trackFails = registry;
					} else {
						// The chain is given a limit of f through withTimeout, and a listener on
						// the default callback executor is attached to the result.
						Registry timeout = Coroutines.withTimeout(trackFails, num.intValue());
						X3_2 timeoutListener = new X3_2(0, request);
						timeout.addListener(CallbackExecutors.DEFAULT, timeoutListener);
						trackFails = timeout;
					}
					return Coroutines.await(trackFails);
				} catch (InterruptedException e) {
					// An interrupt or a failed step both yield an empty list rather than an
					// exception.
					return list;
				} catch (ExecutionException e) {
					return list;
				}
			case 3:
				AudioManager am = (AudioManager) this.payload;
				// Stream 3 is the music stream; for example, 7 of 15 gives about 0.467, and a max
				// of 0 returns 0.0 instead of dividing.
				int current = am.getStreamVolume(3);
				int max = am.getStreamMaxVolume(3);
				return max == 0 ? Double.valueOf(0.0d) : Double.valueOf(((double) current) / ((double) max));
			case 4:
				return ((a4_2) this.payload).a();
			case 5:
				Context context = (Context) ((config.Guidance) this.payload).appContext;
				// The version code is passed as a decimal string; a NameNotFoundException from the
				// package lookup leaves call through its throws clause.
				return E5.c(context, context.getPackageName(), Integer.toString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode));
			case 6:
				ReplyProxyWrapper replyProxy = new ReplyProxyWrapper();
				// Wraps the given boundary interface so it can be returned as the task result.
				replyProxy.boundaryInterface = (JsReplyProxyBoundaryInterface) this.payload;
				return replyProxy;
			default:
				BackgroundTask task = (BackgroundTask) this.payload;
				// Marks the task invoked before running it, then runs the job at background
				// priority 10 and flushes pending Binder commands.
				task.invoked.set(true);
				try {
					android.os.Process.setThreadPriority(10);
				    task.job.execute();
					Binder.flushPendingCommands();
				} catch (Throwable th) {
					// On failure the task is marked cancelled and a null result is posted in the
					// finally block before the throwable is rethrown, so postResult runs once on
					// each path.
					try {
						task.cancelled.set(true);
						throw th;
					} finally {
						task.postResult(null);
					}
				}
				task.postResult(null);
				return null;
		}
	}

	public final int taskId;

	public final Object payload;
}
