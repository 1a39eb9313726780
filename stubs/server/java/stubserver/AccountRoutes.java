/*
 * STAND-IN, part of the stub server (see StubServer): account routes. Profiles with age limits,
 * the account PIN, user data, account deletion, devices, watchlists, notifications (user and
 * global, html or plain) and search history.
 */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class AccountRoutes {
    private AccountRoutes() {}

    static void register(StubServer s) {
        // ---- profiles and PIN ----
        s.route("GET", "/api/v1/profiles", USER, c -> {
            JsonArray out = new JsonArray();
            list(arr(c.user, "profiles")).forEach(p -> out.add(profileDto(c.user, p)));
            return ok(out);
        });

        s.route("POST", "/api/v1/profile/create", USER, c -> {
            if (arr(c.user, "profiles").size() >= 5) throw fail(422, "Можно создать не больше 5 профилей", "name");
            JsonObject p = o("id", s.newId());
            edit(p, c);
            arr(c.user, "profiles").add(p);
            return ok(profileDto(c.user, p));
        });

        s.route("POST", "/api/v1/profile/edit/{}", USER, c -> {
            JsonObject p = need(s.profile(c.user, c.seg(0)));
            edit(p, c);
            return ok(profileDto(c.user, p));
        });

        s.route("POST", "/api/v1/profile/destroy/{}", USER, c -> {
            JsonObject p = need(s.profile(c.user, c.seg(0)));
            if (arr(c.user, "profiles").size() == 1) throw fail(422, "Нельзя удалить последний профиль");
            arr(c.user, "profiles").remove(p);
            list(arr(c.user, "devices")).forEach(d -> { if (num(d, "profile_id") == id(p)) d.remove("profile_id"); });
            return ok(null);
        });

        s.route("POST", "/api/v1/device/set-profile/{}", USER, c -> {
            JsonObject p = need(s.profile(c.user, c.seg(0)));
            need(find(arr(c.user, "devices"), x -> c.device.equals(str(x, "_uid")))).addProperty("profile_id", id(p));
            return ok(null);
        });

        // A pincode sets the PIN, none removes it; reset_profiles=1 also clears the profiles' PINs.
        s.route("POST", "/api/v1/user/reset-pincode", USER, c -> {
            String pin = c.s("pincode");
            if (pin != null && !pin.matches("\\d{4}")) throw fail(422, "PIN-код должен состоять из 4 цифр", "pincode");
            if (pin == null) c.user.remove("pincode");
            else c.user.addProperty("pincode", pin);
            return ok(o("pincode", pin, "profiles_pincode_reset", c.flag("reset_profiles"),
                    "message", pin == null ? "PIN-код удалён" : "PIN-код сохранён"));
        });

        s.route("POST", "/api/v1/user/self-destroy", USER, c -> {
            s.checkPin(c.user, c.s("pincode"));
            s.revoke(id(c.user), null);
            s.arr("users").remove(c.user);
            return ok(null);
        });

        // The fields come in the query string; each one is stored on the user.
        s.route("POST", "/api/v1/user/data", USER, c -> {
            Map<String, String> data = new LinkedHashMap<>();
            c.p.forEach((k, v) -> {
                if (!List.of("id", "password", "pincode", "balance", "device_limit").contains(k) && !k.startsWith("_") && !(c.user.get(k) instanceof JsonArray)) {
                    c.user.addProperty(k, v.get(0));
                    data.put(k, v.get(0));
                }
            });
            return ok(data);
        });

        // ---- devices ----
        s.route("GET", "/api/v1/user/devices", USER, c -> {
            JsonArray out = new JsonArray();
            list(arr(c.user, "devices")).forEach(d -> out.add(s.deviceDto(c.user, d)));
            JsonObject mine = find(arr(c.user, "devices"), x -> c.device.equals(str(x, "_uid")));
            return ok(out, o("device_id", mine == null ? null : Integer.valueOf(str(mine, "id")), "pincode", str(c.user, "pincode")));
        });

        s.route("POST", "/api/v1/user/remove-devices", USER, c -> {
            s.checkPin(c.user, c.s("pincode"));
            List<String> ids = c.all("devices[]");
            list(arr(c.user, "devices")).stream().filter(d -> ids.contains(str(d, "id"))).forEach(d -> {
                arr(c.user, "devices").remove(d);
                s.revoke(id(c.user), str(d, "_uid"));
            });
            return ok(null);
        });

        // ---- watchlists ----
        // Another user's lists show only when public; profile_id keeps the lists of that profile
        // and those of no profile.
        s.route("GET", "/api/v1/watchlists/{}", OPTIONAL, c -> {
            JsonObject owner = need(s.user(c.seg(0)));
            boolean mine = owner == c.user;
            Integer profile = c.i("profile_id");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject w : list(arr(owner, "watchlists"))) {
                if (!mine && num(w, "is_public") == 0) continue;
                if (profile != null && w.has("profile_id") && num(w, "profile_id") != profile) continue;
                out.add(watchlistDto(s, w, c));
            }
            return paged(c, out);
        });

        s.route("POST", "/api/v1/watchlist/edit", USER, c -> {
            String title = c.s("title");
            if (title == null || title.isBlank()) throw fail(422, "Введите название", "title");
            JsonObject w = o("id", s.newId(), "title", title.trim(), "is_public", c.i("is_public", 0),
                    "is_temp", c.i("is_temp", 0), "profile_id", c.i("profile_id"), "movies", new JsonArray());
            arr(c.user, "watchlists").add(w);
            return ok(watchlistDto(s, w, c));
        });

        s.route("POST", "/api/v1/watchlist/destroy/{}", USER, c -> {
            arr(c.user, "watchlists").remove(need(byId(arr(c.user, "watchlists"), c.seg(0))));
            return ok(null);
        });

        s.route("POST", "/api/v1/watchlist/add-movie/{}/{}", USER, c -> {
            JsonArray movies = arr(need(byId(arr(c.user, "watchlists"), c.seg(0))), "movies");
            int movie = id(need(byId(s.arr("movies"), c.seg(1))));
            if (!hasIn(movies, movie)) movies.add(movie);
            return ok(null);
        });

        s.route("POST", "/api/v1/watchlist/remove-movie/{}/{}", USER, c -> {
            JsonArray movies = arr(need(byId(arr(c.user, "watchlists"), c.seg(0))), "movies");
            for (int k = movies.size() - 1; k >= 0; k--) if (movies.get(k).getAsInt() == c.seg(1)) movies.remove(k);
            return ok(null);
        });

        s.route("GET", "/api/v1/watchlist/movies/{}", OPTIONAL, c -> {
            JsonObject w = null;
            for (JsonObject u : list(s.arr("users"))) {
                JsonObject x = byId(arr(u, "watchlists"), c.seg(0));
                if (x != null && (u == c.user || num(x, "is_public") != 0)) w = x;
            }
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement m : arr(need(w), "movies")) {
                JsonObject movie = byId(s.arr("movies"), m.getAsInt());
                if (movie != null && CatalogRoutes.ageOk(movie, c)) out.add(CatalogRoutes.movieDto(s, movie));
            }
            return paged(c, out);
        });

        // ---- notifications ----
        s.route("GET", "/api/v1/user/notifications", USER, c ->
                paged(c, notifications(arr(c.user, "notifications"), 1)));

        s.route("GET", "/api/v1/notifications", OPTIONAL, c ->
                paged(c, notifications(s.arr("notifications"), c.i("html", 0))));

        s.route("GET", "/api/v1/notification/{}", OPTIONAL, c -> {
            JsonObject n = need(find(s.arr("notifications"), x -> c.seg.get(0).equals(str(x, "id"))));
            return ok(notification(n, c.i("html", 0)));
        });

        s.route("GET", "/api/v1/user/notification/{}", USER, c -> {
            JsonObject n = need(find(arr(c.user, "notifications"), x -> c.seg.get(0).equals(str(x, "id"))));
            return ok(notification(n, 1));
        });

        // ---- search history, per user and profile ----
        s.route("GET", "/api/v1/search/history", USER, c -> ok(history(c.user, c.i("profile_id"))));

        s.route("PUT", "/api/v1/search/history", USER, c -> {
            Integer profile = c.i("profile_id");
            JsonArray all = arr(c.user, "search_history");
            if (c.json != null && c.json.has("entries")) for (JsonElement e : c.json.getAsJsonArray("entries")) {
                String term = str(e.getAsJsonObject(), "term"), at = str(e.getAsJsonObject(), "searched_at");
                if (term == null || term.isBlank()) continue;
                JsonObject old = find(all, x -> Objects.equals(intOrNull(x, "profile_id"), profile)
                        && str(x, "term").trim().equalsIgnoreCase(term.trim()));
                if (old == null) all.add(o("id", s.newId(), "term", term.trim(), "searched_at", at == null ? now() : at, "profile_id", profile));
                else if (at != null && parseTime(at) > parseTime(str(old, "searched_at"))) old.addProperty("searched_at", at);
            }
            return ok(history(c.user, profile));
        });

        s.route("DELETE", "/api/v1/search/history", USER, c -> {
            Integer profile = c.i("profile_id");
            JsonArray all = arr(c.user, "search_history");
            int before = all.size();
            list(all).stream().filter(x -> Objects.equals(intOrNull(x, "profile_id"), profile)).forEach(all::remove);
            return ok(o("success", true, "deleted", before - all.size()));
        });
    }

    static void edit(JsonObject p, Ctx c) {
        String name = c.s("name") != null ? c.s("name") : str(p, "name");
        if (name == null || name.isBlank()) throw fail(422, "Введите имя профиля", "name");
        Integer min = c.p.containsKey("min_age") ? c.i("min_age") : intOrNull(p, "min_age");
        Integer max = c.p.containsKey("max_age") ? c.i("max_age") : intOrNull(p, "max_age");
        if (min != null && max != null && min > max) throw fail(422, "Минимальный возраст больше максимального", "max_age");
        p.addProperty("name", name.trim());
        p.addProperty("min_age", min);
        p.addProperty("max_age", max);
        if (c.i("is_age_confirm") != null) p.addProperty("is_age_confirm", c.i("is_age_confirm"));
    }

    static boolean hasIn(JsonArray a, int v) {
        for (JsonElement e : a) if (e.getAsInt() == v) return true;
        return false;
    }

    static JsonObject watchlistDto(StubServer s, JsonObject w, Ctx c) {
        List<JsonObject> movies = new ArrayList<>();
        for (JsonElement m : arr(w, "movies")) {
            JsonObject movie = byId(s.arr("movies"), m.getAsInt());
            if (movie != null && CatalogRoutes.ageOk(movie, c)) movies.add(movie);
        }
        Integer has = c.i("movie_id");
        return o("id", id(w), "title", str(w, "title"), "movies_count", movies.size(),
                "poster", movies.isEmpty() ? null : movies.get(0).get("poster"),
                "has_movie", has == null ? null : hasIn(arr(w, "movies"), has));
    }

    /** Newest first; html=0 strips the tags from the message. */
    static List<JsonElement> notifications(JsonArray all, int html) {
        List<JsonObject> l = list(all);
        l.sort(Comparator.comparing((JsonObject n) -> String.valueOf(str(n, "published_at"))).reversed());
        List<JsonElement> out = new ArrayList<>();
        l.forEach(n -> out.add(notification(n, html)));
        return out;
    }

    static JsonObject notification(JsonObject n, int html) {
        JsonObject out = pub(n);
        if (html == 0 && str(n, "message") != null) out.addProperty("message", str(n, "message").replaceAll("<[^>]+>", ""));
        return out;
    }

    /** SearchHistoryEntryDto list of one profile (no profile_id: the entries of no profile), newest first, at most 20. */
    static JsonArray history(JsonObject u, Integer profile) {
        List<JsonObject> l = new ArrayList<>(list(arr(u, "search_history")));
        l.removeIf(x -> !Objects.equals(intOrNull(x, "profile_id"), profile));
        l.sort(Comparator.comparingLong((JsonObject x) -> parseTime(str(x, "searched_at"))).reversed());
        JsonArray out = new JsonArray();
        l.stream().limit(20).forEach(x -> out.add(o("id", id(x), "term", str(x, "term"), "searched_at", str(x, "searched_at"))));
        return out;
    }
}
