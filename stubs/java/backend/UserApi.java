// Stand-in for the app's personal and package server (app_api_url): favourites, watch history, notifications, the
// package list, package actions (subscribe, extend, change, cancel; ClipTV codes), suggested durations and payments.
// It answers unpaid: the code list (data file clip_codes) is empty and accounts hold no Vxu (tests alone put theirs in).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Personal pages and packages under /app/ (favourite/, history/, notify/, package/, payment/), over Store's accounts.
 * The caller is the account whose id the memberId header carries and which has logged in on the device_id header's
 * device. A package is only given for a payment the backend accepts: a listed ClipTV code that is still unused, or the
 * price taken from the account's Vxu balance. Package payments go into billing's history, which payment/history lists.
 */
final class UserApi extends Api {
    /** The favourite groups, in the order the favourites page lists them. */
    private static final Map<String, String> GROUPS = new LinkedHashMap<>();

    static {
        GROUPS.put("FILM", "Films");
        GROUPS.put("SHOW", "Shows");
        GROUPS.put("CLIP", "Videos");
        GROUPS.put("LIVE_CHANNEL", "Live TV");
    }

    /** Builds the catalogue items (titles, thumbs, positions) the way the content API shows them. */
    private final ContentApi content;
    /** Writes the account the way the account API answers it. */
    private final AppAccountApi accounts;

    UserApi(Store store) {
        super(store);
        content = new ContentApi(store);
        accounts = new AppAccountApi(store);
    }

    /** Mounts the areas on the server; the content API keeps its own longer paths (favourite/action, history/track...). */
    static void mount(HttpServer server, Store store) {
        UserApi api = new UserApi(store);
        for (String area : new String[]{"favourite", "history", "notify", "package", "payment"}) {
            server.createContext("/app/" + area + "/", api);
        }
    }

    @Override
    protected boolean handle(Call call) throws IOException {
        String ctx = call.exchange.getHttpContext().getPath();
        String route = ctx.substring("/app/".length()) + call.path;
        Store.Account a = caller(call);
        if (a == null) {
            if (!route.equals("package/list")) {
                call.reply(401, "Please log in again.", null);
                return true;
            }
        }
        int limit = call.intParam("limit", 20);
        int offset = call.intParam("offset", 0);
        synchronized (store) {
            switch (route) {
                case "favourite/list": return favouriteGroups(call, a, limit, offset);
                case "favourite/detail": {
                    JsonArray out = new JsonArray();
                    for (JsonObject o : page(favourites(call, a, call.param("group_id", "")), limit, offset)) out.add(o);
                    call.reply(0, "OK", out);
                    return true;
                }
                case "history/watched": return watched(call, a, limit, offset);
                case "history/remove": {
                    if (!"remove".equals(call.param("action"))) {
                        call.reply(1, "Unknown action", null);
                    } else if (removeHistory(a, call.intParam("id", 0)) == null) {
                        call.reply(1, "This item is not in your history", null);
                    } else {
                        call.reply(0, "Removed from your history", null);
                    }
                    return true;
                }
                case "notify/list": {
                    JsonArray out = new JsonArray();
                    for (JsonObject n : page(notifications(), limit, offset)) out.add(notification(a, n));
                    call.reply(0, "OK", out);
                    return true;
                }
                case "notify/info": {
                    JsonObject n = byId(notifications(), call.intParam("id", 0));
                    if (n == null) call.reply(404, "No such notification", null);
                    else call.reply(0, "OK", notification(a, n));
                    return true;
                }
                case "notify/status": {
                    JsonObject n = byId(notifications(), call.intParam("id", 0));
                    if (n == null) {
                        call.reply(404, "No such notification", null);
                    } else {
                        if (call.intParam("status", 0) == 1) a.readNotifications.add(n.get("id").getAsInt());
                        else a.readNotifications.remove(n.get("id").getAsInt());
                        call.reply(0, "OK", null);
                    }
                    return true;
                }
                case "notify/count": {
                    int unread = 0;
                    for (JsonObject n : notifications()) if (!a.readNotifications.contains(n.get("id").getAsInt())) unread++;
                    JsonObject o = new JsonObject();
                    o.addProperty("total", unread);
                    call.reply(0, "OK", o);
                    return true;
                }
                case "package/list": {
                    JsonArray out = new JsonArray();
                    for (JsonObject p : packages()) {
                        JsonObject o = p.deepCopy();
                        o.remove("suggest");
                        out.add(o);
                    }
                    call.reply(0, "OK", out);
                    return true;
                }
                case "package/action": return packageAction(call, a);
                case "payment/suggest_duration": {
                    JsonObject p = store.findPackage(String.valueOf(call.intParam("package_id", 0)));
                    if (p == null) call.reply(404, "No such package", null);
                    else call.reply(0, "OK", p.getAsJsonArray("suggest"));
                    return true;
                }
                case "payment/history": return payments(call, a, limit, offset);
                default: return false;
            }
        }
    }

    // ---- favourites

    /** One group per content type the account has favourites of, each with its first items. */
    private boolean favouriteGroups(Call call, Store.Account a, int limit, int offset) throws IOException {
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, String> g : GROUPS.entrySet()) {
            if (!call.param("type", "").isEmpty() && !call.param("type").equals(g.getKey())) continue;
            List<JsonObject> items = favourites(call, a, g.getKey());
            if (items.isEmpty()) continue;
            JsonArray lists = new JsonArray();
            for (JsonObject o : page(items, 10, 0)) lists.add(o);
            JsonObject group = new JsonObject();
            group.addProperty("title", g.getValue());
            group.addProperty("type", g.getKey());
            group.addProperty("topic_id", g.getKey());
            group.add("lists", lists);
            groups.add(group);
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : page(groups, limit, offset)) out.add(g);
        call.reply(0, "OK", out);
        return true;
    }

    /** The account's favourites of one type, newest first. */
    private List<JsonObject> favourites(Call call, Store.Account a, String type) {
        List<Integer> ids = new ArrayList<>(a.favourites.getOrDefault(type, Collections.emptySet()));
        Collections.reverse(ids);
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) {
            JsonObject o = content.item(call, a, type, id);
            if (o != null) out.add(o);
        }
        return out;
    }

    // ---- watch history

    /** The clips the account has watched, last watched first, with where it stopped and what they belong to. */
    private boolean watched(Call call, Store.Account a, int limit, int offset) throws IOException {
        List<Integer> ids;
        synchronized (a) {
            ids = new ArrayList<>(a.history.keySet());
        }
        Collections.reverse(ids);
        List<JsonObject> all = new ArrayList<>();
        for (int id : ids) {
            JsonObject clip = content.item(call, a, "CLIP", id);
            JsonObject s = content.suggest(a, id);
            if (clip == null || s == null) continue;
            JsonObject parent = new JsonObject();
            parent.addProperty("content_id", id);
            parent.addProperty("content_title", clip.get("title").getAsString());
            parent.addProperty("content_title_display", clip.get("title").getAsString());
            parent.addProperty("content_type", "CLIP");
            parent.addProperty("season_id", s.has("season_id") ? s.get("season_id").getAsInt() : 0);
            parent.addProperty("season_title", s.has("season_title") ? s.get("season_title").getAsString() : "");
            parent.addProperty("season_title_display", s.has("season_title") ? s.get("season_title").getAsString() : "");
            if (s.has("parent_id")) {
                parent.addProperty("content_parent_id", s.get("parent_id").getAsInt());
                parent.addProperty("content_parent_type", s.get("parent_type").getAsString());
                parent.addProperty("content_parent_title", s.get("content_parent_title").getAsString());
                parent.addProperty("content_parent_is_series", s.get("content_parent_is_series").getAsInt());
            }
            parent.addProperty("last_played_time", s.get("his_duration").getAsInt());
            parent.addProperty("content_total_duration", s.get("content_total_duration").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("type", "CLIP");
            o.addProperty("title", clip.get("title").getAsString());
            String title = clip.get("title").getAsString();
            String parentTitle = s.has("content_parent_title") ? s.get("content_parent_title").getAsString() : title;
            o.addProperty("title_display", parentTitle.equals(title) ? title : parentTitle + " - " + title);
            o.addProperty("thumb", clip.get("thumb").getAsString());
            o.addProperty("duration", s.get("content_total_duration").getAsInt());
            o.add("parent", parent);
            all.add(o);
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : page(all, limit, offset)) out.add(o);
        call.reply(0, "OK", out);
        return true;
    }

    private static Integer removeHistory(Store.Account a, int clipId) {
        synchronized (a) {
            return a.history.remove(clipId);
        }
    }

    // ---- notifications

    private List<JsonObject> notifications() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.data("notifications").getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject notification(Store.Account a, JsonObject n) {
        JsonObject o = n.deepCopy();
        o.addProperty("is_read", a.readNotifications.contains(n.get("id").getAsInt()) ? 1 : 0);
        return o;
    }

    // ---- packages

    private List<JsonObject> packages() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.data("packages").getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    /**
     * action subscribe, extend or change: with type clip_card the card_code pays (once); otherwise the package's price
     * is taken from the Vxu balance. Packages of the mobile operators (p_type telco) are bought and cancelled by SMS,
     * so the answer is the operator's instructions. action cancel stops the running package (streams answer 406).
     */
    private boolean packageAction(Call call, Store.Account a) throws IOException {
        String action = call.param("action", "");
        long now = System.currentTimeMillis();
        boolean active = "active".equals(a.packageStatus) && a.packageExpiry > now && a.packageId != 0;
        if (action.equals("cancel")) {
            JsonObject current = store.findPackage(String.valueOf(a.packageId));
            if (!active) {
                call.reply(1, "You have no package to cancel.", null);
            } else if (call.param("package_id") != null && call.intParam("package_id", 0) != a.packageId) {
                call.reply(1, "This is not your current package.", null);
            } else if (current != null && "telco".equals(current.get("p_type").getAsString())) {
                call.reply(3, plain(current.get("text_cancel")), null);
            } else {
                a.packageStatus = "cancelled";
                call.reply(0, "Your package " + (current == null ? a.packageCode.toUpperCase(Locale.US) : name(current))
                        + " was cancelled." + (call.param("reason", "").isEmpty() ? "" : " Thank you for telling us why."),
                        accounts.account(a));
            }
            return true;
        }
        if (!action.equals("subscribe") && !action.equals("extend") && !action.equals("change") && !action.isEmpty()) {
            call.reply(1, "Unknown action", null);
            return true;
        }
        if ("clip_card".equals(call.param("type"))) return redeem(call, a);
        JsonObject pkg = store.findPackage(String.valueOf(call.intParam("package_id", 0)));
        if (pkg == null) {
            call.reply(1, "No such package.", null);
            return true;
        }
        if ("telco".equals(pkg.get("p_type").getAsString())) {
            call.reply(3, plain(pkg.get("text_registry")), null);
            return true;
        }
        boolean same = active && a.packageId == pkg.get("id").getAsInt();
        if (same && !action.equals("extend")) {
            call.reply(1, "You already have " + name(pkg) + " until " + date(a.packageExpiry) + ".", null);
            return true;
        }
        int rate = store.data("billing").getAsJsonObject().get("vxu_rate").getAsInt();
        int price = pkg.get("p_price").getAsInt();
        int cost = (price + rate - 1) / rate;
        if (cost > a.vxu) {
            call.reply(2, name(pkg) + " costs " + cost + " Vxu and your balance is " + a.vxu
                    + " Vxu. Top up your account or pay with a ClipTV code.", null);
            return true;
        }
        a.vxu -= cost;
        a.grant(pkg);
        store.record(a, -cost, "Package " + name(pkg) + " paid with Vxu", "vxu");
        call.reply(0, "You have " + name(pkg) + " until " + date(a.packageExpiry) + ".", accounts.account(a));
        return true;
    }

    /** A ClipTV code pays for its own package once; a code for another package than the one asked is refused. */
    private boolean redeem(Call call, Store.Account a) throws IOException {
        String code = call.param("card_code", "").trim().toUpperCase(Locale.US);
        JsonObject card = null;
        for (JsonElement e : store.data("clip_codes").getAsJsonObject().getAsJsonArray("codes")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) card = e.getAsJsonObject();
        }
        if (card == null) {
            call.reply(1, "The ClipTV code <b>" + code + "</b> is not valid.", null);
            return true;
        }
        if (card.has("used_by")) {
            call.reply(1, "The ClipTV code <b>" + code + "</b> has already been used.", null);
            return true;
        }
        JsonObject pkg = store.findPackage(card.get("package_id").getAsString());
        if (call.param("package_id") != null && call.intParam("package_id", 0) != card.get("package_id").getAsInt()) {
            JsonObject asked = store.findPackage(String.valueOf(call.intParam("package_id", 0)));
            call.reply(1, "This code is for the " + name(pkg) + " package, not " + (asked == null ? "this one" : name(asked)) + ".", null);
            return true;
        }
        card.addProperty("used_by", a.id);
        a.grant(pkg);
        store.record(a, pkg.get("p_price").getAsInt(), "Package " + name(pkg) + " paid with ClipTV code " + code, "clip_card");
        call.reply(0, "Your ClipTV code was accepted: you have <b>" + name(pkg) + "</b> until " + date(a.packageExpiry) + ".",
                accounts.account(a));
        return true;
    }

    // ---- payments (billing's history)

    /** The account's payments, newest first, as {time "date time", name, money_display}. */
    private boolean payments(Call call, Store.Account a, int limit, int offset) throws IOException {
        JsonArray all = store.data("billing").getAsJsonObject().getAsJsonArray("history");
        List<JsonObject> mine = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject h = all.get(i).getAsJsonObject();
            if (h.get("account").getAsInt() != a.id) continue;
            int amount = Integer.parseInt(h.get("Amount").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("time", h.get("CreatedTime").getAsString());
            o.addProperty("name", h.get("Description").getAsString());
            o.addProperty("money_display", "vxu".equals(h.get("ServiceID").getAsString())
                    ? amount + " Vxu" : NumberFormat.getIntegerInstance(Locale.US).format(amount) + " VND");
            mine.add(o);
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : page(mine, limit, offset)) out.add(o);
        call.reply(0, "OK", out);
        return true;
    }

    // ---- helpers

    private static JsonObject byId(List<JsonObject> all, int id) {
        for (JsonObject o : all) if (o.get("id").getAsInt() == id) return o;
        return null;
    }

    private static <T> List<T> page(List<T> all, int limit, int offset) {
        if (offset >= all.size() || limit <= 0) return new ArrayList<>();
        return new ArrayList<>(all.subList(Math.max(0, offset), Math.min(all.size(), offset + limit)));
    }

    /** A package text without its markup: the package list shows the answer's message as it comes. */
    private static String plain(JsonElement html) {
        return html.getAsString().replaceAll("<[^>]+>", "");
    }

    private static String name(JsonObject pkg) {
        return pkg.get("name").getAsString();
    }

    private static String date(long millis) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(millis));
    }
}
