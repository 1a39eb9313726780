/*
 * STAND-IN, part of the stub server (see StubServer): sign-in routes. Password, phone-code, QR and
 * device-limit-token login, registration with a confirmation code, password reset, token refresh,
 * the current user and logout.
 */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class AuthRoutes {
    private AuthRoutes() {}

    static void register(StubServer s) {
        s.route("POST", "/api/v1/login", NONE, c -> {
            JsonObject u = s.userByLogin(c.s("login"));
            if (u == null || str(u, "password") == null || !str(u, "password").equals(c.s("password")))
                throw fail(422, "Неверный логин или пароль", "login");
            if (str(u, "_confirm_code") != null) throw fail(412, "Аккаунт не подтверждён");
            return s.login(u, c, false);
        });

        // Without "code" this sends a code to the phone and answers 422 with errors.code;
        // with the code (here or at /login/confirm-code) it signs in, creating the user if new.
        s.route("POST", "/api/v1/login/phone", NONE, c -> {
            String phone = c.s("phone");
            if (phone == null || key(phone).length() < 10) throw fail(422, "Неверный номер телефона", "phone");
            if (c.s("code") == null || c.s("code").isBlank()) {
                s.loginCodes.put(key(phone), s.sendCode(phone, "login"));
                throw fail(422, "Код отправлен на " + key(phone), "code");
            }
            return confirm(s, c, phone, c.s("code"));
        });

        s.route("POST", "/api/v1/login/confirm-code", NONE, c -> confirm(s, c, c.s("login"), c.s("code")));

        // A QR code confirmed by a phone (StubServer.confirmQr or GET its url), or a device-limit token
        // once enough devices were removed.
        s.route("POST", "/api/v1/login/token", NONE, c -> {
            String token = String.valueOf(c.s("token"));
            Integer limited = s.limitTokens.get(token);
            if (limited != null) return s.login(s.user(limited), c, false);
            JsonObject qr = find(s.arr("qr_codes"), q -> token.equals(str(q, "code")));
            if (qr == null || parseTime(str(qr, "expires_at")) < System.currentTimeMillis())
                throw fail(404, "Код недействителен");
            if (!qr.has("user_id")) throw fail(422, "Код ещё не подтверждён");
            s.arr("qr_codes").remove(qr);
            return s.login(s.user(num(qr, "user_id")), c, false);
        });

        // Google sign-in: an ID token a test registered with StubServer.googleAccount signs in that
        // e-mail (a new one gets a user); any other token is refused.
        s.route("POST", "/api/v1/login/google", NONE, c -> {
            String email = s.googleTokens.get(String.valueOf(c.s("id_token")));
            if (email == null) throw fail(422, "Недействительный токен Google", "id_token");
            JsonObject u = s.userByLogin(email);
            if (u == null) {
                u = o("id", s.newId(), "name", email, "email", email, "balance", 0, "devices", new JsonArray());
                arr(u, "profiles").add(o("id", s.newId(), "name", email));
                s.arr("users").add(u);
                return s.login(u, c, true);
            }
            return s.login(u, c, false);
        });

        s.route("GET", "/api/v1/login/qr-code", NONE, c -> {
            String code = String.valueOf(100000 + s.random.nextInt(900000));
            int timeout = 120;
            s.arr("qr_codes").add(o("code", code, "expires_at", time(System.currentTimeMillis() + timeout * 1000L)));
            log("QR login code " + code);
            return ok(o("code", code, "url", "{base}/qr/" + code, "qr_code_url", "{base}/qr/" + code,
                    "image", pngBase64(code), "timeout", timeout));
        });

        // What a phone does when it scans the code: the first seeded user confirms it.
        s.route("GET", "/qr/{}", NONE, c -> {
            JsonObject qr = need(find(s.arr("qr_codes"), q -> c.seg.get(0).equals(str(q, "code"))));
            qr.addProperty("user_id", id(s.arr("users").get(0).getAsJsonObject()));
            return ok(null);
        });

        s.route("GET", "/api/v1/login/refresh-api-token", NONE, c -> {
            Token old = s.refresh.remove(String.valueOf(c.s("api_refresh_token")));
            if (old == null || s.user(old.user) == null) throw fail(404, "Refresh token not found");
            s.access.values().remove(old);
            Token t = new Token();
            t.user = old.user;
            t.device = old.device;
            t.expires = System.currentTimeMillis() + s.tokenTtlMs;
            t.refresh = "r-" + Long.toHexString(s.random.nextLong());
            String api = "a-" + Long.toHexString(s.random.nextLong());
            s.access.put(api, t);
            s.refresh.put(t.refresh, t);
            return ok(o("api_token", api, "api_refresh_token", t.refresh, "is_new", false));
        });

        s.route("POST", "/api/v1/register", NONE, c -> {
            JsonObject errors = new JsonObject();
            String name = c.s("name"), email = c.s("email"), phone = c.s("phone"), password = c.s("password");
            if (name == null || name.isBlank()) errors.add("name", tree(List.of("Укажите имя")));
            if (password == null || password.length() < 6) errors.add("password", tree(List.of("Пароль не короче 6 символов")));
            boolean hasEmail = email != null && !email.isBlank(), hasPhone = phone != null && !phone.isBlank();
            if (!hasEmail && !hasPhone) errors.add("email", tree(List.of("Укажите email или телефон")));
            if (hasEmail && s.userByLogin(email) != null) errors.add("email", tree(List.of("Этот email уже занят")));
            if (hasPhone && s.userByLogin(phone) != null) errors.add("phone", tree(List.of("Этот телефон уже занят")));
            if (errors.size() > 0) {
                JsonObject b = err("Проверьте введённые данные");
                b.add("errors", errors);
                throw new Fail(422, b);
            }
            JsonObject u = o("id", s.newId(), "name", name, "email", hasEmail ? email : null,
                    "phone", hasPhone ? key(phone) : null, "password", password, "balance", 0, "country_id", c.i("country_id"),
                    "profiles", new JsonArray(), "devices", new JsonArray());
            arr(u, "profiles").add(o("id", s.newId(), "name", name));
            u.addProperty("_confirm_code", s.sendCode(hasEmail ? email : phone, "registration"));
            s.arr("users").add(u);
            JsonObject b = ok(null);
            b.addProperty("message", "Код подтверждения отправлен");
            return b;
        });

        s.route("POST", "/api/v1/password/email", NONE, c -> {
            JsonObject u = s.userByLogin(c.s("email"));
            if (u == null || str(u, "email") == null) {
                JsonObject b = err("Пользователь с таким email не найден");
                b.addProperty("result", "error");
                throw new Fail(422, b);
            }
            u.addProperty("_reset_token", s.sendCode(str(u, "email"), "password reset"));
            // The same code signs in at /login/confirm-code (sign-in by an e-mail code).
            s.loginCodes.put(key(str(u, "email")), str(u, "_reset_token"));
            return ok(o("success", true, "result", "ok", "message", "Код для сброса пароля отправлен"));
        });

        // The body is PasswordResetRequestDto (email, token, password, password_confirmation); the
        // answer is a bare PasswordResetResponse.
        s.route("POST", "/api/v1/password/reset", NONE, c -> {
            JsonObject u = s.userByLogin(c.s("email"));
            String message = null;
            if (u == null || str(u, "_reset_token") == null || !str(u, "_reset_token").equals(c.s("token")))
                message = "Неверный код сброса";
            else if (c.s("password") == null || c.s("password").length() < 6) message = "Пароль не короче 6 символов";
            else if (!c.s("password").equals(c.s("password_confirmation"))) message = "Пароли не совпадают";
            if (message != null) {
                JsonObject b = err(message);
                b.addProperty("result", "error");
                throw new Fail(422, b);
            }
            u.addProperty("password", c.s("password"));
            u.remove("_reset_token");
            return o("success", true, "result", "success", "message", "Пароль изменён");
        });

        s.route("GET", "/api/v1/user/me", USER, c -> {
            JsonObject u = c.user, d = find(arr(u, "devices"), x -> c.device.equals(str(x, "_uid")));
            String until = BillingRoutes.premiumUntil(u);
            JsonObject meta = o("birthday", str(u, "birthday"), "sex", str(u, "sex"), "pincode", str(u, "pincode"),
                    "is_age_confirm", str(u, "is_age_confirm"));
            return ok(o("id", id(u), "name", str(u, "name"), "email", str(u, "email"), "phone", str(u, "phone"),
                    "balance", u.get("balance"), "balance_currency", "UZS", "device", d == null ? null : s.deviceDto(u, d),
                    "has_password", str(u, "password") != null, "payment_enabled", true, "meta", meta,
                    "uid", "u" + id(u), "profiles_count", arr(u, "profiles").size(),
                    "is_premium", until != null, "premium_until", until));
        });

        s.route("POST", "/api/v1/logout", USER, c -> {
            s.revoke(id(c.user), c.device);
            arr(c.user, "devices").remove(find(arr(c.user, "devices"), x -> c.device.equals(str(x, "_uid"))));
            return ok(null);
        });

        s.route("GET", "/api/v1/auth/devices", NONE, c -> {
            JsonObject u = limitUser(s, c);
            JsonArray out = new JsonArray();
            list(arr(u, "devices")).forEach(d -> out.add(s.deviceDto(u, d)));
            return ok(out);
        });

        s.route("POST", "/api/v1/auth/remove-devices", NONE, c -> {
            JsonObject u = limitUser(s, c);
            List<String> ids = c.all("devices[]");
            list(arr(u, "devices")).stream().filter(d -> ids.contains(str(d, "id"))).forEach(d -> {
                arr(u, "devices").remove(d);
                s.revoke(id(u), str(d, "_uid"));
            });
            return ok(null);
        });
    }

    static JsonObject limitUser(StubServer s, Ctx c) {
        Integer id = s.limitTokens.get(String.valueOf(c.s("token")));
        if (id == null) throw fail(404, "Токен недействителен");
        return need(s.user(id));
    }

    /** Checks a login or registration code for a phone or email; signs in (a new phone gets a user). */
    static Object confirm(StubServer s, Ctx c, String login, String code) {
        if (login == null || code == null) throw fail(422, "Введите код", "code");
        JsonObject u = s.userByLogin(login);
        String expected = u != null && str(u, "_confirm_code") != null ? str(u, "_confirm_code") : s.loginCodes.get(key(login));
        if (expected == null || !expected.equals(code.trim())) throw fail(422, "Неверный код", "code");
        s.loginCodes.remove(key(login));
        boolean isNew = u == null || str(u, "_confirm_code") != null;
        if (u == null) {
            u = o("id", s.newId(), "phone", key(login), "balance", 0, "devices", new JsonArray());
            arr(u, "profiles").add(o("id", s.newId(), "name", "Профиль"));
            s.arr("users").add(u);
        }
        u.remove("_confirm_code");
        return s.login(u, c, isNew);
    }
}
