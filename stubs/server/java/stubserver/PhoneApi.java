/*
 * STAND-IN, not the real service: the routes of the stub server (StubServer) that only the phone
 * front end calls (network.ApiService); the paths it shares with the TV are served by the other
 * route files. It answers from the same state.
 */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class PhoneApi {
    private PhoneApi() {
    }

    static void register(StubServer s) {
        // The channels, each with fav: in the signed-in user's favourites.
        s.route("GET", "/api/v1/channels", OPTIONAL, c -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject ch : list(s.arr("channels"))) {
                JsonObject dto = pub(ch);
                dto.addProperty("fav", c.user != null && hasInt(c.user, "_fav_channels", id(ch)));
                out.add(dto);
            }
            return ok(out);
        });
        s.route("POST", "/api/v1/channel/add-favorite/{}", USER, c -> {
            JsonObject ch = need(byId(s.arr("channels"), c.seg(0)));
            if (!hasInt(c.user, "_fav_channels", id(ch))) arr(c.user, "_fav_channels").add(id(ch));
            return ok(null);
        });
        s.route("POST", "/api/v1/channel/remove-favorite/{}", USER, c -> {
            JsonObject ch = need(byId(s.arr("channels"), c.seg(0)));
            arr(c.user, "_fav_channels").asList().removeIf(e -> e.getAsInt() == id(ch));
            return ok(null);
        });
        // The user's vouchers: those the user bought or activated, newest first.
        s.route("GET", "/api/v1/user/vouchers", USER, c -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject v : list(s.arr("vouchers")))
                if (num(v, "_buyer") == id(c.user) || num(v, "_user") == id(c.user)) out.add(0, BillingRoutes.voucherDto(s, v));
            return pagedFlat(c, out);
        });
        // One of them drawn as an image.
        s.route("GET", "/api/v1/voucher/download/{}", USER, c -> {
            JsonObject v = need(byId(s.arr("vouchers"), c.seg(0)));
            if (num(v, "_buyer") != id(c.user) && num(v, "_user") != id(c.user)) throw fail(404, "Не найдено");
            return new Raw("image/png", png("voucher-" + str(v, "code")));
        });
        // A channel's stream: free channels for all, the others for a user with one of their services.
        s.route("GET", "/api/v1/channel/play/{}", OPTIONAL, c -> {
            JsonObject ch = need(byId(s.arr("channels"), c.seg(0)));
            if (!bool(ch, "is_free")) {
                if (c.user == null) throw fail(401, "Unauthenticated.");
                if (arr(ch, "required_services").asList().stream().noneMatch(x -> BillingRoutes.hasService(c.user, x.getAsInt())))
                    throw fail(402, "Для просмотра нужна подписка");
            }
            return ok(o("id", String.valueOf(id(ch)), "url", "{base}/media/channel-" + id(ch) + ".wav", "type", "live", "stream_type", "hls"), new JsonObject());
        });

        // One collection (its movies come on their own, between min_age and max_age).
        s.route("GET", "/api/v1/collection/{}", OPTIONAL, c -> ok(pub(need(byId(s.arr("collections"), c.seg(0))))));
        s.route("GET", "/api/v1/collection/{}/movies", OPTIONAL, c -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement id : arr(need(byId(s.arr("collections"), c.seg(0))), "_movies")) {
                JsonObject m = byId(s.arr("movies"), id.getAsInt());
                if (m != null && CatalogRoutes.ageOk(m, c) && (c.i("min_age") == null || num(m, "age") >= c.i("min_age"))) out.add(CatalogRoutes.movieDto(s, m));
            }
            return pagedFlat(c, out);
        });

        // Analytics events: only kept in the request log.
        s.route("POST", "/api/v1/event", OPTIONAL, c -> ok(null));

        // A signed-in phone confirms the code of a TV's QR login for its user.
        s.route("POST", "/api/v1/auth/authorize-code", USER, c -> {
            JsonObject qr = need(find(s.arr("qr_codes"), q -> String.valueOf(c.s("code")).equals(str(q, "code"))));
            qr.addProperty("user_id", id(c.user()));
            return ok(null);
        });

        // A new account's activation code again (login answered 412).
        s.route("POST", "/api/v1/register/resend", NONE, c -> {
            JsonObject u = s.userByLogin(c.s("email"));
            if (u == null || str(u, "_confirm_code") == null) throw fail(422, "Аккаунт уже подтверждён или не найден", "email");
            u.addProperty("_confirm_code", s.sendCode(c.s("email"), "registration"));
            return ok(null);
        });

        // The language of the calling device's messages: kept on the device when signed in.
        s.route("POST", "/api/v1/device/language", OPTIONAL, c -> {
            JsonObject d = c.user == null ? null : find(arr(c.user, "devices"), x -> c.device.equals(str(x, "_uid")));
            if (d != null) d.addProperty("language", c.s("language"));
            return ok(null);
        });
        // The calling device's push token and its messages' language: kept on the device.
        s.route("POST", "/api/v1/device/fcm-token", USER, c -> {
            JsonObject d = find(arr(c.user, "devices"), x -> c.device.equals(str(x, "_uid")));
            if (d != null) {
                d.addProperty("_fcm_token", c.s("fcm_token"));
                d.addProperty("language", c.s("language"));
            }
            return ok(null);
        });

        // Yandex's web login stand-in: the page signs in a stub user by login and password and goes
        // on to redirect_uri#access_token=...; /login/yandex takes that token (or code).
        s.route("GET", "/oauth/yandex", NONE, c -> new Raw("text/html; charset=utf-8", ("<form method=post>"
                + "<input type=hidden name=redirect_uri value=\"" + c.s("redirect_uri") + "\">"
                + "<input name=login><input name=password type=password><button>OK</button></form>").getBytes(StandardCharsets.UTF_8)));
        s.route("POST", "/oauth/yandex", NONE, c -> {
            JsonObject u = s.userByLogin(c.s("login"));
            if (u == null || !String.valueOf(c.s("password")).equals(str(u, "password"))) throw fail(422, "Неверный логин или пароль", "login");
            String token = "y-" + Long.toHexString(s.random.nextLong());
            s.arr("yandex_tokens").add(o("token", token, "user_id", id(u)));
            String target = c.s("redirect_uri") + "#access_token=" + token;
            return new Raw("text/html; charset=utf-8", ("<meta http-equiv=refresh content=\"0;url=" + target + "\">").getBytes(StandardCharsets.UTF_8));
        });
        s.route("POST", "/api/v1/login/yandex", NONE, c -> {
            String token = c.s("token") != null ? c.s("token") : String.valueOf(c.s("code"));
            JsonObject t = find(s.arr("yandex_tokens"), x -> token.equals(str(x, "token")));
            if (t == null) throw fail(422, "Недействительный токен Яндекса", "token");
            return s.login(s.user(num(t, "user_id")), c, false);
        });
            // A new login (e-mail or phone): the password is checked and a code goes to the new login.
        s.route("POST", "/api/v1/user/change-login", USER, c -> {
            if (!String.valueOf(str(c.user(), "password")).equals(c.s("password"))) throw fail(422, "Неверный пароль", "password");
            if (c.s("login") == null || s.userByLogin(c.s("login")) != null) throw fail(422, "Этот логин занят", "login");
            c.user.addProperty("_new_login", c.s("login"));
            c.user.addProperty("_login_code", s.sendCode(c.s("login"), "login change"));
            return ok(null);
        });

        // The code confirms the new login, which becomes the e-mail.
        s.route("POST", "/api/v1/user/change-login/confirm", USER, c -> {
            if (str(c.user(), "_login_code") == null || !str(c.user, "_login_code").equals(c.s("code"))) throw fail(422, "Неверный код", "code");
            c.user.addProperty("email", str(c.user, "_new_login"));
            c.user.remove("_login_code");
            return ok(null);
        });

        // A new password; the current one is checked when the account has one.
        s.route("POST", "/api/v1/user/change-password", USER, c -> {
            String old = str(c.user(), "password");
            if (old != null && !old.equals(c.s("current_password"))) throw fail(422, "Неверный пароль", "current_password");
            if (c.s("password") == null || c.s("password").length() < 6) throw fail(422, "Пароль должен быть не короче 6 символов", "password");
            c.user.addProperty("password", c.s("password"));
            return ok(null);
        });

        // ---- users: a user's page, the search, follows (a user's "_follows" holds the ids followed) ----
        s.route("GET", "/api/v1/users/{}", OPTIONAL, c -> {
            JsonObject u = need(s.user(c.seg(0)));
            return ok(userDto(s, u), o("is_follows_you", c.user != null && hasInt(u, "_follows", id(c.user)),
                    "is_followed_by_you", c.user != null && hasInt(c.user, "_follows", id(u))));
        });
        s.route("GET", "/api/v1/search/users", OPTIONAL, c -> {
            String q = c.s("query") == null ? "" : c.s("query").trim().toLowerCase();
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject u : list(s.arr("users")))
                if (!q.isEmpty() && String.valueOf(str(u, "name")).toLowerCase().contains(q)) out.add(userDto(s, u));
            return ok(out);
        });
        s.route("GET", "/api/v1/users/{}/followers", OPTIONAL, c -> {
            JsonObject u = need(s.user(c.seg(0)));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject f : list(s.arr("users")))
                if (hasInt(f, "_follows", id(u))) out.add(o("user_id", id(f), "follow_user_id", id(u), "is_mutually", hasInt(u, "_follows", id(f)) ? 1 : 0, "user", userDto(s, f)));
            return ok(out);
        });
        s.route("GET", "/api/v1/users/{}/follows", OPTIONAL, c -> {
            JsonObject u = need(s.user(c.seg(0)));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject f : list(s.arr("users")))
                if (hasInt(u, "_follows", id(f))) out.add(o("user_id", id(u), "follow_user_id", id(f), "is_mutually", hasInt(f, "_follows", id(u)) ? 1 : 0, "follow_user", userDto(s, f)));
            return ok(out);
        });
        s.route("POST", "/api/v1/user/follow/{}", USER, c -> {
            JsonObject u = need(s.user(c.seg(0)));
            if (id(u) == id(c.user)) throw fail(422, "Нельзя подписаться на себя");
            if (!hasInt(c.user, "_follows", id(u))) arr(c.user, "_follows").add(id(u));
            return ok(null);
        });
        s.route("POST", "/api/v1/user/unfollow/{}", USER, c -> {
            JsonObject u = need(s.user(c.seg(0)));
            arr(c.user, "_follows").asList().removeIf(e -> e.getAsInt() == id(u));
            return ok(null);
        });
        // The regions a phone may choose in its settings.
        s.route("GET", "/api/v1/regions", OPTIONAL, c -> ok(List.of(
                o("domain_region", "uz", "site_region", "Uzbekistan", "host", "{base}"),
                o("domain_region", "kz", "site_region", "Kazakhstan", "host", "{base}"))));
        // Push notifications on (1) or off (0) for the calling device.
        s.route("POST", "/api/v1/device/notifications", USER, c -> {
            need(find(arr(c.user, "devices"), x -> c.device.equals(str(x, "_uid")))).addProperty("is_notify_enabled", "1".equals(c.s("is_notify_enabled")));
            return ok(null);
        });
        // The support chat (kept on the user), newest first: older than from_id, newer than to_id, or the newest.
        s.route("GET", "/api/v1/support/messages", USER, c -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject m : list(arr(c.user, "_support_messages")))
                if ((c.i("from_id") == null || id(m) < c.i("from_id")) && (c.i("to_id") == null || id(m) > c.i("to_id"))) out.add(0, m);
            boolean newer = c.i("to_id") != null && c.i("from_id") == null;
            int per = perPage(c);
            return ok(newer ? out.subList(Math.max(0, out.size() - per), out.size()) : out.subList(0, Math.min(per, out.size())));
        });
        // A message to support (multipart): its text ("message"), a file ("file"), or both.
        s.route("POST", "/api/v1/support/message", USER, c -> {
            java.util.Map<String, String[]> parts = multipart(c, s.requests.get(s.requests.size() - 1).body());
            String text = parts.containsKey("message") ? parts.get("message")[1] : c.s("message");
            String file = parts.containsKey("file") ? parts.get("file")[0] : null;
            if ((text == null || text.isBlank()) && file == null) throw fail(422, "Пустое сообщение", "message");
            JsonObject m = o("id", s.newId(), "message", text, "file", file, "type", "user", "user_id", id(c.user), "created_at", now());
            arr(c.user, "_support_messages").add(m);
            return ok(m);
        });
        // The speed test: the server of the caller's region, and a test file to download from it.
        s.route("GET", "/api/v1/speedtest/server", OPTIONAL, c -> ok(o("region", "local",
                "ip", c.ex.getRemoteAddress().getAddress().getHostAddress(), "server", "stub " + s.baseUrl())));
        s.route("GET", "/api/v1/speedtest/download", NONE, c -> {
            if (!"local".equals(c.s("region"))) throw fail(404, "Не найдено");
            return new Raw("application/octet-stream", new byte[1 << 20]);
        });
}

    /** A user as others see it (User): no contacts, the followers counted. */
    static JsonObject userDto(StubServer s, JsonObject u) {
        int followers = (int) list(s.arr("users")).stream().filter(f -> hasInt(f, "_follows", id(u))).count();
        return o("id", id(u), "uid", "u" + id(u), "name", str(u, "name"), "is_gold", BillingRoutes.premiumUntil(u) != null,
                "karma", num(u, "karma"), "followers_count", followers, "view_count", num(u, "view_count"));
    }

    /** The parts of a multipart/form-data body by name: {filename, text}. */
    static java.util.Map<String, String[]> multipart(Ctx c, String body) {
        java.util.Map<String, String[]> out = new java.util.HashMap<>();
        String type = c.ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/") || !type.contains("boundary=")) return out;
        for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (split < 0 || !name.find()) continue;
            String value = part.substring(split + 4);
            out.put(name.group(1), new String[] {name.group(3), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value});
        }
        return out;
    }
}
