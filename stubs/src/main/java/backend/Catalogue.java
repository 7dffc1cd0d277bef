/*
 * The stub backend's content catalogue (paths content/..., states and v1/shows/most-viewed),
 * loaded from backend/catalogue.json: avatars, categories, shows with seasons and episodes,
 * features, highlights, live channels with an EPG laid out from the current time, regions and the
 * app version. Search, paging, most viewed (from the plays the app API records) and the states
 * timestamps are computed per request. Part of the local backend replacement started by
 * StubBackend.
 */
package backend;

import static backend.StubBackend.error;
import static backend.StubBackend.obj;
import static backend.StubBackend.reply;

import backend.StubBackend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Builds the content API answers from the JSON parsed once in the constructor, which also flattens
 * every show's seasons into the episodes list with season and episode numbers counted from 1.
 * register has to run before any answer carries a stream, since it sets baseUrl, which stream puts
 * before each path after dropping the path's first character. Plays counted by played, which the
 * app API calls on each watch report, set the views of appEpisode, rank the most-viewed shows
 * together with each show's own views field, and move the MaisVistos time that the states route
 * returns. Both search routes fold accents and case on the query and the text before matching, and
 * page their results by PAGE (12) items.
 */
class Catalogue {
    static final int PAGE = 12;

    /** An episode with the show and season it belongs to (season and number from 1). */
    record Ep(JsonObject e, JsonObject show, int season, int number) {
        int id() { return e.get("id").getAsInt(); }
        String str(String k) { return e.has(k) ? e.get(k).getAsString() : ""; }
    }

    final JsonObject data;
    final List<Ep> episodes = new ArrayList<>();
    final Map<Integer, Integer> plays = new HashMap<>();
    /** The server's base URL, before which the stream paths of the data are set in answers. */
    private String baseUrl;
    private final long loadedAt = System.currentTimeMillis();
    private long mostViewedAt = loadedAt;

    Catalogue() {
        data = JsonParser.parseReader(new InputStreamReader(
                Catalogue.class.getResourceAsStream("/backend/catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement s : data.getAsJsonArray("shows")) {
            JsonArray seasons = s.getAsJsonObject().getAsJsonArray("temporadas");
            for (int i = 0; i < seasons.size(); i++) {
                JsonArray eps = seasons.get(i).getAsJsonObject().getAsJsonArray("episodios");
                for (int j = 0; j < eps.size(); j++) episodes.add(new Ep(eps.get(j).getAsJsonObject(), s.getAsJsonObject(), i + 1, j + 1));
            }
        }
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        o.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    private static String s(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsString() : ""; }

    private static int id(JsonObject o) { return o.get("id").getAsInt(); }

    /** A show by id or slug. */
    JsonObject show(String key) {
        return list(data, "shows").stream().filter(s -> s(s, "slug").equals(key) || s(s, "id").equals(key)).findFirst().orElse(null);
    }

    /** A live channel by id. */
    JsonObject channel(String id) {
        return list(data, "channels").stream().filter(c -> s(c, "id").equals(id)).findFirst().orElse(null);
    }

    /** The full URL of a stream the data names by path on this server ("" for none). */
    private String stream(JsonObject o, String k) { return o.has(k) ? baseUrl + s(o, k).substring(1) : ""; }

    /** An episode by id or full slug. */
    Ep episode(String key) {
        return episodes.stream().filter(e -> e.str("slug").equals(key) || e.str("id").equals(key)).findFirst().orElse(null);
    }

    void played(Ep ep) {
        plays.merge(ep.id(), 1, Integer::sum);
        mostViewedAt = System.currentTimeMillis();
    }

    private int showViews(JsonObject show) {
        return show.get("views").getAsInt() + episodes.stream().filter(e -> e.show() == show).mapToInt(e -> plays.getOrDefault(e.id(), 0)).sum();
    }

    private static JsonObject url(String u) { return obj("url", u); }

    private static String rating(JsonObject show) { return s(show, "classificacao"); }

    private static JsonObject ratingObj(JsonObject show) { return obj("nome", rating(show), "id", age(show)); }

    private JsonArray categoriesOf(JsonObject show) {
        JsonArray a = new JsonArray();
        for (JsonObject c : list(data, "categories"))
            for (JsonElement id : show.getAsJsonArray("categorias")) if (id.getAsInt() == id(c)) a.add(obj("id", id(c), "nome", s(c, "nome")));
        return a;
    }

    private static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static String plain(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    /** A show in the content API's shape; full adds logo, texts and the seasons with their episodes. */
    JsonObject programa(JsonObject show, boolean full) {
        JsonObject p = obj("id", id(show), "nome", s(show, "nome"), "slug", s(show, "slug"), "descricao", s(show, "descricao"),
                "autoclassificado", show.get("autoclassificado").getAsBoolean(), "thumb", url(s(show, "thumb")),
                "fundoDePrograma", url(s(show, "fundo")), "classificacaoEtaria", ratingObj(show), "categorias", categoriesOf(show));
        if (!full) return p;
        JsonArray seasons = new JsonArray();
        for (JsonObject t : list(show, "temporadas")) {
            List<JsonObject> eps = new ArrayList<>();
            for (JsonObject e : list(t, "episodios"))
                eps.add(obj("_id", id(e), "nome", s(e, "titulo"), "full_slug", s(e, "slug"), "description", s(e, "descricao"),
                        "youtubeId", s(e, "youtubeId"), "thumb", obj("id", id(e), "url", s(e, "thumb")), "__typename", "Episodio",
                        "parental_rating", rating(show), "platform", s(e, "platform"), "dash", s(e, "dash"), "hls", stream(e, "hls"), "custom_message", ""));
            seasons.add(obj("id", id(t), "titulo", s(t, "titulo"), "anoDeLancamento", s(t, "ano"), "episodios", array(eps)));
        }
        return StubBackend.with(p, "logo", url(s(show, "logo")), "mensagemCustomizada", "", "trailer", "",
                "justificativaClassificacaoEtaria", s(show, "justificativa"), "temporadas", seasons);
    }

    /** An episode in the content API's shape (the player pages). */
    JsonObject contentEpisode(Ep ep) {
        JsonObject show = ep.show();
        return obj("_id", ep.id(), "graphId", ep.id(), "age_limit", age(show), "created_at", ep.str("createdAt"), "description", ep.str("descricao"),
                "episodeNumber", ep.number(), "full_slug", ep.str("slug"), "parental_rating", rating(show), "parentalRatingGraphId", age(show),
                "parental_rating_justification", s(show, "justificativa"), "self_classified", show.get("autoclassificado").getAsBoolean(),
                "show_id", id(show), "show_slug", s(show, "slug"), "show_name", s(show, "nome"), "autor", ep.str("autor"), "tags", s(show, "slug"),
                "thumb_id", ep.id(), "thumb_url", ep.str("thumb"), "title", ep.str("titulo"), "updated_at", ep.str("createdAt"),
                "youtube_id", ep.str("youtubeId"), "categorias", categoriesOf(show),
                "video", obj("platform", ep.str("platform"), "url", stream(ep.e(), "hls"), "hls", stream(ep.e(), "hls"), "dash", ep.str("dash")));
    }

    /** An episode in the app API's shape (lists, my list, watching). */
    JsonObject appEpisode(Ep ep) {
        JsonObject show = ep.show();
        return obj("_id", String.valueOf(ep.id()), "strapiId", ep.id(), "graph_id", String.valueOf(ep.id()), "show_id", s(show, "id"),
                "show_strapi_id", id(show), "show_name", s(show, "nome"), "title", ep.str("titulo"), "episode_number", ep.number(),
                "youtube_id", ep.str("youtubeId"), "full_slug", ep.str("slug"), "thumb", ep.str("thumb"), "thumb_url", ep.str("thumb"),
                "thumb_id", String.valueOf(ep.id()), "description", ep.str("descricao"), "createdAt", ep.str("createdAt"), "updatedAt", ep.str("createdAt"),
                "parental_rating", rating(show), "parental_rating_justification", s(show, "justificativa"), "parental_rating_graph_id", rating(show),
                "age_limit", age(show), "views", plays.getOrDefault(ep.id(), 0), "tags", s(show, "slug"),
                "self_classified", show.get("autoclassificado").getAsBoolean(), "deleted", false, "__v", 0);
    }

    private static int age(JsonObject show) { return rating(show).matches("\\d+") ? Integer.parseInt(rating(show)) : 0; }

    private JsonObject feature(JsonObject ref, boolean highlight) {
        String type = s(ref, "tipo");
        if (ref.has("show")) {
            JsonObject show = show(s(ref, "show"));
            JsonObject o = obj("id", id(show), "__typename", type, "nome", s(show, "nome"), "slug", s(show, "slug"), "descricao", s(show, "descricao"),
                    "classificacaoEtaria", ratingObj(show), "channelId", null);
            return highlight ? StubBackend.with(o, "thumb", url(s(show, "thumb")), "titulo", s(show, "nome"), "link", "")
                    : StubBackend.with(o, "logo", url(s(show, "logo")), "fundoDePrograma", url(s(show, "fundo")),
                    "autoclassificado", show.get("autoclassificado").getAsBoolean(), "categorias", categoriesOf(show));
        }
        JsonObject channel = list(data, "channels").stream().filter(c -> id(c) == ref.get("channel").getAsInt()).findFirst().orElseThrow();
        JsonObject now = epg(channel, System.currentTimeMillis()).get(0).getAsJsonObject();
        JsonObject o = obj("id", id(channel), "__typename", type, "nome", s(channel, "name"), "descricao", s(now, "title"), "slug", "",
                "channelId", id(channel), "classificacaoEtaria", obj("nome", s(now, "parentalRating")));
        return highlight ? StubBackend.with(o, "thumb", url(s(channel, "logo")), "titulo", ref.has("titulo") ? s(ref, "titulo") : s(now, "title"), "link", "")
                : StubBackend.with(o, "logo", url(s(channel, "logo")), "fundoDePrograma", url(s(channel, "logo")), "autoclassificado", false);
    }

    /** The programmes on now and next: the channel's list repeats from midnight UTC. */
    static JsonArray epg(JsonObject channel, long now) {
        List<JsonObject> programmes = list(channel, "epg");
        long cycle = programmes.stream().mapToLong(p -> p.get("minutes").getAsLong() * 60_000).sum();
        long dayStart = now - now % 86_400_000L;
        long start = dayStart + (now - dayStart) / cycle * cycle;
        JsonArray out = new JsonArray();
        for (int i = 0; out.size() <= programmes.size(); i++) {
            JsonObject p = programmes.get(i % programmes.size());
            long stop = start + p.get("minutes").getAsLong() * 60_000;
            if (stop > now) out.add(obj("title", s(p, "title"), "description", s(p, "title"), "duration", p.get("minutes").getAsInt() * 60,
                    "parentalRating", s(p, "rating"), "selfClassified", p.has("selfClassified"), "startTime", start, "stopTime", stop));
            start = stop;
        }
        return out;
    }

    /** One page of items and whether another follows. */
    private static <T> List<T> page(List<T> all, int page) {
        return all.subList(Math.min(all.size(), (page - 1) * PAGE), Math.min(all.size(), page * PAGE));
    }

    private static JsonObject pageInfo(int size, int page) { return obj("hasNextPage", size > page * PAGE); }

    void register(StubBackend s) {
        baseUrl = s.baseUrl();
        s.route("GET", "content/avatars", r -> {
            List<JsonObject> avatars = new ArrayList<>();
            for (JsonObject a : list(data, "avatars"))
                avatars.add(obj("id", id(a), "uid", s(a, "uid"), "nome", s(a, "nome"), "imagem", url(s(a, "url")), "default", a.get("default").getAsBoolean()));
            return reply(200, obj("data", obj("avatars", array(avatars))));
        });
        s.route("GET", "content/categories", r -> {
            List<JsonObject> categories = new ArrayList<>();
            for (JsonObject c : list(data, "categories")) categories.add(categoria(c));
            return reply(200, obj("data", obj("carrosselDeCategorias", array(categories))));
        });
        s.route("GET", "content/categories/([^/]+)", r -> {
            JsonObject c = list(data, "categories").stream().filter(x -> s(x, "id").equals(r.path(1)) || s(x, "slug").equals(r.path(1))).findFirst().orElse(null);
            return c == null ? reply(404, obj("data", obj("categoria", null))) : reply(200, obj("data", obj("categoria", categoria(c))));
        });
        s.route("GET", "content/features", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject f : list(data, "features")) items.add(feature(f, false));
            return reply(200, obj("data", obj("destaquesPrincipals", array(List.of(obj("destaques", array(items), "__typename", "DestaquesPrincipal"))))));
        });
        s.route("GET", "content/highlights", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject h : list(data, "highlights")) items.add(feature(h, true));
            return reply(200, obj("data", obj("carrosselDeDestaques", array(List.of(obj("destaques", array(items), "__typename", "CarrosselDeDestaque"))))));
        });
        s.route("GET", "content/version", r -> reply(200, data.get("version")));
        s.route("GET", "content/channels", r -> {
            long now = System.currentTimeMillis();
            List<JsonObject> channels = new ArrayList<>();
            for (JsonObject c : list(data, "channels"))
                channels.add(obj("_id", id(c), "createdAt", Instant.ofEpochMilli(loadedAt).toString(), "logo", s(c, "logo"), "name", s(c, "name"),
                        "is_simulcast", c.get("simulcast").getAsBoolean(), "video", obj("platform", s(c, "platform"), "dash", s(c, "dash"), "hls", stream(c, "hls")),
                        "epg", epg(c, now)));
            return reply(200, array(channels));
        });
        s.route("GET", "content/regions", r -> {
            List<JsonObject> regions = new ArrayList<>();
            for (JsonObject g : list(data, "regions"))
                regions.add(obj("Id", id(g), "graphId", s(g, "graphId"), "name", s(g, "name"), "adunit", obj("adunit", s(g, "adunit")).toString(),
                        "isDefaultRegion", g.get("default").getAsBoolean(), "videoId", s(g, "videoId"), "mobileVideoId", s(g, "mobileVideoId"),
                        "player", s(g, "player"), "deleted", false));
            return reply(200, array(regions));
        });
        s.route("GET", "content/shows/(?:slug/)?([^/]+)", r -> {
            JsonObject show = show(r.path(1));
            return show == null ? reply(404, obj("data", obj("programa", null))) : reply(200, obj("data", obj("programa", programa(show, true))));
        });
        s.route("GET", "content/shows/([^/]+)/seasons", r -> {
            JsonObject show = show(r.path(1));
            return show == null ? reply(404, obj("data", obj("programa", null))) : reply(200, obj("data", obj("programa", programa(show, true))));
        });
        s.route("GET", "content/episodes/(.+)", r -> {
            Ep ep = episode(r.path(1));
            return ep == null ? error(404, "SBT-CONTENT-404", "Episódio não encontrado") : reply(200, contentEpisode(ep));
        });
        s.route("GET", "content/search/shows", r -> {
            String q = plain(r.q("q"));
            List<JsonObject> found = list(data, "shows").stream().filter(x -> plain(s(x, "nome") + " " + s(x, "descricao")).contains(q)).toList();
            List<JsonObject> programas = page(found, r.page()).stream().map(x -> programa(x, false)).toList();
            return reply(200, obj("data", obj("programas", array(programas), "pageInfo", pageInfo(found.size(), r.page()))));
        });
        s.route("GET", "content/search/episodes", r -> {
            String q = plain(r.q("q"));
            Predicate<Ep> match = e -> plain(e.str("titulo") + " " + s(e.show(), "nome")).contains(q);
            List<Ep> found = episodes.stream().filter(match).toList();
            List<JsonObject> eps = page(found, r.page()).stream().map(this::contentEpisode).toList();
            return reply(200, obj("episodes", array(eps), "pageInfo", pageInfo(found.size(), r.page())));
        });
        s.route("GET", "v1/shows/most-viewed", r -> {
            List<JsonObject> top = list(data, "shows").stream().sorted(Comparator.comparingInt(this::showViews).reversed()).limit(10).toList();
            List<JsonObject> programas = new ArrayList<>();
            for (JsonObject x : top)
                programas.add(obj("id", s(x, "id"), "nome", s(x, "nome"), "slug", s(x, "slug"), "descricao", s(x, "descricao"),
                        "categorias", categoriesOf(x), "thumb", obj("url", s(x, "thumb"), "id", s(x, "id")), "classificacaoEtaria", ratingObj(x)));
            return reply(200, obj("programas", array(programas)));
        });
        // Section versions: the catalogue's load time, and the last play for the most viewed.
        s.route("GET", "states", r -> {
            String t = String.valueOf(loadedAt);
            return reply(200, obj("CarrosselDeDestaque", t, "CarrosselCategoria", t, "MaisVistos", String.valueOf(mostViewedAt), "Avatar", t,
                    "MaisNovos", t, "DestaquesPrincipal", t, "Regiao", t));
        });
    }

    private JsonObject categoria(JsonObject c) {
        List<JsonObject> shows = list(data, "shows").stream().filter(x -> x.getAsJsonArray("categorias").contains(c.get("id"))).map(x -> programa(x, false)).toList();
        return obj("id", id(c), "nome", s(c, "nome"), "slug", s(c, "slug"), "imagem", url("https://img.streaming.example/categories/" + s(c, "slug") + ".jpg"),
                "programas", array(shows));
    }
}
