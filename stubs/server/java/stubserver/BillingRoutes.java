/*
 * STAND-IN, part of the stub server (see StubServer): billing routes. Cards (add, verify by code,
 * pay, destroy, hosted bind), payments (requires_otp, qr_image or checkout_url by payment system
 * type, the wallet in payment_method before payment_system; status polling; cancel; 409 on a conflicting open payment), balance, vouchers,
 * subscriptions, region packages and payment systems. No money moves anywhere.
 */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class BillingRoutes {
    private BillingRoutes() {}

    static void register(StubServer s) {
        // ---- packages, payment systems, subscriptions ----
        s.route("GET", "/api/v1/user/packages2", OPTIONAL, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : list(s.arr("packages"))) {
                String platform = str(p.getAsJsonObject("package").getAsJsonObject("tags"), "platform");
                if (c.s("platform") == null || platform == null || platform.equals(c.s("platform"))) out.add(p);
            }
            return ok(out, o("pincode", c.user == null ? null : str(c.user, "pincode")));
        });

        s.route("GET", "/api/v1/user/payment-systems", OPTIONAL, c -> {
            JsonObject ps = s.db.getAsJsonObject("payment_systems").deepCopy();
            if (c.i("support_card", 1) == 0) list(ps.getAsJsonArray("systems")).stream()
                    .filter(x -> "card".equals(str(x, "type"))).forEach(ps.getAsJsonArray("systems")::remove);
            return ok(ps);
        });

        s.route("GET", "/api/v1/user/subscriptions", USER, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject sub : list(arr(c.user, "subscriptions")))
                if (c.flag("with_expired") || parseTime(str(sub, "expired_at")) > System.currentTimeMillis()) out.add(subscriptionDto(s, sub));
            return ok(out);
        });

        s.route("POST", "/api/v1/subscription/cancel", USER, c -> {
            JsonObject sub = need(byId(arr(c.user, "subscriptions"), c.i("subscription_id", 0)));
            sub.addProperty("auto_renew", false);
            return ok(autoRenewDto(sub, "Автопродление отключено"));
        });

        s.route("POST", "/api/v1/subscription/change-auto-renew/{}", USER, c -> {
            JsonObject sub = need(byId(arr(c.user, "subscriptions"), c.seg(0)));
            s.checkPin(c.user, c.s("pincode"));
            if (c.i("auto_renew") != null) sub.addProperty("auto_renew", c.i("auto_renew") != 0);
            return ok(autoRenewDto(sub, bool(sub, "auto_renew") ? "Автопродление включено" : "Автопродление отключено"));
        });

        // ---- vouchers ----
        s.route("POST", "/api/v1/voucher/check-discount", USER, c -> ok(voucherDto(s, voucher(s, c.s("code")))));

        s.route("POST", "/api/v1/voucher/activate", USER, c -> {
            JsonObject v = voucher(s, c.s("code"));
            if (!"subscription".equals(str(v, "type"))) throw fail(422, "Этот промокод действует только при оплате");
            for (JsonElement service : arr(v, "services")) extend(s, c.user, service.getAsInt(), num(v, "period"), false);
            v.addProperty("used_at", now());
            v.addProperty("_user", id(c.user));
            s.notifyUser(c.user, "Ваучер активирован", "Подписка продлена на " + num(v, "period") + " дн.");
            return ok(null);
        });

        // ---- cards ----
        s.route("GET", "/api/v1/cards", USER, c -> {
            JsonArray out = new JsonArray();
            list(arr(c.user, "cards")).forEach(x -> out.add(pub(x)));
            return ok(out);
        });

        s.route("POST", "/api/v1/card/add", USER, c -> {
            String number = String.valueOf(c.s("number")).replaceAll("\\D", ""), expire = String.valueOf(c.s("expire")).replaceAll("\\D", "");
            if (number.length() != 16) throw fail(422, "Неверный номер карты");
            if (expire.length() != 4 || Integer.parseInt(expire.substring(0, 2)) > 12) throw fail(422, "Неверный срок действия");
            String masked = number.substring(0, 4) + " **** **** " + number.substring(12);
            if (find(arr(c.user, "cards"), x -> masked.equals(str(x, "number")) && bool(x, "is_verified")) != null)
                throw fail(422, "Эта карта уже добавлена");
            String type = number.startsWith("8600") ? "uzcard" : number.startsWith("9860") ? "humo" : number.startsWith("4") ? "visa" : "mastercard";
            JsonObject card = o("id", s.newId(), "type", type, "number", masked, "expire", expire.substring(0, 2) + "/" + expire.substring(2),
                    "is_default", false, "is_verified", false, "_payment_system", c.s("payment_system"));
            arr(c.user, "cards").add(card);
            return ok(sendCardCode(s, c.user, card), null);
        });

        s.route("POST", "/api/v1/card/resend-code/{}", USER, c -> {
            JsonObject card = need(byId(arr(c.user, "cards"), c.seg(0)));
            if (bool(card, "is_verified")) throw fail(422, "Карта уже подтверждена");
            return ok(sendCardCode(s, c.user, card), null);
        });

        s.route("POST", "/api/v1/card/verify/{}", USER, c -> {
            JsonObject card = need(byId(arr(c.user, "cards"), c.seg(0)));
            if (!String.valueOf(str(card, "_otp")).equals(c.s("code"))) throw fail(422, "Неверный код подтверждения");
            card.remove("_otp");
            card.addProperty("is_verified", true);
            if (find(arr(c.user, "cards"), x -> bool(x, "is_default")) == null) card.addProperty("is_default", true);
            return ok(o("card", pub(card), "message", "Карта подтверждена"));
        });

        s.route("POST", "/api/v1/card/destroy/{}", USER, c -> {
            arr(c.user, "cards").remove(need(byId(arr(c.user, "cards"), c.seg(0))));
            return ok(null);
        });

        // The hosted form binds a card on its own: the second status poll finds it bound.
        s.route("POST", "/api/v1/card/hosted-bind", USER, c -> {
            int id = s.newId();
            JsonObject bind = o("id", id, "status", "pending", "session_id", UUID.randomUUID().toString(),
                    "form_url", "{base}/card-form/" + id, "retry_after_ms", 1000,
                    "expires_at", time(System.currentTimeMillis() + 600_000), "_polls", 0);
            arr(c.user, "card_binds").add(bind);
            return ok(pub(bind));
        });

        s.route("GET", "/api/v1/card/bind-status/{}", USER, c -> {
            JsonObject bind = need(byId(arr(c.user, "card_binds"), c.seg(0)));
            bind.addProperty("_polls", num(bind, "_polls") + 1);
            if ("pending".equals(str(bind, "status")) && num(bind, "_polls") >= 2) {
                JsonObject card = o("id", s.newId(), "type", "uzcard", "number", "8600 **** **** " + (1000 + s.random.nextInt(9000)),
                        "expire", "12/30", "is_default", find(arr(c.user, "cards"), x -> bool(x, "is_default")) == null, "is_verified", true);
                arr(c.user, "cards").add(card);
                bind.addProperty("status", "success");
                bind.addProperty("card_id", id(card));
                bind.remove("retry_after_ms");
            }
            return ok(pub(bind));
        });

        s.route("POST", "/api/v1/card/pay/{}", USER, c -> {
            JsonObject card = need(byId(arr(c.user, "cards"), c.seg(0)));
            JsonObject pkg = c.i("package_region_id") != null ? byId(s.arr("packages"), c.i("package_region_id"))
                    : c.i("package_id") != null ? packageById(s, c.i("package_id")) : null;
            Integer period = c.i("period_days");
            if (pkg != null && period == null && c.i("package_region_offer_id") != null)
                period = num(need(byId(pkg.getAsJsonArray("offers"), c.i("package_region_offer_id"))), "period");
            JsonObject p = create(s, c, pkg, period == null ? 30 : period, String.valueOf(card.has("_payment_system") ? str(card, "_payment_system") : "multicard"),
                    id(card), false, false, false, null, false, pkg == null ? c.i("amount", 0) : null);
            return ok(o("status", str(p, "status"), "payment_id", id(p), "requires_otp", bool(p, "requires_otp"),
                    "transaction_id", "t-" + id(p), "message", "Код подтверждения отправлен"));
        });

        // ---- payments ----
        s.route("POST", "/api/v1/payment/create", USER, c -> {
            JsonObject pkg = need(packageById(s, c.i("package_id", 0)));
            JsonObject p = create(s, c, pkg, c.i("period_days", 30), String.valueOf(c.s("payment_method") != null && !c.s("payment_method").isBlank() ? c.s("payment_method") : c.s("payment_system")), c.i("card_id"),
                    c.flag("use_balance"), c.flag("use_partial_balance"), c.flag("as_voucher"), c.s("voucher_code"), c.flag("auto_renew"), null);
            return ok(paymentDto(s, c.user, p));
        });

        s.route("POST", "/api/v1/payment/confirm-otp", USER, c -> {
            JsonObject p = payment(s, c, c.i("payment_id", 0));
            if (!"pending".equals(str(p, "status")) || !bool(p, "requires_otp")) throw fail(422, "Платёж не ожидает подтверждения");
            if (!String.valueOf(str(p, "_otp")).equals(c.s("otp"))) throw fail(422, "Неверный код подтверждения");
            succeed(s, c.user, p);
            return ok(paymentDto(s, c.user, p));
        });

        s.route("GET", "/api/v1/payment/{}", USER, c -> {
            JsonObject p = payment(s, c, c.seg(0));
            p.addProperty("_polls", num(p, "_polls") + 1);
            if ("pending".equals(str(p, "status")) && !bool(p, "requires_otp") && num(p, "_polls") >= 2) succeed(s, c.user, p);
            return ok(paymentDto(s, c.user, p));
        });

        s.route("POST", "/api/v1/payment/{}/cancel", USER, c -> {
            JsonObject p = payment(s, c, c.seg(0));
            if ("pending".equals(str(p, "status"))) {
                p.addProperty("status", "canceled");
                p.addProperty("_reason", c.s("reason"));
            }
            return ok(o("payment_id", id(p), "status", str(p, "status"), "reconciliation_required", false));
        });

        // The page behind checkout_url: opening it pays the payment.
        s.route("GET", "/checkout/{}", NONE, c -> {
            JsonObject p = need(byId(s.arr("payments"), c.seg(0)));
            if ("pending".equals(str(p, "status"))) succeed(s, s.user(num(p, "_user")), p);
            return ok(null);
        });

        // The page behind a hosted bind's form_url: the form binds the card on its own (see bind-status).
        s.route("GET", "/card-form/{}", NONE, c -> ok(null));
    }

    static JsonObject packageById(StubServer s, int id) {
        return find(s.arr("packages"), p -> num(p, "package_id") == id || id(p) == id);
    }

    static int serviceOf(JsonObject pkg) { return num(pkg.getAsJsonObject("package"), "service_id"); }

    static JsonObject service(StubServer s, int id) {
        for (JsonObject p : list(s.arr("packages"))) if (serviceOf(p) == id) return p.getAsJsonObject("package").getAsJsonObject("service");
        return o("id", id);
    }

    static JsonObject payment(StubServer s, Ctx c, int id) {
        return need(find(s.arr("payments"), p -> id(p) == id && num(p, "_user") == id(c.user)));
    }

    static JsonObject sendCardCode(StubServer s, JsonObject u, JsonObject card) {
        String phone = str(u, "phone") != null ? str(u, "phone") : str(u, "email");
        card.addProperty("_otp", s.sendCode(phone, "card " + id(card)));
        String masked = phone.length() > 6 ? phone.substring(0, 6) + "***" + phone.substring(phone.length() - 2) : phone;
        return o("card", pub(card), "code", o("sent", true, "phone", masked, "wait_ms", 60000));
    }

    static JsonObject voucher(StubServer s, String code) {
        JsonObject v = find(s.arr("vouchers"), x -> String.valueOf(str(x, "code")).equalsIgnoreCase(String.valueOf(code).trim()));
        if (v == null) throw fail(422, "Промокод не найден");
        if (str(v, "used_at") != null) throw fail(422, "Промокод уже использован");
        if (str(v, "expired_at") != null && parseTime(str(v, "expired_at")) < System.currentTimeMillis()) throw fail(422, "Срок действия промокода истёк");
        return v;
    }

    static JsonObject voucherDto(StubServer s, JsonObject v) {
        JsonObject out = pub(v);
        JsonArray services = new JsonArray();
        for (JsonElement id : arr(v, "services")) services.add(service(s, id.getAsInt()));
        out.add("services_objects", services);
        return out;
    }

    /** Creates a pending payment (or a paid one when the balance covers it); 409 when one is open. */
    static JsonObject create(StubServer s, Ctx c, JsonObject pkg, int period, String system, Integer cardId, boolean useBalance,
                             boolean partial, boolean asVoucher, String voucherCode, boolean autoRenew, Integer fixedAmount) {
        JsonObject u = c.user;
        int amount;
        if (fixedAmount != null) amount = fixedAmount;
        else {
            JsonObject periods = pkg.getAsJsonObject("package").getAsJsonObject("periods");
            if (!periods.has(String.valueOf(period))) throw fail(422, "Нет такого периода оплаты");
            amount = (int) periods.get(String.valueOf(period)).getAsDouble();
        }
        JsonObject open = find(s.arr("payments"), p -> num(p, "_user") == id(u) && "pending".equals(str(p, "status")));
        if (open != null) {
            JsonObject data = paymentDto(s, u, open);
            data.addProperty("conflict_type", "pending_payment");
            data.addProperty("same_request", num(open, "_package") == (pkg == null ? 0 : id(pkg)) && num(open, "_period") == period
                    && system.equals(str(open, "payment_system")));
            JsonObject b = err("У вас есть незавершённый платёж");
            b.add("data", data);
            throw new Fail(409, b);
        }
        if (voucherCode != null && !voucherCode.isBlank()) {
            JsonObject v = voucher(s, voucherCode);
            if (!"discount".equals(str(v, "type")) || pkg == null || !hasInt(v, "services", serviceOf(pkg)))
                throw fail(422, "Промокод не подходит к этому пакету");
            amount -= amount * num(v, "discount") / 100;
        }
        if (amount <= 0) throw fail(422, "Неверная сумма");
        int balance = num(u, "balance");
        JsonObject p = o("id", s.newId(), "status", "pending", "purpose", asVoucher ? "voucher" : pkg == null ? "balance" : "subscription",
                "payment_system", system, "total_amount", amount, "balance_amount", 0, "provider_amount", amount,
                "_user", id(u), "_package", pkg == null ? 0 : id(pkg), "_period", period, "_auto_renew", autoRenew, "_polls", 0, "_voucher", voucherCode);
        s.arr("payments").add(p);
        if (useBalance && balance >= amount) {
            p.addProperty("payment_system", "balance");
            p.addProperty("balance_amount", amount);
            p.addProperty("provider_amount", 0);
            succeed(s, u, p);
            return p;
        }
        if (partial && balance > 0) {
            p.addProperty("balance_amount", Math.min(balance, amount));
            p.addProperty("provider_amount", amount - Math.min(balance, amount));
        }
        JsonObject ps = find(s.db.getAsJsonObject("payment_systems").getAsJsonArray("systems"), x -> system.equals(str(x, "name")));
        if (ps == null) {
            s.arr("payments").remove(p);
            throw fail(422, "Неизвестная платёжная система");
        }
        // A wallet (payment_method) answers with a QR when include_qr is asked and it offers one ("qr": true).
        switch (c.flag("include_qr") && bool(ps, "qr") ? "qr" : String.valueOf(str(ps, "type"))) {
            case "card" -> {
                JsonObject card = cardId == null ? null : byId(arr(u, "cards"), cardId);
                if (card == null || !bool(card, "is_verified")) {
                    s.arr("payments").remove(p);
                    throw fail(422, "Выберите подтверждённую карту");
                }
                p.addProperty("requires_otp", true);
                p.addProperty("_otp", s.sendCode(str(u, "phone") != null ? str(u, "phone") : str(u, "email"), "payment " + id(p)));
            }
            case "qr" -> p.addProperty("qr_image", pngBase64("payment-" + id(p)));
            default -> p.addProperty("checkout_url", "{base}/checkout/" + id(p));
        }
        p.addProperty("expires_at", time(System.currentTimeMillis() + 900_000));
        return p;
    }

    /** Marks a payment paid: takes the balance part, then extends the subscription, buys a voucher or tops up. */
    static void succeed(StubServer s, JsonObject u, JsonObject p) {
        p.addProperty("status", "success");
        JsonObject v = find(s.arr("vouchers"), x -> String.valueOf(str(x, "code")).equalsIgnoreCase(String.valueOf(str(p, "_voucher")).trim()));
        if (v != null) v.addProperty("used_at", now());
        u.addProperty("balance", num(u, "balance") - num(p, "balance_amount"));
        JsonObject pkg = byId(s.arr("packages"), num(p, "_package"));
        switch (String.valueOf(str(p, "purpose"))) {
            case "balance" -> u.addProperty("balance", num(u, "balance") + num(p, "provider_amount"));
            case "voucher" -> {
                String code = "V" + (100000 + s.random.nextInt(900000));
                s.arr("vouchers").add(o("id", s.newId(), "code", code, "services", new int[]{serviceOf(pkg)},
                        "period", num(p, "_period"), "discount", 0, "type", "subscription", "_buyer", id(u)));
                s.notifyUser(u, "Ваучер куплен", "Код ваучера: " + code);
            }
            default -> {
                JsonObject sub = extend(s, u, serviceOf(pkg), num(p, "_period"), bool(p, "_auto_renew"));
                p.addProperty("_subscription", id(sub));
                s.notifyUser(u, "Подписка оформлена", "Подписка действует до " + str(sub, "expired_at"));
            }
        }
    }

    /** Adds days to the user's subscription of a service (from now when it has expired). */
    static JsonObject extend(StubServer s, JsonObject u, int serviceId, int days, boolean autoRenew) {
        JsonObject sub = find(arr(u, "subscriptions"), x -> num(x, "service_id") == serviceId);
        if (sub == null) arr(u, "subscriptions").add(sub = o("id", s.newId(), "service_id", serviceId));
        long from = Math.max(System.currentTimeMillis(), parseTime(String.valueOf(str(sub, "expired_at"))));
        sub.addProperty("expired_at", time(from + days * 86_400_000L));
        sub.addProperty("auto_renew", autoRenew || bool(sub, "auto_renew"));
        return sub;
    }

    static JsonObject subscriptionDto(StubServer s, JsonObject sub) {
        return o("id", id(sub), "auto_renew", bool(sub, "auto_renew"), "expired_at", str(sub, "expired_at"),
                "service", service(s, num(sub, "service_id")));
    }

    static JsonObject autoRenewDto(JsonObject sub, String message) {
        return o("subscription_id", id(sub), "service_id", num(sub, "service_id"), "is_auto_renew", bool(sub, "auto_renew"),
                "expired_at", str(sub, "expired_at"), "message", message);
    }

    /** PaymentCreateDto / PaymentStatusDto (the latter reads id and subscription). */
    static JsonObject paymentDto(StubServer s, JsonObject u, JsonObject p) {
        JsonObject out = pub(p);
        out.addProperty("payment_id", id(p));
        JsonObject sub = byId(arr(u, "subscriptions"), num(p, "_subscription"));
        if (sub != null) out.add("subscription", subscriptionDto(s, sub));
        return out;
    }

    /** The latest expiry among the user's running subscriptions, or null. */
    static String premiumUntil(JsonObject u) {
        String best = null;
        for (JsonObject sub : list(arr(u, "subscriptions"))) {
            String at = str(sub, "expired_at");
            if (parseTime(at) > System.currentTimeMillis() && (best == null || parseTime(at) > parseTime(best))) best = at;
        }
        return best;
    }

    static boolean hasService(JsonObject u, int serviceId) {
        JsonObject sub = find(arr(u, "subscriptions"), x -> num(x, "service_id") == serviceId);
        return sub != null && parseTime(str(sub, "expired_at")) > System.currentTimeMillis();
    }
}
