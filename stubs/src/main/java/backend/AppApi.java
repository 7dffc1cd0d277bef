/*
 * The stub backend's app API (paths v1/... and the mailing list allin/list): the app's user and
 * its profiles, anonymous profiles, per-profile viewing records (stop point, views, rating, my
 * list) behind the episode lists, watch time (VOD and live), live/VOD analytics and the parental
 * PIN. Part of the local backend replacement started by StubBackend.
 */
package backend;

import static backend.StubBackend.error;
import static backend.StubBackend.obj;
import static backend.StubBackend.reply;

import backend.Accounts.User;
import backend.Catalogue.Ep;
import backend.StubBackend.Req;
import backend.StubBackend.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Serves the app API routes from in-memory state: register binds each handler on the StubBackend,
 * and most handlers first resolve the caller with accounts().user, answering 401 when that gives
 * null, or check the profile id with knownProfile, answering 404 when neither an anonymous id nor
 * a user's profile matches. Viewing records are made on first use by record, one per profile and
 * episode, then changed by watched (from v1/watch and from vod analytics with a duration above 0)
 * and by setOnRecord, and are listed through paged. Each watched call also counts a play in the
 * catalogue, which feeds its most-viewed order. Profile, record and anonymous ids all draw on the
 * one counter seq, so no two of them share a number.
 */
class AppApi {
    private final StubBackend backend;
    private final Set<String> anonymous = new HashSet<>();
    /** Viewing records per profile id, keyed by episode id. */
    private final Map<String, Map<Integer, JsonObject>> records = new HashMap<>();
    final Map<String, Integer> liveSeconds = new HashMap<>(), livePlays = new HashMap<>();
    private final Map<String, String> parentalPins = new HashMap<>();
    final List<JsonObject> analytics = new ArrayList<>();
    final List<String> mailingList = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int seq;

    AppApi(StubBackend backend) { this.backend = backend; }

    private static String now() { return Instant.ofEpochMilli(System.currentTimeMillis()).toString(); }

    private Accounts accounts() { return backend.accounts; }

    private Catalogue catalogue() { return backend.catalogue; }

    private static Reply unauthorized() { return error(401, "SBT-SSO-1", "Token inválido ou expirado"); }

    private boolean knownProfile(String id) {
        return anonymous.contains(id) || accounts().users.stream().anyMatch(u -> u.profiles.stream().anyMatch(p -> p.get("_id").getAsString().equals(id)));
    }

    JsonObject me(User u) {
        JsonArray profiles = new JsonArray();
        u.profiles.forEach(profiles::add);
        String[] names = u.userName.split(" ", 2);
        return obj("_id", u.id, "accountActivated", u.active, "first_name", u.firstName.isEmpty() ? names[0] : u.firstName,
                "last_name", u.lastName.isEmpty() && names.length > 1 ? names[1] : u.lastName, "email", u.email, "terms", true,
                "city", u.city, "state", u.state, "birthdate", u.birthDate.isEmpty() ? null : u.birthDate, "newsletter", false,
                "gender", u.gender, "deleted", false, "profiles", profiles);
    }

    /** Profile fields from a create or update body; an avatar_id picks that avatar's picture, a picture its avatar_id. */
    private void fill(JsonObject p, JsonObject body) {
        for (String k : List.of("name", "pin", "maxParentalRating", "avatar"))
            if (body.has(k) && !body.get(k).isJsonNull()) p.addProperty(k, body.get(k).getAsString());
        // The app sends the PIN as typed and reads it back in base64 (ProfileEditActivity).
        if (body.has("pin") && !body.get("pin").isJsonNull())
            p.addProperty("pin", java.util.Base64.getEncoder().encodeToString(body.get("pin").getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        if (body.has("isLocked")) p.addProperty("isLocked", body.get("isLocked").getAsBoolean());
        if (body.has("birthdate")) {
            String b = body.get("birthdate").isJsonNull() ? "" : body.get("birthdate").getAsString();
            if (b.matches("\\d{2}/\\d{2}/\\d{4}")) b = b.substring(6) + "-" + b.substring(3, 5) + "-" + b.substring(0, 2);
            p.add("birthdate", b.matches("\\d{4}-\\d{2}-\\d{2}.*") ? new com.google.gson.JsonPrimitive(b) : null);
        }
        for (JsonElement a : catalogue().data.getAsJsonArray("avatars"))
            if (body.has("avatar") && a.getAsJsonObject().get("url").getAsString().equals(body.get("avatar").getAsString()))
                p.addProperty("avatar_id", a.getAsJsonObject().get("uid").getAsString());
        if (body.has("avatar_id")) {
            String uid = body.get("avatar_id").getAsString();
            p.addProperty("avatar_id", uid);
            for (JsonElement a : catalogue().data.getAsJsonArray("avatars"))
                if (a.getAsJsonObject().get("uid").getAsString().equals(uid)) p.addProperty("avatar", a.getAsJsonObject().get("url").getAsString());
        }
        p.addProperty("updatedAt", now());
    }

    private JsonObject newProfile(JsonObject body) {
        JsonObject p = obj("_id", "p" + (++seq), "deleted", false, "isLocked", false, "maxParentalRating", "18", "avatar_id", "default", "createdAt", now());
        fill(p, obj("avatar_id", "default"));
        fill(p, body);
        return p;
    }

    private JsonObject record(String profile, Ep ep) {
        return records.computeIfAbsent(profile, k -> new LinkedHashMap<>()).computeIfAbsent(ep.id(), k ->
                obj("_id", "w" + (++seq), "profile_id", profile, "episode_id", String.valueOf(ep.id()), "duration", 0, "stopped_at", 0,
                        "rating", "", "views", 0, "list", false, "last_view", null, "createdAt", now(), "updatedAt", now()));
    }

    /** A viewing record with its episode, as the watching and my-list pages read it. */
    private JsonObject withEpisode(JsonObject rec) {
        Ep ep = catalogue().episode(rec.get("episode_id").getAsString());
        return StubBackend.with(rec.deepCopy(), "episode", catalogue().appEpisode(ep), "temporada", ep.season(), "episode_number", ep.number());
    }

    /** The paging fields of the app API's lists. */
    private static JsonObject paged(List<JsonObject> all, int page, int limit) {
        int pages = Math.max(1, (all.size() + limit - 1) / limit);
        JsonArray items = new JsonArray();
        all.subList(Math.min(all.size(), (page - 1) * limit), Math.min(all.size(), page * limit)).forEach(items::add);
        return obj("episodes", items, "page", page, "limit", limit, "offset", (page - 1) * limit, "rowCount", all.size(), "pageCount", pages,
                "pagingCounter", (page - 1) * limit + 1, "hasPrevPage", page > 1, "hasNextPage", page < pages,
                "prevPage", page > 1 ? page - 1 : null, "nextPage", page < pages ? page + 1 : null);
    }

    private List<JsonObject> recordsOf(String profile, Predicate<JsonObject> keep, Comparator<JsonObject> order) {
        return records.getOrDefault(profile, Map.of()).values().stream().filter(keep).sorted(order).map(this::withEpisode).toList();
    }

    private Reply profileReply(Req r, java.util.function.Function<String, Reply> answer) {
        return profileReply(r.q("profile_id"), answer);
    }

    private Reply profileReply(String profile, java.util.function.Function<String, Reply> answer) {
        return knownProfile(profile) ? answer.apply(profile) : error(404, "SBT-PROFILE-404", "Perfil não encontrado");
    }

    private Reply showEpisodes(Req r, String profile, JsonObject show) {
        if (show == null) return error(404, "SBT-CONTENT-404", "Programa não encontrado");
        List<JsonObject> recs = records.getOrDefault(profile, Map.of()).values().stream()
                .filter(x -> catalogue().episode(x.get("episode_id").getAsString()).show() == show).map(this::withEpisode).toList();
        return reply(200, paged(recs, 1, Math.max(1, r.limit(1000))));
    }

    void register(StubBackend s) {
        s.route("GET", "v1/me", r -> {
            User u = accounts().user(r);
            if (u == null) return unauthorized();
            return u.registered ? reply(200, me(u)) : error(404, "SBT-USER-404", "Usuário não cadastrado no app");
        });
        s.route("POST", "v1/users", r -> {
            User u = accounts().user(r);
            if (u == null) return unauthorized();
            if (!u.id.equals(r.s("userId"))) return error(403, "SBT-USER-403", "Usuário de outra conta");
            u.registered = true;
            u.firstName = r.s("firstName");
            u.lastName = r.s("lastName");
            if (u.profiles.isEmpty()) u.profiles.add(newProfile(obj("name", u.firstName, "birthdate", r.s("birthdate"))));
            return reply(200, me(u));
        });
        s.route("POST", "v1/profiles", r -> {
            User u = accounts().user(r);
            if (u == null) return unauthorized();
            JsonObject p = newProfile(r.body);
            u.profiles.add(p);
            return reply(200, p);
        });
        s.route("PUT", "v1/profiles/([^/]+)", r -> {
            User u = accounts().user(r);
            if (u == null) return unauthorized();
            JsonObject p = u.profiles.stream().filter(x -> x.get("_id").getAsString().equals(r.path(1))).findFirst().orElse(null);
            if (p == null) return error(404, "SBT-PROFILE-404", "Perfil não encontrado");
            fill(p, r.body);
            return reply(200, p);
        });
        s.route("DELETE", "v1/profiles/([^/]+)", r -> {
            User u = accounts().user(r);
            if (u == null) return unauthorized();
            if (!u.profiles.removeIf(x -> x.get("_id").getAsString().equals(r.path(1)))) return error(404, "SBT-PROFILE-404", "Perfil não encontrado");
            records.remove(r.path(1));
            return reply(200, me(u));
        });
        s.route("POST", "v1/anonymous", r -> {
            String id = "a" + (++seq);
            anonymous.add(id);
            return reply(201, obj("profileId", id));
        });
        s.route("GET", "v1/anonymous/([^/]+)", r -> anonymous.contains(r.path(1)) ? reply(204, null) : error(404, "SBT-PROFILE-404", "Perfil não encontrado"));
        // Newest (or most viewed) episodes, each with the profile's record when it has one.
        s.route("GET", "v1/episodes", r -> {
            Comparator<Ep> order = r.q("orderBy").equals("views")
                    ? Comparator.comparingInt((Ep e) -> catalogue().plays.getOrDefault(e.id(), 0)).reversed()
                    : Comparator.comparing((Ep e) -> e.str("createdAt")).reversed();
            Map<Integer, JsonObject> mine = records.getOrDefault(r.q("profile_id"), Map.of());
            List<JsonObject> all = new ArrayList<>();
            for (Ep e : catalogue().episodes.stream().sorted(order).toList()) {
                JsonArray watching = new JsonArray();
                if (mine.containsKey(e.id())) watching.add(mine.get(e.id()));
                all.add(StubBackend.with(catalogue().appEpisode(e), "watching", watching));
            }
            JsonObject list = paged(all, r.page(), r.limit(Catalogue.PAGE));
            list.addProperty("page", String.valueOf(r.page()));
            return reply(200, list);
        });
        s.route("GET", "v1/watching", r -> profileReply(r, p -> reply(200, paged(recordsOf(p, x -> x.get("stopped_at").getAsInt() > 0,
                Comparator.comparing((JsonObject x) -> x.get("updatedAt").getAsString()).reversed()), r.page(), r.limit(Catalogue.PAGE)))));
        s.route("GET", "v1/mylist", r -> profileReply(r, p -> reply(200, paged(recordsOf(p, x -> x.get("list").getAsBoolean(),
                Comparator.comparing((JsonObject x) -> x.get("updatedAt").getAsString()).reversed()), r.page(), r.limit(Catalogue.PAGE)))));
        s.route("GET", "v1/profiles/([^/]+)/shows/slug/(.+)/episodes", r -> showEpisodes(r, r.path(1), catalogue().show(r.path(2))));
        s.route("GET", "v1/profiles/([^/]+)/shows/([^/]+)/episodes", r -> showEpisodes(r, r.path(1), catalogue().show(r.path(2))));
        s.route("POST", "v1/mylist", r -> profileReply(r, p -> setOnRecord(p, r.s("episodeId"), "list", true)));
        s.route("DELETE", "v1/mylist/([^/]+)/([^/]+)", r -> knownProfile(r.path(1)) ? setOnRecord(r.path(1), r.path(2), "list", false)
                : error(404, "SBT-PROFILE-404", "Perfil não encontrado"));
        s.route("POST", "v1/rating", r -> profileReply(r, p -> setOnRecord(p, r.s("episodeId"), "rating", r.s("rating"))));
        s.route("POST", "v1/watch/live", r -> profileReply(r, p -> {
            liveSeconds.merge(p + "/" + r.s("liveName"), r.body.get("increment").getAsInt(), Integer::sum);
            return reply(204, null);
        }));
        s.route("POST", "v1/watch/play", r -> profileReply(r, p -> reply(200, obj("plays", livePlays.merge(p + "/" + r.s("liveName"), 1, Integer::sum)))));
        s.route("POST", "v1/watch/([^/]+)/([^/]+)", r -> profileReply(r.path(1), p -> {
            Ep ep = catalogue().episode(r.path(2));
            if (ep == null) return error(404, "SBT-CONTENT-404", "Episódio não encontrado");
            return reply(200, watched(p, ep, r.body.get("stopped_at").getAsInt(), r.body.get("duration").getAsInt()));
        }));
        s.route("POST", "v1/analytics/(live|fast|vod)", r -> profileReply(r, p -> {
            analytics.add(StubBackend.with(r.body.deepCopy(), "kind", r.path(1), "profileId", p));
            // The native player reports its progress only here; episodeId 0 (the page does not
            // know its episode yet) and duration 0 (no length known, or an ad on) tell nothing.
            Ep ep = r.path(1).equals("vod") ? catalogue().episode(r.s("episodeId")) : null;
            if (ep != null && r.body.get("duration").getAsInt() > 0) watched(p, ep, r.body.get("stoppedAt").getAsInt(), r.body.get("duration").getAsInt());
            return reply(201, obj("received", analytics.size()));
        }));
        // Parental control: a PIN e-mailed to the account, then checked.
        s.route("POST", "v1/user/pin", r -> {
            User u = accounts().user(r);
            if (u == null) return unauthorized();
            String pin = String.format("%06d", random.nextInt(1_000_000));
            parentalPins.put(u.id, pin);
            backend.send(u.email, pin);
            return reply(200, obj("message", "Código enviado para " + u.email));
        });
        s.route("POST", "v1/user/pin/validate", r -> {
            User u = accounts().user(r);
            if (u == null) return unauthorized();
            if (r.s("code").isEmpty() || !r.s("code").equals(parentalPins.get(u.id))) return error(400, "SBT-ACCOUNT-1", "Código inválido");
            parentalPins.remove(u.id);
            return reply(200, obj("message", "Código validado"));
        });
        s.route("POST", "allin/list", r -> {
            if (r.header("Authorization").isEmpty()) return error(401, "ALLIN-401", "Token ausente");
            mailingList.add(r.raw);
            return reply(200, obj("status", "ok", "size", mailingList.size()));
        });
    }

    /** Stop point of a VOD episode; each report counts as a view of the episode. */
    private JsonObject watched(String profile, Ep ep, int stoppedAt, int duration) {
        JsonObject rec = record(profile, ep);
        rec.addProperty("stopped_at", stoppedAt);
        rec.addProperty("duration", duration);
        rec.addProperty("views", rec.get("views").getAsInt() + 1);
        rec.addProperty("last_view", now());
        rec.addProperty("updatedAt", now());
        catalogue().played(ep);
        return rec;
    }

    private Reply setOnRecord(String profile, String episodeId, String field, Object value) {
        Ep ep = catalogue().episode(episodeId);
        if (ep == null) return error(404, "SBT-CONTENT-404", "Episódio não encontrado");
        JsonObject rec = record(profile, ep);
        StubBackend.with(rec, field, value, "updatedAt", now());
        return reply(200, obj("episodeId", episodeId, field, rec.get(field)));
    }
}
