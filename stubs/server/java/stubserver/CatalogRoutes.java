/*
 * STAND-IN, part of the stub server (see StubServer): catalogue routes. Sections, categories,
 * genres, countries, years, movies, files and seasons, playback URLs (402 with required_services
 * without a subscription), play progress and view history, comments with replies and likes,
 * ratings, persons, collections, slides, trailers, content orders (422 when the title is in the
 * catalogue), and the media and images the stub serves itself.
 */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

final class CatalogRoutes {
    private CatalogRoutes() {}

    static void register(StubServer s) {
        s.route("GET", "/media/{}", NONE, c -> new Raw("audio/wav", wav()));
        s.route("GET", "/img/{}", NONE, c -> new Raw("image/png", png(c.seg.get(0))));

        // ---- lists ----
        s.route("GET", "/api/v1/sections", OPTIONAL, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : list(s.arr("sections")))
                if (str(x, "_support") == null || c.flag(str(x, "_support"))) out.add(pub(x));
            return ok(out, s.db.getAsJsonObject("app_meta"));
        });

        s.route("GET", "/api/v1/categories", OPTIONAL, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : list(s.arr("categories"))) {
                JsonObject cat = pub(x);
                cat.addProperty("count", movies(s, m -> String.valueOf(num(m, "category_id")).equals(str(x, "id"))).size());
                out.add(cat);
            }
            return ok(out);
        });
        for (String name : new String[]{"genres", "countries", "years"})
            s.route("GET", "/api/v1/" + name, OPTIONAL, c -> ok(s.arr(name)));

        s.route("GET", "/api/v1/slides", OPTIONAL, c -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject x : list(s.arr("slides"))) {
                JsonObject slide = pub(x);
                if (x.has("_movie")) slide.add("item", movieDto(s, byId(s.arr("movies"), num(x, "_movie"))));
                out.add(slide);
            }
            return ok(slice(out, page(c), perPage(c)));
        });

        s.route("GET", "/api/v1/trailers", OPTIONAL, c -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject t : list(s.arr("trailers"))) {
                JsonObject dto = pub(t);
                dto.add("movie", movieDto(s, byId(s.arr("movies"), num(t, "movie_id"))));
                out.add(dto);
            }
            return ok(slice(out, page(c), perPage(c)));
        });

        s.route("GET", "/api/v1/trailer/url/{}", OPTIONAL, c -> {
            JsonObject t = byId(s.arr("trailers"), c.seg(0));
            if (t == null) t = need(find(s.arr("trailers"), x -> num(x, "movie_id") == c.seg(0)));
            return ok(o("url", "{base}/media/trailer-" + id(t) + ".wav"));
        });

        s.route("GET", "/api/v1/collections", OPTIONAL, c -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject x : list(s.arr("collections"))) {
                JsonObject col = pub(x);
                JsonArray ms = new JsonArray();
                for (JsonElement id : arr(x, "_movies")) {
                    JsonObject m = byId(s.arr("movies"), id.getAsInt());
                    if (m != null && ageOk(m, c)) ms.add(movieDto(s, m));
                }
                col.add("movies", ms);
                out.add(col);
            }
            return pagedFlat(c, out);
        });

        // search, category (id or slug), genre_id, country_id, year, is_serial, max_age
        s.route("GET", "/api/v1/movies", OPTIONAL, c -> {
            String q = c.s("search") == null ? null : c.s("search").trim().toLowerCase();
            JsonObject cat = c.s("category") == null ? null
                    : find(s.arr("categories"), x -> c.s("category").equals(str(x, "id")) || c.s("category").equals(str(x, "slug")));
            return pagedFlat(c, dtos(s, movies(s, m -> ageOk(m, c)
                    && (q == null || q.isEmpty() || (str(m, "title") + " " + str(m, "title_orig")).toLowerCase().contains(q))
                    && (c.s("category") == null || cat != null && str(cat, "id").equals(String.valueOf(num(m, "category_id"))))
                    && (c.i("genre_id") == null || hasInt(m, "_genres", c.i("genre_id")))
                    && (c.i("country_id") == null || hasInt(m, "_countries", c.i("country_id")))
                    && (c.i("year") == null || num(m, "year") == c.i("year"))
                    && (c.s("is_serial") == null || bool(m, "is_serial") == c.flag("is_serial")))));
        });

        s.route("GET", "/api/v1/movies/top-view", OPTIONAL, c -> pagedFlat(c, dtos(s, sorted(movies(s, m -> true), "_views"))));
        s.route("GET", "/api/v1/featured", OPTIONAL, c -> pagedFlat(c, dtos(s, movies(s, m -> m.has("featured")))));
        s.route("GET", "/api/v1/cinema/now", OPTIONAL, c -> pagedFlat(c, dtos(s, movies(s, m -> bool(m, "is_new")))));
        s.route("GET", "/api/v1/movie/most-rated", OPTIONAL, c -> {
            List<JsonObject> l = movies(s, m -> true);
            l.sort(Comparator.comparingDouble((JsonObject m) -> rating(m)).reversed());
            return pagedFlat(c, dtos(s, l));
        });
        s.route("GET", "/api/v1/movie/most-commented", OPTIONAL, c -> {
            List<JsonObject> l = movies(s, m -> true);
            l.sort(Comparator.comparingLong((JsonObject m) -> s.arr("comments").asList().stream()
                    .filter(x -> num(x.getAsJsonObject(), "movie_id") == id(m)).count()).reversed());
            return pagedFlat(c, dtos(s, l));
        });

        s.route("GET", "/api/v1/movie/related/{}", OPTIONAL, c -> {
            JsonObject m = need(byId(s.arr("movies"), c.seg(0)));
            List<JsonObject> l = movies(s, x -> x != m && ageOk(x, c) && (num(x, "category_id") == num(m, "category_id")
                    || arr(x, "_genres").asList().stream().anyMatch(g -> hasInt(m, "_genres", g.getAsInt()))));
            return ok(slice(dtos(s, l), page(c), perPage(c)));
        });

        s.route("GET", "/api/v1/movie/creators/{}", OPTIONAL, c -> {
            JsonObject m = need(byId(s.arr("movies"), c.seg(0)));
            return ok(o("actors", persons(s, m, "_actors", "actor"), "directors", persons(s, m, "_directors", "director"),
                    "scenarists", persons(s, m, "_scenarists", "scenarist"), "producers", persons(s, m, "_producers", "producer")));
        });

        s.route("GET", "/api/v1/movie/rate/{}", OPTIONAL, c -> {
            JsonObject marks = need(byId(s.arr("movies"), c.seg(0))).getAsJsonObject("_marks");
            return ok(c.user == null || marks == null || !marks.has(String.valueOf(id(c.user))) ? 0 : num(marks, String.valueOf(id(c.user))));
        });

        s.route("POST", "/api/v1/movie/rate/{}", USER, c -> {
            JsonObject m = need(byId(s.arr("movies"), c.seg(0)));
            int mark = c.i("mark", 0);
            if (mark < 1 || mark > 10) throw fail(422, "Оценка от 1 до 10", "mark");
            if (!m.has("_marks")) m.add("_marks", new JsonObject());
            m.getAsJsonObject("_marks").addProperty(String.valueOf(id(c.user)), mark);
            return ok(o("rating_allplay", rating(m), "rating_count_allplay", m.getAsJsonObject("_marks").size()));
        });

        s.route("POST", "/api/v1/movie/comment/{}", USER, c -> {
            JsonObject m = need(byId(s.arr("movies"), c.seg(0)));
            String text = c.s("message");
            if (text == null || text.isBlank()) throw fail(422, "Введите текст комментария", "message");
            Integer parent = c.i("parent_comment_id");
            JsonObject p = parent == null ? null : need(byId(s.arr("comments"), parent));
            JsonObject x = o("id", s.newId(), "user_id", id(c.user), "movie_id", id(m), "message", text.trim(),
                    "parent_comment_id", parent, "reply_user_id", p == null ? null : num(p, "user_id"), "created_at", now());
            s.arr("comments").add(x);
            return ok(commentDto(s, x, c));
        });

        s.route("GET", "/api/v1/movie/{}", OPTIONAL, c -> ok(movieDto(s, need(byId(s.arr("movies"), c.seg(0))))));

        s.route("GET", "/api/v1/person/movies/{}", OPTIONAL, c -> {
            int person = id(need(byId(s.arr("persons"), c.seg(0))));
            String role = c.s("role");
            return paged(c, dtos(s, movies(s, m -> ageOk(m, c) && (role == null ? hasInt(m, "_actors", person)
                    || hasInt(m, "_directors", person) || hasInt(m, "_scenarists", person) || hasInt(m, "_producers", person)
                    : hasInt(m, "_" + role + "s", person)))));
        });

        s.route("GET", "/api/v1/person/{}", OPTIONAL, c -> ok(personDto(s, need(byId(s.arr("persons"), c.seg(0))), null)));

        // ---- comments ----
        // Without parent_comment_id: the movie's top-level comments; with it: that comment's replies.
        s.route("GET", "/api/v1/comments", OPTIONAL, c -> {
            Integer parent = c.i("parent_comment_id"), user = c.i("user_id");
            List<JsonObject> l = new ArrayList<>(list(s.arr("comments")));
            l.removeIf(x -> num(x, "movie_id") != c.i("movie_id", 0) || !Objects.equals(intOrNull(x, "parent_comment_id"), parent)
                    || user != null && num(x, "user_id") != user);
            Comparator<JsonObject> order = "likes_count".equals(c.s("order_by"))
                    ? Comparator.comparingInt((JsonObject x) -> votes(x, 1)) : Comparator.comparing((JsonObject x) -> String.valueOf(str(x, "created_at")));
            l.sort("asc".equals(c.s("order_by_dir")) ? order : order.reversed());
            List<JsonElement> out = new ArrayList<>();
            l.forEach(x -> out.add(commentDto(s, x, c)));
            return paged(c, out);
        });

        // value 1 likes, -1 dislikes, 0 takes the vote back
        s.route("POST", "/api/v1/comment/rate/{}", USER, c -> {
            JsonObject x = need(byId(s.arr("comments"), c.seg(0)));
            int value = Integer.signum(c.i("value", 0));
            if (!x.has("_votes")) x.add("_votes", new JsonObject());
            if (value == 0) x.getAsJsonObject("_votes").remove(String.valueOf(id(c.user)));
            else x.getAsJsonObject("_votes").addProperty(String.valueOf(id(c.user)), value);
            JsonObject dto = commentDto(s, x, c);
            return ok(o("rating", dto.get("rating"), "rated_as", value, "likes_count", dto.get("likes_count"), "dislikes_count", dto.get("dislikes_count")));
        });

        // ---- files, playback, progress ----
        s.route("GET", "/api/v1/file/seasons/{}", OPTIONAL, c -> {
            JsonArray out = new JsonArray();
            files(s, c.seg(0)).stream().map(f -> num(f, "season")).filter(n -> n > 0).distinct()
                    .forEach(n -> out.add(o("id", String.valueOf(n), "title", "Сезон " + n)));
            return ok(out);
        });

        s.route("GET", "/api/v1/files/view-history", USER, c -> {
            List<JsonObject> l = progress(s, c, x -> c.i("is_ended") == null || bool(x, "is_ended") == (c.i("is_ended") != 0));
            List<JsonObject> latest = new ArrayList<>();
            for (JsonObject x : l) if (latest.stream().noneMatch(y -> num(y, "movie_id") == num(x, "movie_id"))) latest.add(x);
            List<JsonElement> out = new ArrayList<>();
            latest.forEach(x -> out.add(progressDto(s, x, c)));
            return paged(c, out);
        });

        s.route("GET", "/api/v1/files/{}", OPTIONAL, c -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject f : files(s, c.seg(0)))
                if (c.i("season") == null || num(f, "season") == c.i("season")) out.add(fileDto(s, f, c));
            return paged(c, out);
        });

        s.route("POST", "/api/v1/files/clear-history", USER, c -> {
            s.checkPin(c.user, c.s("pincode"));
            list(s.arr("progress")).stream().filter(x -> num(x, "_user") == id(c.user)).forEach(s.arr("progress")::remove);
            return ok(null);
        });

        s.route("GET", "/api/v1/file/play/{}", OPTIONAL, c -> {
            JsonObject f = need(byId(s.arr("files"), c.seg(0))), m = need(byId(s.arr("movies"), num(f, "movie_id")));
            if (!bool(f, "is_free") && !bool(m, "is_free")) {
                if (c.user == null) throw fail(401, "Unauthenticated.");
                JsonArray services = arr(m, "_services");
                if (services.asList().stream().noneMatch(x -> BillingRoutes.hasService(c.user, x.getAsInt()))) {
                    int price = Integer.MAX_VALUE;
                    for (JsonObject p : list(s.arr("packages")))
                        if (hasInt(m, "_services", BillingRoutes.serviceOf(p))) price = Math.min(price, (int) p.get("cost").getAsDouble());
                    JsonObject b = err("Для просмотра нужна подписка");
                    b.add("data", o("required_services", services, "required_purchase", List.of("subscription"), "title", str(m, "title"),
                            "message", "Оформите подписку, чтобы смотреть «" + str(m, "title") + "»", "price", price == Integer.MAX_VALUE ? null : price, "days", 30));
                    throw new Fail(402, b);
                }
            }
            JsonObject profile = s.currentProfile(c);
            if (profile != null && intOrNull(profile, "max_age") != null && num(m, "age") > num(profile, "max_age"))
                throw fail(403, "Недоступно для этого профиля");
            List<JsonObject> all = files(s, num(f, "movie_id"));
            int k = all.indexOf(f);
            // the neighbours go in meta (TV) and in the URL itself (phone)
            JsonObject meta = o("next", k + 1 < all.size() ? fileDto(s, all.get(k + 1), c) : null, "prev", k > 0 ? fileDto(s, all.get(k - 1), c) : null);
            return ok(o("url", "{base}/media/file-" + id(f) + ".wav", "mime_type", "audio/wav",
                    "expire", System.currentTimeMillis() / 1000 + 3600, "subtitles", new JsonArray(), "next", meta.get("next"), "prev", meta.get("prev")), meta);
        });

        s.route("GET", "/api/v1/file/continue/{}", OPTIONAL, c -> {
            need(byId(s.arr("movies"), c.seg(0)));
            List<JsonObject> all = files(s, c.seg(0));
            if (all.isEmpty()) return ok(new JsonObject());
            List<JsonObject> l = c.user == null ? List.of() : progress(s, c, x -> num(x, "movie_id") == c.seg(0));
            JsonObject last = l.isEmpty() ? null : l.get(0);
            JsonObject f = last == null ? all.get(0) : byId(s.arr("files"), num(last, "file_id"));
            int k = all.indexOf(f);
            if (last != null && bool(last, "is_ended") && k + 1 < all.size()) f = all.get(++k);
            JsonObject cur = f;
            return ok(o("file", fileDto(s, cur, c), "prev_file", k > 0 ? fileDto(s, all.get(k - 1), c) : null,
                    "progress", last == null || num(last, "file_id") != id(cur) ? null
                            : o("file_id", id(cur), "position", num(last, "position"), "file", fileDto(s, cur, c))));
        });

        // ids[] are file ids (a movie id gives that movie's latest position); the answer maps id -> seconds.
        s.route("GET", "/api/v1/file/progresses", OPTIONAL, c -> {
            JsonObject out = new JsonObject();
            if (c.user != null) for (String id : c.all("ids[]")) {
                int n = Integer.parseInt(id.trim());
                List<JsonObject> l = progress(s, c, x -> num(x, "file_id") == n);
                if (l.isEmpty()) l = progress(s, c, x -> num(x, "movie_id") == n);
                if (!l.isEmpty()) out.addProperty(String.valueOf(n), num(l.get(0), "position"));
            }
            return ok(out);
        });

        s.route("POST", "/api/v1/file/played/{}", USER, c -> {
            JsonObject f = need(byId(s.arr("files"), c.seg(0)));
            Integer profile = c.i("profile_id");
            JsonObject x = find(s.arr("progress"), p -> num(p, "_user") == id(c.user) && num(p, "file_id") == id(f)
                    && Objects.equals(intOrNull(p, "profile_id"), profile));
            if (x == null) s.arr("progress").add(x = o("_user", id(c.user), "profile_id", profile, "file_id", id(f), "movie_id", num(f, "movie_id")));
            x.addProperty("position", c.i("time_position", 0));
            x.addProperty("is_ended", c.flag("is_ended"));
            x.addProperty("updated_at", now());
            JsonObject m = byId(s.arr("movies"), num(f, "movie_id"));
            m.addProperty("_views", num(m, "_views") + 1);
            return ok(null);
        });

        // What other viewers played within the last `interval` seconds.
        s.route("GET", "/api/v1/play-status/from-follows", USER, c -> {
            long since = System.currentTimeMillis() - c.i("interval", 86400) * 1000L;
            JsonArray out = new JsonArray();
            for (JsonObject x : list(s.arr("progress")))
                if (num(x, "_user") != id(c.user) && parseTime(str(x, "updated_at")) >= since) out.add(progressDto(s, x, c));
            return ok(out);
        });

        // ---- content orders ----
        s.route("GET", "/api/v1/content-orders", OPTIONAL, c -> {
            String q = c.s("search") == null ? "" : c.s("search").trim().toLowerCase();
            List<JsonObject> l = new ArrayList<>(list(s.arr("content_orders")));
            l.removeIf(x -> !str(x, "title").toLowerCase().contains(q) || c.flag("only_mine") && (c.user == null || num(x, "_user") != id(c.user)));
            l.sort("new".equals(c.s("sort")) ? Comparator.comparing((JsonObject x) -> String.valueOf(str(x, "created_at"))).reversed()
                    : Comparator.comparingInt((JsonObject x) -> arr(x, "_votes").size()).reversed());
            List<JsonElement> out = new ArrayList<>();
            l.forEach(x -> out.add(orderDto(s, x, c)));
            return paged(c, out);
        });

        s.route("POST", "/api/v1/content-order/create", USER, c -> {
            String title = c.s("title") == null ? "" : c.s("title").trim(), kind = c.s("kind") == null ? "movie" : c.s("kind");
            Integer year = c.i("year");
            if (title.isEmpty()) throw fail(422, "Введите название", "title");
            if (!kind.equals("movie") && !kind.equals("serial")) throw fail(422, "Неверный тип", "kind");
            JsonObject m = find(s.arr("movies"), x -> (title.equalsIgnoreCase(str(x, "title")) || title.equalsIgnoreCase(str(x, "title_orig")))
                    && (year == null || !x.has("year") || num(x, "year") == year));
            if (m != null) {
                JsonObject b = err("«" + str(m, "title") + "» уже есть в каталоге");
                b.add("errors", o("title", List.of("Уже есть в каталоге")));
                b.add("data", o("movie", movieDto(s, m)));
                throw new Fail(422, b);
            }
            JsonObject same = find(s.arr("content_orders"), x -> title.equalsIgnoreCase(str(x, "title"))
                    && Objects.equals(intOrNull(x, "year"), year) && List.of("new", "accepted", "in_progress").contains(str(x, "status")));
            if (same != null) {
                if (!AccountRoutes.hasIn(arr(same, "_votes"), id(c.user))) arr(same, "_votes").add(id(c.user));
                return ok(orderDto(s, same, c), o("merged_into", id(same)));
            }
            JsonObject x = o("id", s.newId(), "title", title, "year", year, "kind", kind, "comment", c.s("comment"),
                    "status", "new", "created_at", now(), "_user", id(c.user), "_votes", List.of(id(c.user)));
            s.arr("content_orders").add(x);
            return ok(orderDto(s, x, c), new JsonObject());
        });

        s.route("POST", "/api/v1/content-order/destroy/{}", USER, c -> {
            JsonObject x = need(byId(s.arr("content_orders"), c.seg(0)));
            if (!bool(orderDto(s, x, c), "can_delete")) throw fail(403, "Этот заказ нельзя удалить");
            s.arr("content_orders").remove(x);
            return ok(o("id", id(x), "destroyed", true));
        });

        for (String verb : new String[]{"vote", "unvote"})
            s.route("POST", "/api/v1/content-order/" + verb + "/{}", USER, c -> {
                JsonObject x = need(byId(s.arr("content_orders"), c.seg(0)));
                JsonArray votes = arr(x, "_votes");
                for (int k = votes.size() - 1; k >= 0; k--) if (votes.get(k).getAsInt() == id(c.user)) votes.remove(k);
                if (verb.equals("vote")) votes.add(id(c.user));
                return ok(orderDto(s, x, c));
            });
    }

    // ---- helpers ----

    static boolean ageOk(JsonObject m, Ctx c) {
        Integer max = c.i("max_age");
        return max == null || num(m, "age") <= max;
    }

    static List<JsonObject> movies(StubServer s, Predicate<JsonObject> p) {
        List<JsonObject> l = list(s.arr("movies"));
        l.removeIf(p.negate());
        return l;
    }

    static List<JsonObject> sorted(List<JsonObject> l, String key) {
        l.sort(Comparator.comparingInt((JsonObject m) -> num(m, key)).reversed());
        return l;
    }

    static List<JsonElement> dtos(StubServer s, List<JsonObject> movies) {
        List<JsonElement> out = new ArrayList<>();
        movies.forEach(m -> out.add(movieDto(s, m)));
        return out;
    }

    static double rating(JsonObject m) {
        JsonObject marks = m.getAsJsonObject("_marks");
        if (marks == null || marks.size() == 0) return m.has("rating_allplay") ? m.get("rating_allplay").getAsDouble() : 0;
        return marks.entrySet().stream().mapToInt(e -> e.getValue().getAsInt()).average().orElse(0);
    }

    static JsonArray refs(StubServer s, JsonObject m, String key, String table) {
        JsonArray out = new JsonArray();
        for (JsonElement id : arr(m, key)) out.add(byId(s.arr(table), id.getAsInt()));
        return out;
    }

    static JsonArray persons(StubServer s, JsonObject m, String key, String role) {
        JsonArray out = new JsonArray();
        for (JsonElement id : arr(m, key)) out.add(personDto(s, byId(s.arr("persons"), id.getAsInt()), role));
        return out;
    }

    static JsonObject personDto(StubServer s, JsonObject p, String role) {
        JsonObject out = pub(p);
        out.addProperty("role", role);
        for (String r : new String[]{"actor", "director", "producer", "scenarist"})
            out.addProperty("as_" + r + "_count", movies(s, m -> hasInt(m, "_" + r + "s", id(p))).size());
        return out;
    }

    /** MovieDto: the seed's public keys plus genres, countries, actors, directors, trailers, counts and rating. */
    static JsonObject movieDto(StubServer s, JsonObject m) {
        JsonObject out = pub(m);
        out.add("genres", refs(s, m, "_genres", "genres"));
        out.add("countries", refs(s, m, "_countries", "countries"));
        out.add("actors", persons(s, m, "_actors", "actor"));
        out.add("directors", persons(s, m, "_directors", "director"));
        JsonArray trailers = new JsonArray();
        for (JsonObject t : list(s.arr("trailers")))
            if (num(t, "movie_id") == id(m)) trailers.add(o("id", id(t), "url", "{base}/media/trailer-" + id(t) + ".wav"));
        out.add("trailers", trailers);
        out.addProperty("file_count", files(s, id(m)).size());
        if (m.has("_marks") || m.has("rating_allplay")) out.addProperty("rating_allplay", rating(m));
        return out;
    }

    static List<JsonObject> files(StubServer s, int movie) {
        List<JsonObject> l = list(s.arr("files"));
        l.removeIf(f -> num(f, "movie_id") != movie);
        l.sort(Comparator.comparingInt((JsonObject f) -> num(f, "season")).thenComparingInt(f -> num(f, "episode")).thenComparingInt(StubServer::id));
        return l;
    }

    /** FileDto with the caller's position in it. */
    static JsonObject fileDto(StubServer s, JsonObject f, Ctx c) {
        JsonObject out = pub(f);
        List<JsonObject> p = c.user == null ? List.of() : progress(s, c, x -> num(x, "file_id") == id(f));
        if (!p.isEmpty()) {
            out.addProperty("time_position", num(p.get(0), "position"));
            out.addProperty("is_ended", bool(p.get(0), "is_ended"));
        }
        return out;
    }

    /** The caller's progress entries (of profile_id when sent), newest first. */
    static List<JsonObject> progress(StubServer s, Ctx c, Predicate<JsonObject> p) {
        Integer profile = c.i("profile_id");
        List<JsonObject> l = list(s.arr("progress"));
        l.removeIf(x -> num(x, "_user") != id(c.user) || profile != null && !Objects.equals(intOrNull(x, "profile_id"), profile) || !p.test(x));
        l.sort(Comparator.comparing((JsonObject x) -> String.valueOf(str(x, "updated_at"))).reversed());
        return l;
    }

    /** PlayProgressDto: file_id, movie_id, position, is_ended, updated_at, movie, file. */
    static JsonObject progressDto(StubServer s, JsonObject x, Ctx c) {
        JsonObject out = pub(x);
        out.add("movie", movieDto(s, byId(s.arr("movies"), num(x, "movie_id"))));
        out.add("file", pub(byId(s.arr("files"), num(x, "file_id"))));
        return out;
    }

    static int votes(JsonObject comment, int value) {
        JsonObject v = comment.getAsJsonObject("_votes");
        return v == null ? 0 : (int) v.entrySet().stream().filter(e -> e.getValue().getAsInt() == value).count();
    }

    static JsonObject commentUser(StubServer s, Integer id) {
        JsonObject u = id == null ? null : s.user(id);
        return u == null ? null : o("id", id, "uid", "u" + id, "name", str(u, "name") != null ? str(u, "name") : "Зритель", "type", "user");
    }

    static JsonObject commentDto(StubServer s, JsonObject x, Ctx c) {
        JsonObject out = pub(x);
        int likes = votes(x, 1), dislikes = votes(x, -1);
        JsonObject v = x.getAsJsonObject("_votes");
        out.addProperty("likes_count", likes);
        out.addProperty("dislikes_count", dislikes);
        out.addProperty("rating", likes - dislikes);
        out.addProperty("rated_as", c.user == null || v == null || !v.has(String.valueOf(id(c.user))) ? 0 : num(v, String.valueOf(id(c.user))));
        out.addProperty("replies_count", list(s.arr("comments")).stream().filter(r -> num(r, "parent_comment_id") == id(x)).count());
        out.add("user", commentUser(s, intOrNull(x, "user_id")));
        out.add("reply_user", commentUser(s, intOrNull(x, "reply_user_id")));
        return out;
    }

    static JsonObject orderDto(StubServer s, JsonObject x, Ctx c) {
        JsonObject out = pub(x);
        boolean owner = c.user != null && num(x, "_user") == id(c.user);
        out.addProperty("votes_count", arr(x, "_votes").size());
        out.addProperty("is_voted", c.user != null && AccountRoutes.hasIn(arr(x, "_votes"), id(c.user)));
        out.addProperty("is_owner", owner);
        out.addProperty("can_delete", owner && "new".equals(str(x, "status")));
        if (x.has("movie_id")) out.add("movie", movieDto(s, byId(s.arr("movies"), num(x, "movie_id"))));
        return out;
    }
}
