// Stand-in for the app's live TV API (app_api_url): channels, schedules, the EPG, catch-up and fingerprinting.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Live channels and their schedules, the featured, hot and watch-again lists, the EPG by day,
 * catch-up, the channels' viewing windows (CheckRule), fingerprinting and the favourite
 * channels. The data file is channels.json; each
 * programme sits at a day offset from today and a local time, so the EPG always has past,
 * current and future items. Stream answers come from the content API, which reads the same file.
 */
final class LiveApi extends Api {
    /** The paths below /app/ that this area answers, one context each. */
    static final String[] PATHS = {
            "menu/live_provider", "tv/features", "tv/hot", "tv/watch_again", "tv/channel", "tv/schedule", "tv/program",
            "tv/time_schedules", "tv/programs_in_day", "tv/watch_again_time_schedules", "tv/watch_again_programs_in_day",
            "stream/check_rule", "stream/finger_printing", "favourite/by_type"};
    /** Code of a channel asked for outside its viewing window. */
    static final int OUTSIDE_WINDOW = 1002;

    /** One programme of a channel, placed on the calendar (epoch seconds). */
    private static final class Programme {
        JsonObject src;
        JsonObject channel;
        long start;
        long end;
    }

    LiveApi(Store store) {
        super(store);
    }

    static LiveApi mount(HttpServer server, Store store) {
        LiveApi api = new LiveApi(store);
        for (String p : PATHS) server.createContext("/app/" + p, api);
        return api;
    }

    @Override
    protected boolean handle(Call call) throws IOException {
        String route = call.exchange.getHttpContext().getPath().substring("/app/".length());
        if (!call.path.isEmpty()) return false;
        Store.Account a = caller(call);
        int limit = call.intParam("limit", 24);
        int offset = call.intParam("offset", 0);
        long now = System.currentTimeMillis() / 1000;
        switch (route) {
            case "menu/live_provider":
                call.reply(0, "OK", data().getAsJsonArray("providers"));
                return true;
            case "tv/features": {
                List<Programme> featured = new ArrayList<>();
                for (Programme p : programmes(null)) if (p.src.has("featured") && p.src.get("featured").getAsInt() == 1) featured.add(p);
                call.reply(0, "OK", programmes(call, page(featured, limit, offset), now));
                return true;
            }
            case "tv/hot": {
                List<JsonObject> hot = new ArrayList<>();
                for (JsonObject c : channels()) if (c.has("hot") && c.get("hot").getAsInt() == 1) hot.add(c);
                JsonArray out = new JsonArray();
                for (JsonObject c : page(hot, limit, offset)) out.add(channel(call, a, c));
                call.reply(0, "OK", out);
                return true;
            }
            case "tv/watch_again": {
                // the recordings of the menu's channels (of every recorded channel when the menu names none), newest first
                int menuId = call.intParam("menu_id", 0);
                List<JsonObject> inMenu = new ArrayList<>();
                for (JsonObject c : channels()) if (recorded(c) && c.has("menu_ids") && c.getAsJsonArray("menu_ids").contains(new JsonPrimitive(menuId))) inMenu.add(c);
                List<Programme> done = new ArrayList<>();
                for (JsonObject c : channels()) {
                    if (!recorded(c) || (!inMenu.isEmpty() && !inMenu.contains(c))) continue;
                    for (Programme p : programmes(c)) if (p.end <= now) done.add(p);
                }
                done.sort(Comparator.comparingLong((Programme p) -> p.start).reversed());
                call.reply(0, "OK", programmes(call, page(done, limit, offset), now));
                return true;
            }
            case "tv/channel": {
                JsonObject c = channelById(call.intParam("id", 0));
                if (c == null) return missing(call);
                call.reply(0, "OK", channel(call, a, c));
                return true;
            }
            case "tv/schedule": {
                Programme p = programmeById(call.intParam("id", 0));
                if (p == null) return missing(call);
                JsonObject o = new JsonObject();
                o.addProperty("id", p.src.get("id").getAsInt());
                o.addProperty("live_channel_id", p.channel.get("id").getAsInt());
                o.addProperty("live_channel_name", p.channel.get("title").getAsString());
                o.addProperty("start_time", p.start);
                o.addProperty("end_time", p.end);
                o.addProperty("title", p.src.get("title").getAsString());
                o.addProperty("description", str(p.src, "description"));
                o.addProperty("thumb", thumb(call, p));
                o.addProperty("system_time", now);
                call.reply(0, "OK", o);
                return true;
            }
            case "tv/program": {
                Programme p = programmeById(call.intParam("id", 0));
                if (p == null) return missing(call);
                call.reply(0, "OK", programme(call, p, now));
                return true;
            }
            case "tv/time_schedules":
            case "tv/watch_again_time_schedules": {
                JsonObject c = channelById(call.intParam("channel_id", 0));
                if (c == null) return missing(call);
                boolean again = route.startsWith("tv/watch_again");
                Set<Long> days = new TreeSet<>();
                if (!again || recorded(c)) {
                    for (Programme p : programmes(c)) {
                        LocalDate day = date(p.start);
                        if (!again || !day.isAfter(today())) days.add(day.atStartOfDay(zone()).toEpochSecond());
                    }
                }
                JsonArray out = new JsonArray();
                for (Long d : page(new ArrayList<>(days), limit, offset)) out.add(d);
                call.reply(0, "OK", out);
                return true;
            }
            case "tv/programs_in_day":
            case "tv/watch_again_programs_in_day": {
                JsonObject c = channelById(call.intParam("channel_id", 0));
                if (c == null) return missing(call);
                LocalDate day;
                if (route.equals("tv/programs_in_day")) {
                    try {
                        day = LocalDate.parse(call.param("date", ""));
                    } catch (DateTimeParseException e) {
                        call.reply(1, "The date is not yyyy-MM-dd", null);
                        return true;
                    }
                } else {
                    // the day holding the timestamp: seconds, or milliseconds when that large; none means today
                    long ts = 0;
                    try {
                        ts = Long.parseLong(call.param("timestamp", "0"));
                    } catch (NumberFormatException ignored) {
                    }
                    day = ts <= 0 ? today() : date(ts > 100_000_000_000L ? ts / 1000 : ts);
                    if (!recorded(c) || day.isAfter(today())) {
                        call.reply(0, "OK", new JsonArray());
                        return true;
                    }
                }
                List<Programme> inDay = new ArrayList<>();
                for (Programme p : programmes(c)) if (date(p.start).equals(day)) inDay.add(p);
                call.reply(0, "OK", programmes(call, page(inDay, limit, offset), now));
                return true;
            }
            case "stream/check_rule": {
                if (a == null) return refuse(call);
                int id = call.intParam("id", 0);
                JsonObject c = channelById(id);
                if (c == null) {
                    Programme p = programmeById(id);
                    if (p == null) return missing(call);
                    c = p.channel;
                }
                long[] w = window(c);
                if (w != null && (now < w[0] || now >= w[1])) {
                    JsonObject hours = c.getAsJsonObject("window");
                    call.reply(OUTSIDE_WINDOW, c.get("title").getAsString() + " can only be watched between " + hours.get("from").getAsString() + " and " + hours.get("to").getAsString() + ".", null);
                    return true;
                }
                call.reply(0, "OK", null);
                return true;
            }
            case "stream/finger_printing": {
                if (a == null) return refuse(call);
                JsonObject f = data().getAsJsonObject("finger_printing");
                JsonObject o = new JsonObject();
                o.addProperty("enable_finger_printing", f.get("enable").getAsInt());
                o.addProperty("exist_in_blacklist", a.phone != null && f.getAsJsonArray("blacklist").contains(new JsonPrimitive(a.phone)) ? 1 : 0);
                o.addProperty("warning_message", f.get("warning_message").getAsString());
                call.reply(0, "OK", o);
                return true;
            }
            case "favourite/by_type": {
                if (a == null) return refuse(call);
                String type = call.param("type", "");
                if (!type.equals("LIVE_CHANNEL")) {
                    call.reply(1, "Only live channels are listed by type", null);
                    return true;
                }
                List<JsonObject> favourites = new ArrayList<>();
                synchronized (a) {
                    for (int id : a.favourites.getOrDefault(type, Collections.emptySet())) {
                        JsonObject c = channelById(id);
                        if (c != null) favourites.add(c);
                    }
                }
                JsonArray out = new JsonArray();
                for (JsonObject c : page(favourites, limit, offset)) out.add(channel(call, a, c));
                call.reply(0, "OK", out);
                return true;
            }
            default:
                return false;
        }
    }

    // ---- answers

    /** A channel as the lists and the player read it, with the account's favourite mark. */
    private JsonObject channel(Call call, Store.Account a, JsonObject c) {
        int id = c.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", "LIVE_CHANNEL");
        o.addProperty("title", c.get("title").getAsString());
        o.addProperty("name", c.get("title").getAsString());
        o.addProperty("description", str(c, "description"));
        o.addProperty("thumb", abs(call, str(c, "thumb")));
        o.addProperty("thumb_logo", abs(call, str(c, "thumb")));
        o.addProperty("is_recorded", recorded(c) ? 1 : 0);
        o.addProperty("support_record", recorded(c) ? 1 : 0);
        o.addProperty("owner_id", c.has("owner_id") ? c.get("owner_id").getAsInt() : 0);
        o.addProperty("share_link", base(call) + "share/live/" + id);
        boolean favourite;
        if (a == null) {
            favourite = false;
        } else {
            synchronized (a) {
                favourite = a.favourites.getOrDefault("LIVE_CHANNEL", Collections.emptySet()).contains(id);
            }
        }
        o.addProperty("is_favorite", favourite ? 1 : 0);
        return o;
    }

    private JsonArray programmes(Call call, List<Programme> list, long now) {
        JsonArray out = new JsonArray();
        for (Programme p : list) out.add(programme(call, p, now));
        return out;
    }

    /**
     * A programme as the EPG, catch-up and player read it. It counts as recorded once it has ended
     * on a recorded channel; next_id is the following programme when that one is recorded too.
     */
    private JsonObject programme(Call call, Programme p, long now) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.src.get("id").getAsInt());
        o.addProperty("title", p.src.get("title").getAsString());
        o.addProperty("name", p.src.get("title").getAsString());
        o.addProperty("description", str(p.src, "description"));
        o.addProperty("thumb", thumb(call, p));
        o.addProperty("day", date(p.start).toString());
        o.addProperty("start_time", p.src.get("start").getAsString());
        o.addProperty("end_time", p.src.get("end").getAsString());
        o.addProperty("time", p.src.get("start").getAsString() + " - " + p.src.get("end").getAsString());
        o.addProperty("duration", String.valueOf((p.end - p.start) / 60));
        o.addProperty("start_timestamp", p.start);
        o.addProperty("end_timestamp", p.end);
        o.addProperty("system_time", now);
        o.addProperty("live_channel_id", p.channel.get("id").getAsInt());
        o.addProperty("live_channel_name", p.channel.get("title").getAsString());
        o.addProperty("is_recorded", recorded(p.channel) && p.end <= now ? 1 : 0);
        int next = 0;
        List<Programme> all = programmes(p.channel);
        for (int i = 0; i + 1 < all.size(); i++) {
            if (all.get(i).src == p.src && recorded(p.channel) && all.get(i + 1).end <= now) next = all.get(i + 1).src.get("id").getAsInt();
        }
        o.addProperty("next_id", next);
        return o;
    }

    private static String thumb(Call call, Programme p) {
        return abs(call, str(p.src, "thumb"));
    }

    // ---- catalogue

    private JsonObject data() {
        return store.data("channels").getAsJsonObject();
    }

    private List<JsonObject> channels() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("channels")) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject channelById(int id) {
        for (JsonObject c : channels()) if (c.get("id").getAsInt() == id) return c;
        return null;
    }

    private Programme programmeById(int id) {
        for (Programme p : programmes(null)) if (p.src.get("id").getAsInt() == id) return p;
        return null;
    }

    /** The channel's programmes (every channel's when null) placed around today, in time order. */
    private List<Programme> programmes(JsonObject channel) {
        List<Programme> out = new ArrayList<>();
        LocalDate today = today();
        for (JsonObject c : channels()) {
            if (channel != null && c != channel) continue;
            for (JsonElement e : c.getAsJsonArray("programs")) {
                JsonObject src = e.getAsJsonObject();
                LocalDate day = today.plusDays(src.get("day").getAsInt());
                Programme p = new Programme();
                p.src = src;
                p.channel = c;
                p.start = at(day, src.get("start").getAsString());
                p.end = at(day, src.get("end").getAsString());
                out.add(p);
            }
        }
        out.sort(Comparator.comparingLong(p -> p.start));
        return out;
    }

    private static boolean recorded(JsonObject c) {
        return c.has("is_recorded") && c.get("is_recorded").getAsInt() == 1;
    }

    // ---- time (the machine's zone, which the app shares)

    /**
     * The channel's viewing window, in epoch seconds {from, to}: the one running, else the last one
     * that began (yesterday's before today's opens); null when the channel has none. A window that
     * passes midnight ends the next day. The stream answer carries it as streamingTime.
     */
    static long[] window(JsonObject channel) {
        if (!channel.has("window")) return null;
        JsonObject w = channel.getAsJsonObject("window");
        LocalTime from = LocalTime.parse(w.get("from").getAsString());
        LocalTime to = LocalTime.parse(w.get("to").getAsString());
        long now = System.currentTimeMillis() / 1000;
        long[] out = null;
        for (LocalDate day = today().minusDays(1); !day.isAfter(today()); day = day.plusDays(1)) {
            long start = day.atTime(from).atZone(zone()).toEpochSecond();
            long end = (to.isAfter(from) ? day : day.plusDays(1)).atTime(to).atZone(zone()).toEpochSecond();
            if (start <= now) out = new long[]{start, end};
        }
        return out;
    }

    private static ZoneId zone() {
        return ZoneId.systemDefault();
    }

    private static LocalDate today() {
        return LocalDate.now(zone());
    }

    private static LocalDate date(long epochSecond) {
        return Instant.ofEpochSecond(epochSecond).atZone(zone()).toLocalDate();
    }

    /** Epoch seconds of "HH:mm" on the day; "24:00" is the next midnight. */
    private static long at(LocalDate day, String hhmm) {
        if (hhmm.equals("24:00")) return day.plusDays(1).atStartOfDay(zone()).toEpochSecond();
        return day.atTime(LocalTime.parse(hhmm)).atZone(zone()).toEpochSecond();
    }

    // ---- helpers

    private static boolean refuse(Call call) throws IOException {
        call.reply(403, "Please log in again.", null);
        return true;
    }

    private static boolean missing(Call call) throws IOException {
        call.reply(404, "Not found", null);
        return true;
    }

    private static <T> List<T> page(List<T> all, int limit, int offset) {
        if (offset >= all.size() || limit <= 0) return new ArrayList<>();
        return new ArrayList<>(all.subList(Math.max(0, offset), Math.min(all.size(), offset + limit)));
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static String base(Call call) {
        String host = call.header("Host");
        return "http://" + (host == null ? "127.0.0.1:" + Backend.PORT : host) + "/";
    }

    private static String abs(Call call, String v) {
        return v.isEmpty() || v.startsWith("http") ? v : base(call) + v;
    }
}
