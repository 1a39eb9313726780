/*
 * Handles Firebase Cloud Messaging for the app: new tokens and incoming messages. onNewToken
 * stores the token and, when a user is logged in, registers it with the server. onMessageReceived
 * turns a message's key-value data into one notification. It localizes the title and body, derives
 * a stable id, picks a target from the payload fields, then maps that target to a launch intent
 * and a channel. showNotification posts the result, and a given image URL is loaded afterwards to
 * re-post the notification with the picture. localizedText resolves text that arrives as a JSON
 * object of language codes.
 */
package uz.nirvanatv.app.services;

import notification.BigTextStyle;
import notification.NotificationBuilder;
import notification.NotificationManagerCompat;
import notification.NotificationTask;
import notification.SideChannelService;

import strings.StringUtils;


import messaging.NotificationInfo;
import messaging.RemoteMessage;

import params.NotificationParams;

import errors.UnmatchedBranchException;

import parsing.IntParser;

import push.ApiRepository;
import push.ArticleTarget;
import push.EntryFormatter;
import push.GenericTarget;
import push.MovieDetailTarget;
import push.NotificationImageTarget;
import push.PersonalNotificationTarget;
import push.SupportChatTarget;
import push.UrlTarget;

import network.SupportEvent;
import engine.EventBus;
import engine.SpeedTestEngine;

import results.Result;

import io.reactivex.disposables.Disposable;

import operators.SubscribeHelper;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;

import intents.MovieIntentFactory;

import com.bumptech.glide.b_2;
import com.bumptech.glide.c_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.m_2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.Result.Failure;

import collections.CollectionUtils;
import collections.MapConverter;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import containers.ArrayMap;

import uz.nirvanatv.app.R;

public final class AllplayFirebaseMessagingService extends FirebaseMessagingService {
    public static final int DEFAULT_INT;

    static {
        DEFAULT_INT = 0;
    }

    @Override
    public final void onNewToken(String token) {
        // The token is saved even when no one is logged in; only the server registration is
        // skipped.
        SpeedTestEngine.prefs().edit().putString("fcm_token", token).apply();
        if (!SpeedTestEngine.getSession().isLoggedIn()) return;
        SubscribeHelper request = ApiRepository.registerToken(token, SpeedTestEngine.getLanguage());
        Disposable disposable = new SubscribeHelper(5, request).subscribe();
        // The subscription is kept in ApiRepository.queue rather than dropped.
        ApiRepository.queue.add(disposable);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // A push may start the process with no screen open: the phone's service locator needs the context.
        core.SpeedTestEngine.init(this);
    }

    @Override
    public final void onMessageReceived(com.google.firebase.messaging.RemoteMessage message) {
        // Wraps the platform message in the app's RemoteMessage and handles it in the overload
        // below.
        onMessageReceived(new RemoteMessage(message));
    }

    public final void onMessageReceived(RemoteMessage message) {
        BaseBundle bundle = message.bundle;
        boolean enabled = SpeedTestEngine.prefs().getBoolean("is_notify_enabled", true);
        // With the user's setting off, the method stops before any parsing, notification or image
        // load.
        if (!enabled) return;
        // collect the data payload from the raw bundle, skipping reserved keys
        if (message.data == null) {
            ArrayMap collected = new ArrayMap(0);
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String text = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        collected.put(key, text);
                    }
                }
            }
            message.data = collected;
        }
        ArrayMap data = message.data;
        Map<String, String> kv = MapConverter.toLinkedHashMap(data);
        Bundle bundle1 = message.bundle;
        // The notification part is built from the bundle only once; the same check below finds it
        // already set and skips the rebuild.
        if (message.notification == null && NotificationParams.isNotification(bundle1)) {
            message.notification = new NotificationInfo(new NotificationParams(bundle1));
        }
        NotificationInfo info1 = message.notification;
        String removeKey = info1 != null ? (String) info1.titleKey : null;
        // The entry named by the notification's titleKey is taken out of the copied map, so that
        // key is not seen by the lookups below; the bodyKey entry is removed the same way.
        if (removeKey != null) kv.remove(removeKey);
        Bundle bundle2 = message.bundle;
        if (message.notification == null && NotificationParams.isNotification(bundle2)) {
            message.notification = new NotificationInfo(new NotificationParams(bundle2));
        }
        NotificationInfo info2 = message.notification;
        String removeKey2 = info2 != null ? (String) info2.bodyKey : null;
        if (removeKey2 != null) kv.remove(removeKey2);

        String title = localizedText(kv.get("title"));
        // A missing or blank title falls back to the app name, while a missing body becomes an
        // empty string, so the builder never receives null text.
        if (title == null || StringUtils.isBlank(title)) title = getString(R.string.app_name);
        String body = localizedText(kv.get("body"));
        if (body == null) body = "";
        String explicitKey = kv.get("event_key");
        String eventKey;
        // The key comes from event_key first, then google.message_id, then message_id, and only as
        // a last resort from the payload itself.
        if (explicitKey != null) {
            eventKey = explicitKey;
        } else {
            String msgId = bundle.getString("google.message_id");
            eventKey = msgId != null ? msgId : bundle.getString("message_id");
            if (eventKey == null) {
                // TreeMap sorts entries by key, so the same payload gives the same key whatever
                // its order. All entries are joined with "&".
                Set set = new TreeMap<>(kv).entrySet();
                eventKey = CollectionUtils.joinToString(set, "&", null, null, EntryFormatter.FORMATTER, 30);
            }
        }
        // Masking the sign bit keeps the id non-negative: a hash of -5 becomes 2147483643. The
        // same event key always gives the same id, so a repeated event replaces its notification
        // instead of adding another.
        int notificationId = eventKey.hashCode() & 0x7FFFFFFF;

        Integer movieId = IntParser.parseOrNull(kv.get("movie_id"));
        String type = kv.get("type");
        String clickAction = kv.get("click_action");

        Object target;
        // Targets are chosen in this order: new_episode with a movie id, then a non-blank url,
        // then click_action.
        if (Objects.equals(type, "new_episode") && movieId != null) {
            Integer seasonId = IntParser.parseOrNull(kv.get("season_id"));
            // season_id is preferred; only when it is absent or does not parse is the older season
            // field read.
            target = new MovieDetailTarget(movieId, seasonId == null ? IntParser.parseOrNull(kv.get("season")) : seasonId, IntParser.parseOrNull(kv.get("file_id")));
        } else {
            String url = kv.get("url");
            // A blank url counts as no url, so it falls through to click_action.
            if (url == null || StringUtils.isBlank(url)) url = null;
            if (url != null) {
                target = new UrlTarget(url);
            } else {
                String ca = clickAction;
                if (Objects.equals(ca, "OPEN_SUPPORT_CHAT")) {
                    target = SupportChatTarget.INSTANCE;
                } else if (Objects.equals(ca, "OPEN_ACTIVITY_NOTIFICATION")) {
                    String noteId = kv.get("notification_id");
                    if (noteId == null || StringUtils.isBlank(noteId)) noteId = null;
                    // OPEN_ACTIVITY_NOTIFICATION without a usable notification_id opens the
                    // generic screen instead.
                    if (noteId != null) {
                        target = new PersonalNotificationTarget(noteId);
                    } else {
                        target = GenericTarget.INSTANCE;
                    }
                } else if (Objects.equals(ca, "OPEN_ACTIVITY_MOVIE_DETAIL") && movieId != null) {
                    Integer seasonId = IntParser.parseOrNull(kv.get("season_id"));
                    target = new MovieDetailTarget(movieId, seasonId == null ? IntParser.parseOrNull(kv.get("season")) : seasonId, IntParser.parseOrNull(kv.get("file_id")));
                } else if (Objects.equals(ca, "OPEN_ACTIVITY_ARTICLE")) {
                    String artId = kv.get("article_id");
                    if (artId == null || StringUtils.isBlank(artId)) artId = null;
                    if (artId != null) {
                        target = new ArticleTarget(artId);
                    } else {
                        target = GenericTarget.INSTANCE;
                    }
                } else if (!Objects.equals(ca, "OPEN_ACTIVITY_MOVIE_DETAIL") && movieId != null) {
                    Integer seasonId = IntParser.parseOrNull(kv.get("season_id"));
                    target = new MovieDetailTarget(movieId, seasonId == null ? IntParser.parseOrNull(kv.get("season")) : seasonId, IntParser.parseOrNull(kv.get("file_id")));
                } else {
                    target = GenericTarget.INSTANCE;
                }
            }
        }

        // While the chatVisible flag is set, a support chat push posts a SupportEvent and shows no
        // notification.
        if (Objects.equals(target, SupportChatTarget.INSTANCE) && network.SpeedTestEngine.chatVisible) {
            EventBus.INSTANCE.post(new SupportEvent());
            return;
        }

        android.content.Intent intent;
        if (target instanceof MovieDetailTarget) {
            int movieCompanion = uz.nirvanatv.app.section.movie.activities.MovieDetailActivity.DEFAULT_INT;
            MovieDetailTarget t = (MovieDetailTarget) target;
            intent = MovieIntentFactory.createIntent(this, t.movieId, t.seasonId, t.fileId, 4);
        } else if (target instanceof ArticleTarget) {
            int notificationCompanion = uz.nirvanatv.app.section.notifications.NotificationActivity.DEFAULT_INT;
            ArticleTarget t = (ArticleTarget) target;
            // An article id travels under the "notification_id" extra, while a personal
            // notification uses "personal_notification_id".
            intent = new android.content.Intent(this, uz.nirvanatv.app.section.notifications.NotificationActivity.class).putExtra("notification_id", t.articleId);
        } else if (target instanceof PersonalNotificationTarget) {
            int notificationCompanion = uz.nirvanatv.app.section.notifications.NotificationActivity.DEFAULT_INT;
            PersonalNotificationTarget t = (PersonalNotificationTarget) target;
            intent = new android.content.Intent(this, uz.nirvanatv.app.section.notifications.NotificationActivity.class).putExtra("personal_notification_id", t.notificationId);
        } else if (Objects.equals(target, SupportChatTarget.INSTANCE)) {
            int supportCompanion = uz.nirvanatv.app.section.support.SupportChatActivity.NO_FLAGS;
            intent = new android.content.Intent(this, uz.nirvanatv.app.section.support.SupportChatActivity.class);
        } else if (target instanceof UrlTarget) {
            UrlTarget t = (UrlTarget) target;
            // A URL target opens with ACTION_VIEW and no component, so the system picks the app
            // that handles it.
            intent = new android.content.Intent("android.intent.action.VIEW", android.net.Uri.parse(t.url));
        } else if (Objects.equals(target, GenericTarget.INSTANCE)) {
            // The generic target carries the final title and body to MainActivity under the action
            // GENERIC_MESSAGE.
            intent = new android.content.Intent(this, uz.nirvanatv.app.section.MainActivity.class);
            intent.setAction("GENERIC_MESSAGE");
            intent.putExtra("title", title);
            intent.putExtra("body", body);
        } else {
            // Each branch above yields one of the six kinds handled here, so this throw only
            // catches a kind that was never mapped.
            throw new UnmatchedBranchException(12);
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the activity and removes
        // activities above it, instead of stacking a new copy.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Using notificationId as the request code gives each event its own PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces the extras when the same event arrives again.
        android.app.PendingIntent pi = android.app.PendingIntent.getActivity(this, notificationId, intent, android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);

        String channelId;
        // Movie, support chat and URL targets go to the "content" channel; article, personal and
        // generic targets go to "other".
        if (target instanceof MovieDetailTarget || Objects.equals(target, SupportChatTarget.INSTANCE) || target instanceof UrlTarget) {
            channelId = "content";
        } else if (target instanceof ArticleTarget || target instanceof PersonalNotificationTarget || Objects.equals(target, GenericTarget.INSTANCE)) {
            channelId = "other";
        } else {
            throw new UnmatchedBranchException(12);
        }
        NotificationBuilder builder = new NotificationBuilder(this, channelId);
        builder.notification.icon = R.drawable.ic_stat_nirvana;
        builder.contentTitle = NotificationBuilder.escape(title);
        builder.contentText = NotificationBuilder.escape(body);
        BigTextStyle style = new BigTextStyle(1, false);
        style.bigText = NotificationBuilder.escape(body);
        builder.setStyle(style);
        builder.contentIntent = pi;
        builder.setFlag(16, true);
        builder.setFlag(8, true);
        builder.priority = android.app.Notification.PRIORITY_HIGH;
        builder.category = "recommendation";
        // The text notification is posted before any image work starts, so a missing or slow image
        // never holds it back.
        showNotification(notificationId, builder);

        String imageUrl = kv.get("image");
        // A blank image value is treated as no image.
        if (imageUrl != null && !StringUtils.isBlank(imageUrl)) {
            Context applicationContext = getApplicationContext();
            m_2 requestManager = b_2.b(applicationContext).c(applicationContext);
            // load the image as a bitmap and re-post the notification with it
            j_2 request = new j_2(requestManager.w, requestManager, Bitmap.class, requestManager.x).a(m_2.G_3)
                    .E(imageUrl);
            request.C(new NotificationImageTarget(builder, this, notificationId), request);
        }
    }

    /**
     * Null or blank input is returned as it is.
     */
    public static String localizedText(String raw) {
        if (raw == null || StringUtils.isBlank(raw)) return raw;
        // skip leading whitespace
        int length = raw.length();
        int index = 0;
        CharSequence rest;
        while (true) {
            if (index >= length) {
                rest = "";
                break;
            }
            if (!c_2.q(raw.charAt(index))) {
                rest = raw.subSequence(index, raw.length());
                break;
            }
            index++;
        }
        String trimmed = rest.toString();
        // a JSON object maps language codes to texts
        if (trimmed.length() > 0 && c_2.k(trimmed.charAt(0), '{', false)) {
            Object resultObj;
            try {
                Type type = new LocalizedTextTypeToken().getType();
                Gson gson = new Gson();
                TypeToken token = TypeToken.get(type);
                // The whole raw string is parsed, not the trimmed one. The lookup tries the
                // current language, then "ru", then the first value in the map. With the language
                // "en", the input {"uz":"Salom","en":"Hi"} gives "Hi".
                Map map = (Map) gson.fromJson(new StringReader(raw), token);
                resultObj = (String) map.get(SpeedTestEngine.getLanguage());
                if (resultObj == null) {
                    resultObj = (String) map.get("ru");
                    if (resultObj == null) {
                        resultObj = (String) CollectionUtils.firstOrNull((Iterable) map.values());
                    }
                }
            } catch (Throwable t) {
                // Any parse failure is caught and recorded as a failure, not thrown.
                resultObj = Result.createFailure(t);
            }
            String extracted = (String) (resultObj instanceof Failure ? null : resultObj);
            // When parsing fails or no value is found, the original text is returned unchanged;
            // for example, "{broken" comes back as it was.
            if (extracted == null) {
                return raw;
            }
            raw = extracted;
        }
        return raw;
    }

    /**
     * Posts the notification under the tag "nirvana-event" with the given id, so tag and id
     * together identify it for replacement and cancel.
     */
    public final void showNotification(int id, NotificationBuilder builder) {
        // On API 33 and above, without POST_NOTIFICATIONS granted, the notification is dropped
        // silently.
        if (android.os.Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return;
        }
        NotificationManagerCompat manager = new NotificationManagerCompat(this);
        android.app.Notification notification = builder.build();
        Bundle extras = notification.extras;
        // When the built notification asks for the side channel, a task is queued to the shared
        // side channel service and any notification with the same tag and id is cancelled, instead
        // of being posted directly.
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            NotificationTask task = new NotificationTask(getPackageName(), id, notification);
            // The lock makes sure only one shared side channel instance is created, even when
            // several notifications arrive at once.
            synchronized (NotificationManagerCompat.lock) {
                if (NotificationManagerCompat.instance == null) {
                    NotificationManagerCompat.instance = new SideChannelService(getApplicationContext());
                }
                NotificationManagerCompat.instance.handler.obtainMessage(0, task).sendToTarget();
            }
            manager.notificationManager.cancel("nirvana-event", id);
        } else {
            manager.notificationManager.notify("nirvana-event", id, notification);
        }
    }
}
