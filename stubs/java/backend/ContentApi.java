// Stand-in for the app's content API (app_api_url): menus, home rows, slides, films, shows, clips,
// search, watch history and the stream gate.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Menus, home rows, slides, film, show and clip details with their seasons and episodes,
 * suggestions, votes, favourites, collections, lists, the genre filter, search, watch history and
 * the stream gate (a stream only for an account whose package runs). The catalogue
 * is the data files films, shows, clips, collections, lists, menus, genres, slides and home (and
 * the live helper's channels, when present); per-account state lives on {@link Store.Account}.
 */
final class ContentApi extends Api {
    /** The paths below /app/ that this area answers, one context each. */
    static final String[] PATHS = {
            "menu/main", "menu/sub", "home/list", "home/recommendation", "home/menu", "slider/get_by_category",
            "history/duration", "history/track", "film/detail", "film/seasons", "film/season_films", "film/suggest",
            "film/filter", "film/genres", "show/detail", "show/seasons", "show/season_programs", "show/season_program_list",
            "show/in_seasons", "show/suggest", "clip/detail", "clip/relate", "vote/check", "vote/set", "favourite/action",
            "stream/get", "tv/channels", "collection/detail", "list/detail", "search/list", "search/detail"};
    private static final Map<String, String> SEARCH_TITLES = Map.of("FILM", "Films", "SHOW", "Shows", "CLIP", "Videos", "LIVE_CHANNEL", "Live TV");
    /** Devices that an account may be logged in on and still stream. */
    static final int MAX_DEVICES = 3;
    /** A stream from another address within this time of the last one is refused (407). */
    static final long SESSION_MILLIS = 30L * 60 * 1000;

    /** The player logs received (decoded JSON), oldest first. */
    final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    private final Map<Store.Account, Map<String, String>> votes = new WeakHashMap<>();
    private final Map<Store.Account, String[]> streamSessions = new WeakHashMap<>();

    ContentApi(Store store) {
        super(store);
    }

    /** Mounts every content path, and the player-log collector, on the server. */
    static ContentApi mount(HttpServer server, Store store) {
        ContentApi api = new ContentApi(store);
        for (String p : PATHS) server.createContext("/app/" + p, api);
        server.createContext("/log/", api);
        return api;
    }

    @Override
    protected boolean handle(Call call) throws IOException {
        String ctx = call.exchange.getHttpContext().getPath();
        if (ctx.startsWith("/log/")) return log(call);
        String route = ctx.substring("/app/".length());
        if (!call.path.isEmpty()) return false;
        Store.Account a = caller(call);
        int limit = call.intParam("limit", 24);
        int offset = call.intParam("offset", 0);
        switch (route) {
            case "menu/main": {
                JsonArray out = new JsonArray();
                for (JsonElement m : all("menus")) out.add(menu(m.getAsJsonObject()));
                call.reply(0, "OK", out);
                return true;
            }
            case "menu/sub": {
                JsonObject m = findMenu(call.intParam("menu_id", 0));
                JsonArray out = new JsonArray();
                if (m != null && m.has("sub")) for (JsonElement s : m.getAsJsonArray("sub")) out.add(menu(s.getAsJsonObject()));
                call.reply(0, "OK", out);
                return true;
            }
            case "home/list":
                call.reply(0, "OK", rows(call, a, data("home").getAsJsonObject().getAsJsonArray("rows")));
                return true;
            case "home/recommendation":
                call.reply(0, "OK", recommendations(call, a));
                return true;
            case "home/menu": {
                JsonObject m = findMenu(call.intParam("menu_id", 0));
                call.reply(0, "OK", rows(call, a, m != null && m.has("rows") ? m.getAsJsonArray("rows") : new JsonArray()));
                return true;
            }
            case "slider/get_by_category":
                call.reply(0, "OK", slides(call, a, call.param("category_id", "0")));
                return true;
            case "history/duration":
                call.reply(0, "OK", durations(a, call.param("contents", "[]")));
                return true;
            case "history/track": {
                if (a == null) return refuse(call);
                int id = call.intParam("id", 0);
                if (byId("clips", id) == null) return missing(call);
                synchronized (a) {
                    a.history.remove(id);
                    a.history.put(id, Math.max(0, call.intParam("duration", 0)));
                }
                call.reply(0, "OK", null);
                return true;
            }
            case "film/detail": {
                JsonObject f = byId("films", call.intParam("id", 0));
                if (f == null) return missing(call);
                call.reply(0, "OK", content(call, a, f, "FILM"));
                return true;
            }
            case "show/detail": {
                JsonObject s = byId("shows", call.intParam("id", 0));
                if (s == null) return missing(call);
                call.reply(0, "OK", content(call, a, s, "SHOW"));
                return true;
            }
            case "film/seasons":
            case "show/seasons": {
                JsonObject c = byId(route.startsWith("film") ? "films" : "shows", call.intParam(route.startsWith("film") ? "film_id" : "show_id", 0));
                if (c == null) return missing(call);
                JsonArray seasons = new JsonArray();
                int position = 0;
                if (c.has("seasons")) for (JsonElement s : c.getAsJsonArray("seasons")) {
                    JsonObject season = new JsonObject();
                    season.addProperty("id", s.getAsJsonObject().get("id").getAsInt());
                    season.addProperty("title", s.getAsJsonObject().get("title").getAsString());
                    season.addProperty("position", position++);
                    seasons.add(season);
                }
                JsonObject out = new JsonObject();
                out.addProperty("total", seasons.size());
                out.add("lists", seasons);
                call.reply(0, "OK", out);
                return true;
            }
            case "film/season_films":
            case "show/season_programs": {
                JsonObject season = findSeason(call.intParam("season_id", 0));
                if (season == null) return missing(call);
                call.reply(0, "OK", seasonPage(call, a, season, limit, offset));
                return true;
            }
            case "show/season_program_list": {
                JsonObject season = findSeason(call.intParam("season_id", 0));
                if (season == null) return missing(call);
                call.reply(0, "OK", seasonPage(call, a, season, limit, offset).get("lists"));
                return true;
            }
            case "show/in_seasons": {
                JsonArray out = new JsonArray();
                Matcher m = Pattern.compile("\\d+").matcher(call.param("season_ids", ""));
                while (m.find()) {
                    JsonObject season = findSeason(Integer.parseInt(m.group()));
                    if (season != null) out.add(seasonPage(call, a, season, limit, offset));
                }
                call.reply(0, "OK", out);
                return true;
            }
            case "film/suggest":
            case "show/suggest": {
                String file = route.startsWith("film") ? "films" : "shows";
                JsonObject c = byId(file, call.intParam("id", 0));
                if (c == null) return missing(call);
                JsonArray out = new JsonArray();
                for (JsonObject o : page(related(file, c), limit, offset)) out.add(content(call, a, o, file.equals("films") ? "FILM" : "SHOW"));
                call.reply(0, "OK", out);
                return true;
            }
            case "film/genres":
                call.reply(0, "OK", data("genres"));
                return true;
            case "film/filter": {
                List<JsonObject> hits = new ArrayList<>();
                for (JsonElement e : all("films")) if (matchesFilter(e.getAsJsonObject(), call)) hits.add(e.getAsJsonObject());
                JsonArray out = new JsonArray();
                for (JsonObject f : page(hits, limit, offset)) out.add(item(call, a, "FILM", f.get("id").getAsInt()));
                call.reply(0, "OK", out);
                return true;
            }
            case "clip/detail": {
                JsonObject c = byId("clips", call.intParam("id", 0));
                if (c == null) return missing(call);
                call.reply(0, "OK", clip(call, a, c));
                return true;
            }
            case "clip/relate": {
                JsonObject c = byId("clips", call.intParam("id", 0));
                if (c == null) return missing(call);
                JsonArray out = new JsonArray();
                for (JsonElement e : all("clips")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("id").getAsInt() != c.get("id").getAsInt()
                            && o.get("parent_id").getAsInt() == c.get("parent_id").getAsInt()
                            && o.get("season_id").getAsInt() == c.get("season_id").getAsInt()
                            && !isTrailer(o.get("id").getAsInt())) out.add(clip(call, a, o));
                }
                call.reply(0, "OK", out);
                return true;
            }
            case "vote/check": {
                if (a == null) return refuse(call);
                call.reply(0, "OK", votesOf(a).getOrDefault(call.param("type", "") + ":" + call.intParam("id", 0), ""));
                return true;
            }
            case "vote/set": {
                if (a == null) return refuse(call);
                String vote = call.param("vote", "");
                if (!vote.isEmpty() && !vote.equals("LIKE") && !vote.equals("DISLIKE")) {
                    call.reply(1, "Unknown vote " + vote, null);
                    return true;
                }
                String key = call.param("type", "") + ":" + call.intParam("id", 0);
                synchronized (votes) {
                    if (vote.isEmpty()) votesOf(a).remove(key);
                    else votesOf(a).put(key, vote);
                }
                call.reply(0, "OK", vote);
                return true;
            }
            case "favourite/action": {
                if (a == null) return refuse(call);
                String type = call.param("type", "");
                int id = call.intParam("id", 0);
                if (!exists(type, id)) return missing(call);
                synchronized (a) {
                    Set<Integer> ids = a.favourites.computeIfAbsent(type, k -> new LinkedHashSet<>());
                    if ("add".equals(call.param("action"))) ids.add(id);
                    else if ("remove".equals(call.param("action"))) ids.remove(id);
                    else {
                        call.reply(1, "Unknown action", null);
                        return true;
                    }
                }
                call.reply(0, "OK", null);
                return true;
            }
            case "stream/get":
                return stream(call, a);
            case "tv/channels": {
                JsonArray out = new JsonArray();
                for (JsonObject o : page(menuItems(call, a, call.intParam("menu_id", 0)), limit, offset)) out.add(o);
                call.reply(0, "OK", out);
                return true;
            }
            case "collection/detail": {
                JsonObject c = byId("collections", call.intParam("id", 0));
                if (c == null) return missing(call);
                JsonArray out = new JsonArray();
                for (JsonObject ref : page(refs(c), limit, offset)) out.add(item(call, a, ref.get("type").getAsString(), ref.get("id").getAsInt()));
                // a collection answers with its title and share link beside code, message and data
                JsonObject o = new JsonObject();
                o.addProperty("code", 0);
                o.addProperty("message", "OK");
                o.addProperty("title", c.get("title").getAsString());
                o.addProperty("share_link", abs(call, c, "share_link"));
                o.add("data", out);
                call.send(200, "application/json", Call.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
                return true;
            }
            case "list/detail": {
                JsonObject l = byId("lists", call.intParam("id", 0));
                if (l == null) return missing(call);
                JsonArray out = new JsonArray();
                for (JsonObject ref : refs(l)) {
                    JsonObject i = item(call, a, ref.get("type").getAsString(), ref.get("id").getAsInt());
                    JsonObject d = new JsonObject();
                    d.add("id", i.get("id"));
                    d.add("type", i.get("type"));
                    d.add("title", i.get("title"));
                    d.add("thumb", i.get("thumb"));
                    d.addProperty("duration", i.has("seconds") ? i.get("seconds").getAsLong() : 0);
                    out.add(d);
                }
                JsonObject o = new JsonObject();
                o.addProperty("title", l.get("title").getAsString());
                o.addProperty("total", out.size());
                o.add("lists", out);
                call.reply(0, "OK", o);
                return true;
            }
            case "search/list":
            case "search/detail": {
                String q = call.param("q", "").trim();
                String only = call.param("type", "");
                JsonArray out = new JsonArray();
                if (!q.isEmpty()) {
                    for (String type : new String[]{"FILM", "SHOW", "CLIP", "LIVE_CHANNEL"}) {
                        if (!only.isEmpty() && !only.equals(type)) continue;
                        List<JsonObject> hits = search(call, a, type, q);
                        if (hits.isEmpty()) continue;
                        JsonObject header = new JsonObject();
                        header.addProperty("title", SEARCH_TITLES.get(type));
                        header.addProperty("type", type);
                        header.addProperty("total", hits.size());
                        header.addProperty("image_display_type", "ITEM_RESULT_SREACH");
                        JsonArray lists = new JsonArray();
                        // the detail screen pages by page number (0, 1, 2...), the list asks for the first page
                        for (JsonObject h : page(hits, limit, offset * limit)) lists.add(h);
                        header.add("lists", lists);
                        out.add(header);
                    }
                }
                call.reply(0, "OK", out);
                return true;
            }
            default:
                return false;
        }
    }

    // ---- the stream gate

    /**
     * Answers a stream only to an account whose package is paid and running: 403 without a
     * session, 406 for a cancelled package, 405 for none or an expired one, 110 when the account
     * is logged in on more than MAX_DEVICES devices, 407 while another address holds its stream.
     */
    private boolean stream(Call call, Store.Account a) throws IOException {
        String type = call.param("type", "CLIP");
        int id = call.intParam("id", 0);
        JsonObject media = type.equals("CLIP") ? byId("clips", id) : channelOrSchedule(id);
        if (media == null) return missing(call);
        if (a == null) return refuse(call);
        long now = System.currentTimeMillis();
        if ("cancelled".equals(a.packageStatus)) {
            call.reply(406, "Your package was cancelled. Subscribe again to keep watching.", null);
            return true;
        }
        if (a.packageId == 0 || "dt".equals(a.packageCode) || !"active".equals(a.packageStatus) || a.packageExpiry <= now) {
            call.reply(405, a.packageId == 0 ? "You have no package. Subscribe to watch." : "Your package has expired. Renew it to keep watching.", null);
            return true;
        }
        synchronized (a) {
            if (a.devices.size() > MAX_DEVICES) {
                JsonArray list = new JsonArray();
                for (String d : a.devices) {
                    JsonObject o = new JsonObject();
                    o.addProperty("device", d);
                    o.addProperty("content_name", media.has("title") ? media.get("title").getAsString() : "");
                    list.add(o);
                }
                call.reply(110, "This account is logged in on more than " + MAX_DEVICES + " devices.", list);
                return true;
            }
        }
        String ip = call.exchange.getRemoteAddress().getAddress().getHostAddress();
        synchronized (streamSessions) {
            String[] last = streamSessions.get(a);
            if (last != null && !last[0].equals(ip) && now - Long.parseLong(last[1]) < SESSION_MILLIS) {
                call.reply(407, "This account is watching from another network.", null);
                return true;
            }
            streamSessions.put(a, new String[]{ip, String.valueOf(now)});
        }
        JsonObject s = new JsonObject();
        s.addProperty("type", type);
        s.addProperty("is_drm", 0);
        s.addProperty("enable_drm", 0);
        String url = base(call) + "media/" + (media.has("media") ? media.get("media").getAsString() : "hls/clip.m3u8");
        s.addProperty("url", url);
        s.addProperty("url_m3u8", url);
        s.addProperty("url_drm", "");
        s.addProperty("url_sprite", type.equals("CLIP") && !isTrailer(id) ? base(call) + "media/thumbs/sprite.vtt" : "");
        s.addProperty("assetId", type + "-" + id);
        s.addProperty("require_login", 1);
        s.addProperty("member_id", String.valueOf(a.id));
        if (!type.equals("CLIP")) {
            JsonObject time = new JsonObject();
            long[] window = LiveApi.window(media);
            time.addProperty("startFrom", window != null ? window[0] : media.has("start_time") ? media.get("start_time").getAsLong() : 0);
            time.addProperty("currentTime", now / 1000);
            time.addProperty("endFrom", window != null ? window[1] : media.has("end_time") ? media.get("end_time").getAsLong() : 0);
            s.add("streamingTime", time);
        }
        call.reply(0, "OK", s);
        return true;
    }

    private JsonObject channelOrSchedule(int id) {
        JsonElement channels = optional("channels");
        if (channels == null) return null;
        for (JsonElement e : channels.isJsonArray() ? channels.getAsJsonArray() : channels.getAsJsonObject().getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("id") && c.get("id").getAsInt() == id) return c;
            if (c.has("programs")) for (JsonElement p : c.getAsJsonArray("programs")) {
                if (p.getAsJsonObject().get("id").getAsInt() == id) return p.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- player logs

    /** Records a player log: the base64 JSON that the player posts, decoded. */
    private boolean log(Call call) throws IOException {
        String raw = call.param("data", call.params.isEmpty() ? call.body : call.params.values().iterator().next());
        try {
            String padded = raw + "===".substring(0, (4 - raw.length() % 4) % 4);
            logs.add(new String(java.util.Base64.getDecoder().decode(padded), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            call.reply(1, "The log is not base64", null);
            return true;
        }
        call.reply(0, "OK", null);
        return true;
    }

    // ---- catalogue

    private JsonElement data(String name) {
        return store.data(name);
    }

    private JsonArray all(String name) {
        return store.data(name).getAsJsonArray();
    }

    private JsonElement optional(String name) {
        try {
            return store.data(name);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    private JsonObject byId(String name, int id) {
        for (JsonElement e : all(name)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private boolean exists(String type, int id) {
        switch (type) {
            case "FILM": return byId("films", id) != null;
            case "SHOW": return byId("shows", id) != null;
            case "CLIP": return byId("clips", id) != null;
            case "LIVE_CHANNEL": return channelOrSchedule(id) != null;
            default: return false;
        }
    }

    private JsonObject findMenu(int id) {
        for (JsonElement e : all("menus")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("id").getAsInt() == id) return m;
            if (m.has("sub")) for (JsonElement s : m.getAsJsonArray("sub")) if (s.getAsJsonObject().get("id").getAsInt() == id) return s.getAsJsonObject();
        }
        return null;
    }

    private JsonObject findSeason(int id) {
        for (String file : new String[]{"films", "shows"}) {
            for (JsonElement e : all(file)) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("seasons")) for (JsonElement s : c.getAsJsonArray("seasons")) {
                    if (s.getAsJsonObject().get("id").getAsInt() == id) {
                        JsonObject season = s.getAsJsonObject().deepCopy();
                        season.addProperty("parent_type", file.equals("films") ? "FILM" : "SHOW");
                        season.addProperty("parent_id", c.get("id").getAsInt());
                        return season;
                    }
                }
            }
        }
        return null;
    }

    private boolean isTrailer(int clipId) {
        for (String file : new String[]{"films", "shows"}) {
            for (JsonElement e : all(file)) if (e.getAsJsonObject().get("trailer_id").getAsInt() == clipId) return true;
        }
        return false;
    }

    private static List<JsonObject> refs(JsonObject holder) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : holder.getAsJsonArray("items")) out.add(e.getAsJsonObject());
        return out;
    }

    private static <T> List<T> page(List<T> all, int limit, int offset) {
        if (offset >= all.size() || limit <= 0) return new ArrayList<>();
        return new ArrayList<>(all.subList(Math.max(0, offset), Math.min(all.size(), offset + limit)));
    }

    private static String base(Call call) {
        String host = call.header("Host");
        return "http://" + (host == null ? "127.0.0.1:" + Backend.PORT : host) + "/";
    }

    private static String abs(Call call, JsonObject o, String field) {
        if (!o.has(field) || o.get(field).isJsonNull()) return "";
        String v = o.get(field).getAsString();
        return v.isEmpty() || v.startsWith("http") ? v : base(call) + v;
    }

    private static Set<Integer> genres(JsonObject o) {
        Set<Integer> out = new HashSet<>();
        if (o.has("genres")) for (JsonElement g : o.getAsJsonArray("genres")) out.add(g.getAsInt());
        return out;
    }

    /** Other films or shows that share a genre with the given one, most genres in common first. */
    private List<JsonObject> related(String file, JsonObject c) {
        Set<Integer> mine = genres(c);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all(file)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == c.get("id").getAsInt()) continue;
            Set<Integer> shared = genres(o);
            shared.retainAll(mine);
            if (!shared.isEmpty()) out.add(o);
        }
        out.sort((x, y) -> {
            Set<Integer> sx = genres(x), sy = genres(y);
            sx.retainAll(mine);
            sy.retainAll(mine);
            return sy.size() - sx.size();
        });
        return out;
    }

    /** A film matches when it has every filter value given: genre_id, nation_id, year. */
    private static boolean matchesFilter(JsonObject f, Call call) {
        String genre = call.param("genre_id");
        if (genre != null && !genre.isEmpty() && !genres(f).contains(Integer.parseInt(genre))) return false;
        String nation = call.param("nation_id");
        if (nation != null && !nation.isEmpty() && f.get("nation_id").getAsInt() != Integer.parseInt(nation)) return false;
        String year = call.param("year");
        return year == null || year.isEmpty() || year.equals(f.get("published_year").getAsString());
    }

    private static String fold(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private List<JsonObject> search(Call call, Store.Account a, String type, String q) {
        String needle = fold(q);
        List<JsonObject> hits = new ArrayList<>();
        List<JsonObject> pool = new ArrayList<>();
        if (type.equals("FILM")) for (JsonElement e : all("films")) pool.add(e.getAsJsonObject());
        if (type.equals("SHOW")) for (JsonElement e : all("shows")) pool.add(e.getAsJsonObject());
        if (type.equals("CLIP")) for (JsonElement e : all("clips")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("parent_id").getAsInt() == 0 && !isTrailer(c.get("id").getAsInt())) pool.add(c);
        }
        if (type.equals("LIVE_CHANNEL")) {
            JsonElement channels = optional("channels");
            if (channels != null) for (JsonElement e : channels.isJsonArray() ? channels.getAsJsonArray() : channels.getAsJsonObject().getAsJsonArray("channels")) pool.add(e.getAsJsonObject());
        }
        for (JsonObject o : pool) {
            String text = fold(str(o, "title") + " " + str(o, "title_original") + " " + str(o, "title_english") + " " + str(o, "name"));
            if (text.contains(needle)) {
                JsonObject s = item(call, a, type, o.get("id").getAsInt());
                if (s != null) hits.add(s);
            }
        }
        return hits;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    // ---- views of the catalogue in the shapes the app reads

    private static JsonObject menu(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "title", "type", "image_display_type", "position", "thumb", "description"}) {
            if (m.has(f)) o.add(f, m.get(f));
        }
        return o;
    }

    /**
     * One catalogue entry as a row, grid or search item: id, type, title, thumb, description,
     * duration (seconds for clips, the episode count for series) and the account's favourite and
     * progress.
     */
    JsonObject item(Call call, Store.Account a, String type, int id) {
        JsonObject src;
        switch (type) {
            case "FILM": src = byId("films", id); break;
            case "SHOW": src = byId("shows", id); break;
            case "CLIP": src = byId("clips", id); break;
            case "COLLECTION": src = byId("collections", id); break;
            case "LIST": src = byId("lists", id); break;
            case "LIVE_CHANNEL": src = channelOrSchedule(id); break;
            default: src = null;
        }
        if (src == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.addProperty("title", src.has("title") ? src.get("title").getAsString() : str(src, "name"));
        o.addProperty("name", o.get("title").getAsString());
        o.addProperty("title_english", str(src, "title_english"));
        o.addProperty("thumb", abs(call, src, src.has("thumb") ? "thumb" : "thumb_logo"));
        o.addProperty("description", src.has("brief") ? str(src, "brief") : str(src, "description"));
        int series = src.has("seasons") && type.equals("FILM") ? 1 : 0;
        o.addProperty("is_series", series);
        if (type.equals("CLIP")) {
            o.addProperty("duration", String.valueOf(src.get("duration").getAsInt()));
            o.addProperty("seconds", src.get("duration").getAsInt());
        } else if (series == 1) {
            int episodes = 0;
            for (JsonElement s : src.getAsJsonArray("seasons")) episodes += s.getAsJsonObject().getAsJsonArray("episodes").size();
            o.addProperty("duration", episodes + " episodes");
        } else if (src.has("duration")) {
            o.addProperty("duration", src.get("duration").getAsString());
        }
        if (type.equals("COLLECTION")) o.addProperty("share_link", abs(call, src, "share_link"));
        if (a != null && a.favourites.getOrDefault(type, Collections.emptySet()).contains(id)) o.addProperty("is_favorite", 1);
        JsonObject suggest = suggest(a, id);
        if (suggest != null) o.add("suggest", suggest);
        return o;
    }

    /** A film (FILM) or a show (SHOW) as its detail screen reads it. */
    private JsonObject content(Call call, Store.Account a, JsonObject c, String type) {
        JsonObject o = c.deepCopy();
        o.remove("seasons");
        o.remove("genres");
        o.addProperty("thumb", abs(call, c, "thumb"));
        o.addProperty("cover", abs(call, c, "thumb"));
        o.addProperty("logo", str(c, "logo"));
        o.addProperty("large_thumb_url", abs(call, c, "thumb"));
        o.addProperty("small_thumb_url", abs(call, c, "thumb"));
        o.addProperty("share", base(call) + "share/" + type.toLowerCase(Locale.ROOT) + "/" + c.get("id").getAsInt());
        JsonArray category = new JsonArray();
        for (JsonElement g : data("genres").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("list")) {
            if (genres(c).contains(g.getAsJsonObject().get("id").getAsInt())) category.add(g);
        }
        o.add("category", category);
        int id = c.get("id").getAsInt();
        o.addProperty("is_favorite", a != null && a.favourites.getOrDefault(type, Collections.emptySet()).contains(id) ? 1 : 0);
        JsonObject suggest = suggest(a, id);
        if (suggest != null) o.add("suggest", suggest);
        return o;
    }

    /** A page of a season's episodes: {title, total, lists} with each episode as a CLIP item. */
    private JsonObject seasonPage(Call call, Store.Account a, JsonObject season, int limit, int offset) {
        List<JsonObject> episodes = new ArrayList<>();
        for (JsonElement e : season.getAsJsonArray("episodes")) {
            JsonObject c = byId("clips", e.getAsInt());
            JsonObject ep = new JsonObject();
            ep.addProperty("id", c.get("id").getAsInt());
            ep.addProperty("title", c.get("title").getAsString());
            ep.addProperty("title_display", season.get("title").getAsString() + " - " + c.get("title").getAsString());
            ep.addProperty("thumb", abs(call, c, "thumb"));
            ep.addProperty("duration", String.valueOf(c.get("duration").getAsInt()));
            ep.addProperty("type", "CLIP");
            ep.addProperty("is_series", 1);
            ep.addProperty("default_clip_id", c.get("id").getAsInt());
            JsonObject suggest = suggest(a, c.get("id").getAsInt());
            if (suggest != null) ep.add("suggest", suggest);
            episodes.add(ep);
        }
        JsonArray lists = new JsonArray();
        for (JsonObject ep : page(episodes, limit, offset)) lists.add(ep);
        JsonObject o = new JsonObject();
        o.addProperty("id", season.get("id").getAsInt());
        o.addProperty("title", season.get("title").getAsString());
        o.addProperty("total", episodes.size());
        o.add("lists", lists);
        return o;
    }

    /** A playable clip with its subtitles, neighbours, parent and the account's position. */
    private JsonObject clip(Call call, Store.Account a, JsonObject c) {
        int id = c.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", c.get("title").getAsString());
        o.addProperty("description", str(c, "description"));
        o.addProperty("duration", c.get("duration").getAsInt());
        o.addProperty("duration_second", c.get("duration").getAsInt());
        o.addProperty("thumb", abs(call, c, "thumb"));
        o.addProperty("small_thumb_url", abs(call, c, "thumb"));
        o.addProperty("large_thumb_url", abs(call, c, "thumb"));
        o.addProperty("share", base(call) + "share/clip/" + id);
        o.addProperty("his_duration", a == null ? 0 : a.history.getOrDefault(id, 0));
        JsonArray subs = new JsonArray();
        if (c.has("sub")) for (JsonElement s : c.getAsJsonArray("sub")) {
            JsonObject sub = s.getAsJsonObject().deepCopy();
            sub.addProperty("url", abs(call, sub, "url"));
            subs.add(sub);
        }
        o.add("sub", subs);
        int seasonId = c.get("season_id").getAsInt();
        o.addProperty("season_id", seasonId);
        String title = c.get("title").getAsString();
        if (seasonId > 0) {
            JsonObject season = findSeason(seasonId);
            JsonArray eps = season.getAsJsonArray("episodes");
            for (int i = 0; i < eps.size(); i++) {
                if (eps.get(i).getAsInt() != id) continue;
                o.addProperty("prev_id", i > 0 ? eps.get(i - 1).getAsInt() : 0);
                o.addProperty("next_id", i + 1 < eps.size() ? eps.get(i + 1).getAsInt() : 0);
            }
            o.addProperty("season_title", season.get("title").getAsString());
            title = season.get("title").getAsString() + " - " + title;
        }
        o.addProperty("title_display", title);
        int parentId = c.get("parent_id").getAsInt();
        JsonArray parents = new JsonArray();
        if (parentId > 0) {
            String ptype = c.get("parent_type").getAsString();
            JsonObject p = byId(ptype.equals("FILM") ? "films" : "shows", parentId);
            JsonObject parent = new JsonObject();
            parent.addProperty("content_id", id);
            parent.addProperty("content_title", c.get("title").getAsString());
            parent.addProperty("content_title_display", title);
            parent.addProperty("content_parent_id", parentId);
            parent.addProperty("content_parent_title", p.get("title").getAsString());
            parent.addProperty("content_parent_title_original", str(p, "title_original"));
            parent.addProperty("content_parent_type", ptype);
            parent.addProperty("content_parent_is_series", p.has("seasons") ? 1 : 0);
            parent.addProperty("season_id", seasonId);
            parent.addProperty("season_title", o.has("season_title") ? o.get("season_title").getAsString() : "");
            parent.addProperty("type", ptype);
            parent.addProperty("content_type", "CLIP");
            parents.add(parent);
        }
        o.add("parent", parents);
        return o;
    }

    /** The grid items of a menu (its own or its sub menus'), or the live channels of a live menu. */
    private List<JsonObject> menuItems(Call call, Store.Account a, int menuId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject m = findMenu(menuId);
        if (m != null && m.has("items")) {
            for (JsonObject ref : refs(m)) {
                JsonObject i = item(call, a, ref.get("type").getAsString(), ref.get("id").getAsInt());
                if (i != null) out.add(i);
            }
        } else if (m != null && m.has("sub") && m.getAsJsonArray("sub").size() > 0) {
            for (JsonElement s : m.getAsJsonArray("sub")) out.addAll(menuItems(call, a, s.getAsJsonObject().get("id").getAsInt()));
        } else {
            JsonElement channels = optional("channels");
            if (channels != null) for (JsonElement e : channels.isJsonArray() ? channels.getAsJsonArray() : channels.getAsJsonObject().getAsJsonArray("channels")) {
                JsonObject c = e.getAsJsonObject();
                boolean inMenu = !c.has("menu_ids") || c.getAsJsonArray("menu_ids").contains(new JsonPrimitive(menuId));
                if (inMenu) out.add(item(call, a, "LIVE_CHANNEL", c.get("id").getAsInt()));
            }
        }
        return out;
    }

    private JsonArray rows(Call call, Store.Account a, JsonArray specs) {
        JsonArray out = new JsonArray();
        for (JsonElement e : specs) {
            JsonObject spec = e.getAsJsonObject();
            JsonArray lists = new JsonArray();
            for (JsonObject ref : refs(spec)) {
                JsonObject i = item(call, a, ref.get("type").getAsString(), ref.get("id").getAsInt());
                if (i != null) lists.add(i);
            }
            JsonObject row = new JsonObject();
            row.addProperty("title", spec.get("title").getAsString());
            row.addProperty("topic_id", spec.get("topic_id").getAsString());
            row.addProperty("image_display_type", spec.get("image_display_type").getAsString());
            row.add("lists", lists);
            out.add(row);
        }
        return out;
    }

    /**
     * Rows for the topics of home.json's recommendations: the films or shows that share a genre
     * with what the account has watched, less those watched. No history, no recommendations.
     */
    private JsonArray recommendations(Call call, Store.Account a) {
        JsonArray out = new JsonArray();
        if (a == null) return out;
        Map<String, Set<Integer>> watched = new HashMap<>();
        for (int clipId : new ArrayList<>(a.history.keySet())) {
            JsonObject c = byId("clips", clipId);
            if (c != null && c.get("parent_id").getAsInt() > 0) {
                watched.computeIfAbsent(c.get("parent_type").getAsString(), k -> new LinkedHashSet<>()).add(c.get("parent_id").getAsInt());
            }
        }
        for (JsonElement e : data("home").getAsJsonObject().getAsJsonArray("recommendations")) {
            JsonObject spec = e.getAsJsonObject();
            String type = spec.get("type").getAsString();
            String file = type.equals("FILM") ? "films" : "shows";
            Set<Integer> seen = watched.getOrDefault(type, Collections.emptySet());
            Set<Integer> liked = new HashSet<>();
            for (int id : seen) liked.addAll(genres(byId(file, id)));
            JsonArray lists = new JsonArray();
            for (JsonElement c : all(file)) {
                JsonObject o = c.getAsJsonObject();
                Set<Integer> shared = genres(o);
                shared.retainAll(liked);
                if (!seen.contains(o.get("id").getAsInt()) && !shared.isEmpty()) lists.add(item(call, a, type, o.get("id").getAsInt()));
            }
            if (lists.size() == 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("title", spec.get("title").getAsString());
            row.addProperty("suggest_for_topic", spec.get("suggest_for_topic").getAsString());
            row.addProperty("image_display_type", spec.get("image_display_type").getAsString());
            row.add("lists", lists);
            out.add(row);
        }
        return out;
    }

    private JsonArray slides(Call call, Store.Account a, String category) {
        JsonArray out = new JsonArray();
        JsonObject all = data("slides").getAsJsonObject();
        if (!all.has(category)) return out;
        for (JsonElement e : all.getAsJsonArray(category)) {
            JsonObject spec = e.getAsJsonObject();
            String type = spec.get("type").getAsString();
            int target = spec.get("target").getAsInt();
            JsonObject payload;
            if (type.equals("FILM")) payload = content(call, a, byId("films", target), "FILM");
            else if (type.equals("SHOW")) payload = content(call, a, byId("shows", target), "SHOW");
            else if (type.equals("CLIP")) payload = clip(call, a, byId("clips", target));
            else payload = item(call, a, type, target);
            JsonObject item = new JsonObject();
            item.addProperty("id", target);
            item.addProperty("type", type);
            item.addProperty("title", spec.get("title").getAsString());
            item.addProperty("action", spec.get("action").getAsInt());
            item.add("object", payload);
            JsonObject slide = new JsonObject();
            slide.addProperty("id", spec.get("id").getAsInt());
            slide.addProperty("title", spec.get("title").getAsString());
            slide.addProperty("thumb", abs(call, spec, "thumb"));
            slide.add("item", item);
            out.add(slide);
        }
        return out;
    }

    // ---- watch history

    /** contents is a JSON array of {"content_id": "..."}; one entry per id that has a position. */
    private JsonArray durations(Store.Account a, String contents) {
        JsonArray out = new JsonArray();
        if (a == null) return out;
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(contents);
        } catch (RuntimeException e) {
            return out;
        }
        if (!parsed.isJsonArray()) return out;
        for (JsonElement e : parsed.getAsJsonArray()) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("content_id")) continue;
            try {
                JsonObject s = suggest(a, Integer.parseInt(e.getAsJsonObject().get("content_id").getAsString()));
                if (s != null) out.add(s);
            } catch (NumberFormatException ignored) {
                // not a content id
            }
        }
        return out;
    }

    /**
     * Where the account stands in a clip, or in a film or show: the clip of it watched last, with
     * its position and length; null when it has not been watched.
     */
    JsonObject suggest(Store.Account a, int contentId) {
        if (a == null) return null;
        List<Map.Entry<Integer, Integer>> history;
        synchronized (a) {
            history = new ArrayList<>(a.history.entrySet());
        }
        Collections.reverse(history);
        for (Map.Entry<Integer, Integer> h : history) {
            JsonObject c = byId("clips", h.getKey());
            if (c == null) continue;
            boolean own = h.getKey() == contentId;
            if (!own && c.get("parent_id").getAsInt() != contentId) continue;
            JsonObject s = new JsonObject();
            s.addProperty("id", contentId);
            s.addProperty("clip_id", h.getKey());
            s.addProperty("clip_title", c.get("title").getAsString());
            s.addProperty("clip_title_display", c.get("title").getAsString());
            s.addProperty("his_duration", h.getValue());
            s.addProperty("content_total_duration", c.get("duration").getAsInt());
            int parentId = c.get("parent_id").getAsInt();
            if (parentId > 0) {
                String ptype = c.get("parent_type").getAsString();
                JsonObject p = byId(ptype.equals("FILM") ? "films" : "shows", parentId);
                s.addProperty("parent_id", parentId);
                s.addProperty("parent_type", ptype);
                s.addProperty("content_parent_type", ptype);
                s.addProperty("content_parent_title", p.get("title").getAsString());
                s.addProperty("content_parent_is_series", p.has("seasons") ? 1 : 0);
                int seasonId = c.get("season_id").getAsInt();
                if (seasonId > 0) {
                    s.addProperty("season_id", seasonId);
                    s.addProperty("season_title", findSeason(seasonId).get("title").getAsString());
                }
            }
            return s;
        }
        return null;
    }

    private Map<String, String> votesOf(Store.Account a) {
        synchronized (votes) {
            return votes.computeIfAbsent(a, k -> new HashMap<>());
        }
    }

    private static boolean refuse(Call call) throws IOException {
        call.reply(403, "Please log in again.", null);
        return true;
    }

    private static boolean missing(Call call) throws IOException {
        call.reply(404, "Not found", null);
        return true;
    }
}
