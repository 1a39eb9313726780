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
}
}
