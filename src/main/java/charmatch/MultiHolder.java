/*
 * Packs many unrelated callback and adapter roles into one class: the int type picks the role and
 * the target field holds that role's object. Each interface method casts target to the type it
 * needs, so only the methods matching how the instance was built can run, and the others fail with
 * ClassCastException. The single-int constructor allocates a fresh target for certain types, while
 * the other constructors take one from the caller or leave it null. Type 28 alone switches equals,
 * hashCode and toString to an ad-data form; no other method reads type.
 */
package charmatch;

import installer.InstallerCallback;
import format.FormatFlags;
import support.BufferPool;
import support.BuilderHelper;
import loading.Session;
import encoding.Options;
import encoding.Reader;
import encoding.Writer;
import cache.Cache;
import factories.Factory;
import R.AccessibilityNodeProviderCompat;
import R.ExtraDataNodeProvider;
import R.Tab;
import providers.Provider;
import callbacks.Callback;
import registry.Registry;
import app.flow.Flow;
import app.flow.FlowChannel;
import app.flow.FlowCollector;
import app.ui.traversal.Builder;
import app.ui.traversal.Sink;
import app.ui.traversal.ViewTags;
import coroutines.Continuation;
import activityresult.Listener;
import activityresult.Result;
import streams.Streams;
import views.ViewPair;
import store.Store;
import token.Token;
import media.MediaFormat2;
import media.MimeTypes;
import images.ImageTypes;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.ads.interactivemedia.v3.impl.data.AdData;
import com.google.ads.interactivemedia.v3.internal.I1_2;
import com.google.ads.interactivemedia.v3.internal.K0_2;
import com.google.ads.interactivemedia.v3.internal.M1_2;
import com.google.ads.interactivemedia.v3.internal.T0_2;
import com.google.ads.interactivemedia.v3.internal.x4_2;
import com.google.android.gms.internal.play_billing.r_2;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.h0_2;
import androidx.leanback.widget.w_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class MultiHolder implements Flow, InstallerCallback, Listener, Callback, Reader, Sink, Factory, Writer, Provider, h0_2, w_2, K0_2 {
    /**
     * Role object, typed only as Object; the (int, boolean) constructor leaves it null, which is
     * what isEmpty tests for.
     */
    public Object target;
    /**
     * Role code that drives allocation in the single-int constructor and the type-28 branches of
     * equals, hashCode and toString.
     */
    public final int type;

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged;
        // callers infer T as an unchecked type and write throw on the never-returned result to
        // satisfy the compiler.
        throw (T) t;
    }

    /**
     * Stores a caller-supplied role object as is, with no check that it fits the type code.
     */
    public MultiHolder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Requires a Session target. Closes its closeable first and only then rethrows any IOException
     * recorded in error; if close itself throws, error is never examined. Either failure leaves
     * undeclared through sneakyRethrow.
     */
    @Override
    public void closeAndCheck() {
        try {
            Session targetSession = (Session) target;
            targetSession.closeable.close();
            IOException error = targetSession.error;
            if (error != null) {
                throw error;
            }
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    /**
     * Requires a target array of at least two K0_2 elements. Returns true as soon as element 0 or
     * element 1 returns true from b, so element 1 is not asked when element 0 already accepts.
     */
    @Override
    public boolean b(Class messageType) {
        for (int i = 0; i < 2; i++) {
            if (((K0_2[]) target)[i].b(messageType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires a ContentInfo.Builder target; each call builds a new ContentInfo from the builder's
     * current state and wraps it in x4_2 and then in Builder.
     */
    @Override
    public Builder build() {
        return new Builder(new x4_2(((ContentInfo.Builder) target).build()));
    }

    /**
     * Focus-search hook over a ViewPair target, using the platform focus constants (33 up, 130
     * down, 17 left, 66 right). Moving up from any view other than the pair's view redirects to
     * that view. When the pair's view holds focus, down or the forward direction redirects to the
     * pair's group; otherwise the method returns null.
     */
    @Override
    public View c(View view, int direction) {
        ViewPair viewPair = (ViewPair) target;
        View pairView = (View) viewPair.view;
        if (view != pairView && direction == 33) {
            return pairView;
        }
        WeakHashMap views = ViewTags.views;
        boolean isRtl = view.getLayoutDirection() == 1;
        // Forward is the reading direction: right (66) for left-to-right layouts, and left (17)
        // when the layout direction is 1, right-to-left.
        int forward = isRtl ? 17 : 66;
        // Example: in a right-to-left layout with the pair's view focused, direction 17 returns
        // the group, while 66 returns null.
        if (((View) viewPair.view).hasFocus() && (direction == 130 || direction == forward)) {
            return (ViewGroup) viewPair.group;
        }
        return null;
    }

    /**
     * Requires a ProfileInstallReceiver target. Translates the result code to its constant name
     * for logging, then always stores the raw code as the receiver's result code.
     */
    @Override
    public void onInstallerResult(int code, Serializable serializable) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            // Codes without a case, 9 included, log an empty message.
            default:
                message = "";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only codes 6, 7 and 8 carry a cause. For them serializable is cast to Throwable for the
        // J_2.e call, so a non-Throwable payload throws ClassCastException before the result code
        // is set.
        if (code == 6 || code == 7 || code == 8) {
            io.sentry.android.core.J_2.e("ProfileInstaller", message, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", message);
        }
        ((ProfileInstallReceiver) target).setResultCode(code);
    }

    /**
     * Requires a Predicate target; first is ignored and the predicate's result for second is
     * returned unchanged.
     */
    @Override
    public Object apply2(Object first, Object second) {
        return ((Predicate) target).apply(second);
    }

    /**
     * For type 28 a non-null argument is compared through I1_2.a and null is never equal; other
     * types keep identity equality. The hashCode below follows the same type switch, so a change
     * to one type's rule must be made in both.
     */
    @Override
    public boolean equals(Object other) {
        switch (this.type) {
            case 28:
                if (other != null) {
                    return I1_2.a(this, other);
                }
                return false;
            default:
                return super.equals(other);
        }
    }

    /**
     * setUri, setExtras and setFlags all require a ContentInfo.Builder target and change that
     * builder before build is called.
     */
    @Override
    public void setUri(Uri uri) {
        BuilderHelper.setUri((ContentInfo.Builder) target, uri);
    }

    /**
     * Uses the same two-element array as b. The first element whose b accepts the message type
     * supplies the result of g, so element 0 wins when both accept.
     */
    @Override
    public T0_2 g(Class messageType) {
        for (int i = 0; i < 2; i++) {
            K0_2 factory = ((K0_2[]) target)[i];
            if (factory.b(messageType)) {
                return factory.g(messageType);
            }
        }
        // Reached only when neither element accepts the type.
        throw new UnsupportedOperationException("No factory is available for message type: " + messageType.getName());
    }

    /**
     * Requires the 4-byte ByteBuffer target created for type 16. A null value adds nothing, not
     * even the key bytes. Otherwise the key bytes go in, followed by the int's four big-endian
     * bytes, so 258 adds 00 00 01 02.
     */
    @Override
    public void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        Integer number = (Integer) value;
        if (number == null) {
            return;
        }
        messageDigest.update(keyBytes);
        // Every call on this instance shares the buffer, so the rewind, write and array read must
        // happen under one lock. Without resetting position to 0, a second putInt on the full
        // 4-byte buffer would throw BufferOverflowException.
        synchronized (((ByteBuffer) target)) {
            ((ByteBuffer) target).position(0);
            messageDigest.update(((ByteBuffer) target).putInt(number.intValue()).array());
        }
    }

    @Override
    public int hashCode() {
        switch (this.type) {
            case 28:
                return M1_2.a(this);
            default:
                return super.hashCode();
        }
    }

    /**
     * Requires an activity target and a Result value. Forwards the outcome to the activity's
     * receiver field and always finishes the activity, whatever the codes.
     */
    @Override
    public void handleOfferResult(Object value) {
        Bundle extras;
        Result result = (Result) value;
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) target;
        // Dereferences target so that a null target fails here, before any result is handled.
        proxyBillingActivityV2.getClass();
        Intent intent = result.intent;
        if (intent == null) {
            extras = null;
        } else {
            extras = intent.getExtras();
        }
        int resultCode = result.resultCode;
        // Any activity result other than -1, the platform's RESULT_OK, is logged and recorded in
        // extras under the two internal error keys; extras is created when the intent had none.
        if (resultCode != -1) {
            if (extras == null) {
                extras = new Bundle();
            }
            r_2.h("ProxyBillingActivityV2", "External offer flow finished with resultCode: " + resultCode);
            extras.putInt("INTERNAL_LOG_ERROR_REASON", 134);
            extras.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "External offer flow finished with error resultCode: " + resultCode);
        }
        // The response code is read from the intent, not from the activity result code checked
        // above.
        int responseCode = r_2.e(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = proxyBillingActivityV2.M;
        // With no receiver, the codes and extras are only logged and never delivered.
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, extras);
        } else {
            r_2.h("ProxyBillingActivityV2", "External offer flow result receiver is null");
        }
        if (responseCode != 0) {
            r_2.h("ProxyBillingActivityV2", "External offer flow finished with billing responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    /**
     * Always returns false, declining every extra command.
     */
    public boolean onExtraCommand(int action, int argument, Bundle bundle) {
        return false;
    }

    @Override
    public void onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void setExtras(Bundle bundle) {
        BuilderHelper.setExtras((ContentInfo.Builder) target, bundle);
    }

    @Override
    public void setFlags(int flags) {
        BuilderHelper.setFlags((ContentInfo.Builder) target, flags);
    }

    /**
     * Requires a FlowChannel target and forwards collection to it unchanged.
     */
    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        return ((FlowChannel) target).collect(flowCollector, continuation);
    }

    /**
     * Leaves target null, so isEmpty reports true; the boolean only distinguishes this signature.
     */
    public MultiHolder(int type, boolean unused) {
        this.type = type;
    }

    /**
     * Type 14: target becomes the builder that BuilderHelper makes from the clip and source, which
     * setUri, setExtras, setFlags and build then cast to ContentInfo.Builder.
     */
    public MultiHolder(ClipData clipData, int source) {
        this.type = 14;
        this.target = BuilderHelper.createBuilder(clipData, source);
    }

    /**
     * findTab and findRecycler both always return null.
     */
    public Tab findTab(int id) {
        return null;
    }

    public Tab findRecycler(int id) {
        return null;
    }

    /**
     * Classifies an image MIME type into one of three FormatFlags results. The first argument is 0
     * for a null or invalid type, 4 for a listed type whose SDK condition holds, and 1 for any
     * other valid type.
     */
    public static int imageFormatFlags(MediaFormat2 mediaFormat2) {
        String mimeType = mediaFormat2.mimeType;
        if (mimeType != null && MimeTypes.isValid(mimeType)) {
            String tag = ImageTypes.TAG;
            char kind = 65535;
            // Switches on the string hash and then confirms with equals, since different strings
            // can share a hash; kind stays at 65535 when nothing matches.
            switch (mimeType.hashCode()) {
                case -1487464693:
                    if (mimeType.equals("image/heic")) {
                        kind = 0;
                        break;
                    }
                    break;
                case -1487464692:
                    if (mimeType.equals("image/heif")) {
                        kind = 1;
                        break;
                    }
                    break;
                case -1487394660:
                    if (mimeType.equals("image/jpeg")) {
                        kind = 2;
                        break;
                    }
                    break;
                case -1487018032:
                    if (mimeType.equals("image/webp")) {
                        kind = 3;
                        break;
                    }
                    break;
                case -879272239:
                    if (mimeType.equals("image/bmp")) {
                        kind = 4;
                        break;
                    }
                    break;
                case -879258763:
                    if (mimeType.equals("image/png")) {
                        kind = 5;
                        break;
                    }
                    break;
                case 1503095341:
                    if (mimeType.equals("image/avif")) {
                        kind = 6;
                        break;
                    }
                    break;
            }
            switch (kind) {
                case 0:
                case 1:
                    // HEIC and HEIF count only from SDK 26 and AVIF only from SDK 34. Below those
                    // levels they drop to the break and get first argument 1, like unlisted types;
                    // for example, image/avif on SDK 33 gives make(1, 0, 0, 0).
                    if (Build.VERSION.SDK_INT >= 26) {
                        return FormatFlags.make(4, 0, 0, 0);
                    }
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    return FormatFlags.make(4, 0, 0, 0);
                case 6:
                    if (Build.VERSION.SDK_INT >= 34) {
                        return FormatFlags.make(4, 0, 0, 0);
                    }
                    break;
                default:
                    return FormatFlags.make(1, 0, 0, 0);
            }
            return FormatFlags.make(1, 0, 0, 0);
        }
        return FormatFlags.make(0, 0, 0, 0);
    }

    /**
     * Allocates a fresh target for the given type: a deque for 10, the 4-byte buffer updateDigest
     * needs for 16, a node provider for 17, a Store for 21 and a Registry for 23. Any other code,
     * 14 and 28 included, gets a Cache built with 5, 1.0f, false and 0.
     */
    public MultiHolder(int type) {
        this.type = type;
        switch (type) {
            case 10:
                this.target = new ArrayDeque();
                return;
            case 16:
                this.target = ByteBuffer.allocate(4);
                return;
            case 17:
                // SDK 26 and above get ExtraDataNodeProvider and older levels the compat provider;
                // both receive this instance.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = new ExtraDataNodeProvider(this);
                    return;
                } else {
                    this.target = new AccessibilityNodeProviderCompat(this);
                    return;
                }
            case 21:
                this.target = new Store();
                return;
            case 23:
                this.target = new Registry();
                return;
            default:
                this.target = new Cache(5, 1.0f, false, 0);
                return;
        }
    }

    /**
     * Requires a BufferPool target and an InputStream as data, and copies the stream into file
     * through a 64 KiB buffer borrowed from the pool. Success returns true, an IOException from
     * opening, reading, writing or closing returns false, and any other throwable is rethrown
     * after cleanup. Each exit path returns the buffer to the pool, and the input stream is left
     * open for the caller.
     */
    @Override
    public boolean encodeToFile(Object data, File file, Options options) {
        Class bufferClass = byte[].class;
        InputStream inputStream = (InputStream) data;
        BufferPool bufferPool = (BufferPool) this.target;
        byte[] buffer = (byte[]) bufferPool.get(65536, bufferClass);
        OutputStream outputStream = null;
        try {
            try {
                outputStream = Streams.wrapOutput(new FileOutputStream(file), file);
                while (true) {
                    // Reads until -1 marks end of stream. Each chunk writes only the count
                    // actually read, so a short last read writes no stale buffer bytes.
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        outputStream.write(buffer, 0, read);
                    } else {
                        // This close sits inside the IOException handler, so a failure while
                        // closing the file reports false rather than true.
                        outputStream.close();
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                        bufferPool.put(buffer);
                        return true;
                    }
                }
            } catch (IOException e) {
                // Logs only when the tag is loggable at level 3, the platform's DEBUG level.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                bufferPool.put(buffer);
                return false;
            }
        } catch (Throwable th) {
            // Unchecked failures also close the stream and hand the buffer back to the pool before
            // propagating.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            bufferPool.put(buffer);
            throw th;
        }
    }

    /**
     * True only when target is null, as after the (int, boolean) constructor; casting null to
     * Token does not throw.
     */
    public boolean isEmpty() {
        return ((Token) this.target) == null;
    }

    /**
     * Needs a MapJoiner target only when the iterator has entries. Writes key=value pairs, each
     * side passed through MapJoiner.format, with the joiner's separator between entries but not
     * before the first or after the last. An empty iterator appends nothing. Two entries with
     * separator ", " give k1=v1, k2=v2 when format returns plain text.
     */
    public void appendEntries(StringBuilder sb, Iterator it) throws IOException {
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            MapJoiner mapJoiner = (MapJoiner) target;
            sb.append(MapJoiner.format(key));
            sb.append("=");
            sb.append(MapJoiner.format(entry.getValue()));
            while (it.hasNext()) {
                sb.append(mapJoiner.separator);
                Map.Entry nextEntry = (Map.Entry) it.next();
                sb.append(MapJoiner.format(nextEntry.getKey()));
                sb.append("=");
                sb.append(MapJoiner.format(nextEntry.getValue()));
            }
        }
    }

    /**
     * For type 28, describes the AdData target as Ad [name=value, ...] in a fixed field order;
     * other types use the default Object text.
     */
    @Override
    public String toString() {
        int bitrate;
        switch (this.type) {
            case 28:
                AdData adData = (AdData) this.target;
                String adId = adData.adId();
                String creativeId = adData.creativeId();
                String creativeAdId = adData.creativeAdId();
                String title = adData.title();
                String description = adData.description();
                String contentType = adData.contentType();
                String adWrapperIds = String.valueOf(adData.adWrapperIds());
                String adWrapperSystems = String.valueOf(adData.adWrapperSystems());
                String adWrapperCreativeIds = String.valueOf(adData.adWrapperCreativeIds());
                String adSystem = adData.adSystem();
                String advertiserName = adData.advertiserName();
                String surveyUrl = adData.surveyUrl();
                String dealId = adData.dealId();
                Boolean linear = adData.linear();
                Boolean skippable = adData.skippable();
                // A null skippable prints false, null media height, width and bitrate print 0, and
                // a null duration prints 0.0; other null fields print as null.
                if (skippable == null) {
                    skippable = Boolean.FALSE;
                }
                Integer width = adData.width();
                Integer height = adData.height();
                Integer vastMediaHeight = adData.vastMediaHeight();
                if (vastMediaHeight == null) {
                    vastMediaHeight = 0;
                }
                Integer vastMediaWidth = adData.vastMediaWidth();
                if (vastMediaWidth == null) {
                    vastMediaWidth = 0;
                }
                Integer vastMediaBitrate = adData.vastMediaBitrate();
                if (vastMediaBitrate == null) {
                    bitrate = 0;
                } else {
                    bitrate = vastMediaBitrate.intValue();
                }
                String traffickingParameters = adData.traffickingParameters();
                String clickThroughUrl = adData.clickThroughUrl();
                Double duration = adData.duration();
                double durationValue = 0.0d;
                if (duration != null) {
                    durationValue = duration.doubleValue();
                }
                String adPodInfo = String.valueOf(adData.adPodInfo());
                String uiElements = String.valueOf(adData.uiElements());
                Boolean disableUi = adData.disableUi();
                Double skipTimeOffset = adData.skipTimeOffset();
                String companions = String.valueOf(adData.companions());
                String universalAdIds = String.valueOf(adData.universalAdIds());
                int adIdLength = String.valueOf(adId).length();
                int creativeIdLength = String.valueOf(creativeId).length();
                int creativeAdIdLength = String.valueOf(creativeAdId).length();
                int titleLength = String.valueOf(title).length();
                int descriptionLength = String.valueOf(description).length();
                int contentTypeLength = String.valueOf(contentType).length();
                int adWrapperIdsLength = adWrapperIds.length();
                int adWrapperSystemsLength = adWrapperSystems.length();
                int adWrapperCreativeIdsLength = adWrapperCreativeIds.length();
                int adSystemLength = String.valueOf(adSystem).length();
                int advertiserNameLength = String.valueOf(advertiserName).length();
                int surveyUrlLength = String.valueOf(surveyUrl).length();
                int dealIdLength = String.valueOf(dealId).length();
                int linearLength = String.valueOf(linear).length();
                // Capacity is the string length of every appended value plus a fixed 291, computed
                // from the same defaulted values that are appended below.
                StringBuilder sb = new StringBuilder(universalAdIds.length() + companions.length() + String.valueOf(skipTimeOffset).length() + String.valueOf(disableUi).length() + uiElements.length() + adPodInfo.length() + String.valueOf(durationValue).length() + String.valueOf(clickThroughUrl).length() + String.valueOf(traffickingParameters).length() + String.valueOf(bitrate).length() + String.valueOf(vastMediaWidth).length() + String.valueOf(vastMediaHeight).length() + String.valueOf(height).length() + String.valueOf(width).length() + String.valueOf(skippable).length() + linearLength + 291 + adIdLength + creativeIdLength + creativeAdIdLength + titleLength + descriptionLength + contentTypeLength + adWrapperIdsLength + adWrapperSystemsLength + adWrapperCreativeIdsLength + adSystemLength + advertiserNameLength + surveyUrlLength + dealIdLength);
                sb.append("Ad [adId=");
                sb.append(adId);
                sb.append(", creativeId=");
                sb.append(creativeId);
                sb.append(", creativeAdId=");
                sb.append(creativeAdId);
                sb.append(", title=");
                sb.append(title);
                sb.append(", description=");
                sb.append(description);
                sb.append(", contentType=");
                sb.append(contentType);
                sb.append(", adWrapperIds=");
                sb.append(adWrapperIds);
                sb.append(", adWrapperSystems=");
                sb.append(adWrapperSystems);
                sb.append(", adWrapperCreativeIds=");
                sb.append(adWrapperCreativeIds);
                sb.append(", adSystem=");
                sb.append(adSystem);
                sb.append(", advertiserName=");
                sb.append(advertiserName);
                sb.append(", surveyUrl=");
                sb.append(surveyUrl);
                sb.append(", dealId=");
                sb.append(dealId);
                sb.append(", linear=");
                sb.append(linear);
                sb.append(", skippable=");
                sb.append(skippable);
                sb.append(", width=");
                sb.append(width);
                sb.append(", height=");
                sb.append(height);
                sb.append(", vastMediaHeight=");
                sb.append(vastMediaHeight);
                sb.append(", vastMediaWidth=");
                sb.append(vastMediaWidth);
                sb.append(", vastMediaBitrate=");
                sb.append(bitrate);
                sb.append(", traffickingParameters=");
                sb.append(traffickingParameters);
                sb.append(", clickThroughUrl=");
                sb.append(clickThroughUrl);
                sb.append(", duration=");
                sb.append(durationValue);
                sb.append(", adPodInfo=");
                sb.append(adPodInfo);
                sb.append(", uiElements=");
                sb.append(uiElements);
                sb.append(", disableUi=");
                sb.append(disableUi);
                sb.append(", skipTimeOffset=");
                sb.append(skipTimeOffset);
                sb.append(", companions=");
                sb.append(companions);
                sb.append(", universalAdIds=");
                sb.append(universalAdIds);
                sb.append("]");
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
