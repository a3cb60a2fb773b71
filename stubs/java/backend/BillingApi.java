// Stand-in for the billing servers of the account/payment SDK (base_url_billing): balances, payment methods, scratch cards,
// bank pages, package purchases and their history, over Store's accounts. It answers unpaid: the data files list no
// card or bank card and accounts hold no Vxu, so every payment is refused (tests alone list their own); the e-wallet,
// MoMo and Google Play checks always refuse.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Billing API under /billing/. Every call but listcardtype and the bank pages names its account by access_token (else
 * -102). The signed calls carry their fields in "data" (clientKey|fields|...|secretKey, opened by AccountApi.open):
 * package calls put the package id first and the amount (VND) fourth; card calls put serial, code and card type after
 * the package fields, or first when no package is bought. Orders and the history live in the billing data file and
 * reset with the store.
 */
final class BillingApi extends Api {
    BillingApi(Store store) {
        super(store);
    }

    @Override
    protected boolean handle(Call call) throws IOException {
        String p = call.path;
        if (p.startsWith("bank/")) return bankPage(call, p.substring(5));
        if (p.equals("momo/payapp")) {
            // The MoMo gateway is not reachable from here, so no wallet token can be confirmed.
            JsonObject r = new JsonObject();
            r.addProperty("status", 1);
            r.addProperty("message", "MoMo could not confirm this payment");
            r.addProperty("transid", "");
            call.send(200, "application/json", r.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if (p.equals("listcardtype")) {
            call.reply(0, "OK", cards().get("card_types"));
            return true;
        }
        if (!isBillingCall(p)) return false;
        Store.Account a = store.byToken(call.param("access_token"));
        // Offline games pay for the device (DeviceId, AppName): they send no account.
        if (a == null && !p.endsWith("_addgameoffline")) {
            call.reply(-102, "Access token is invalid or expired", null);
            return true;
        }
        String[] f;
        try {
            f = AccountApi.open(call);
        } catch (RuntimeException e) {
            // Lists and the balance carry nothing in data; every other call needs its fields.
            if (!p.startsWith("list") && !p.equals("billing/getbalance") && !p.equals("getHistory")
                    && !p.equals("ListInAppProducts")) {
                call.reply(-2, "The request data could not be read", null);
                return true;
            }
            f = new String[0];
        }
        synchronized (store) {
            reply(call, a, p, f);
        }
        return true;
    }

    private static boolean isBillingCall(String p) {
        return p.startsWith("listrechargetype") || p.startsWith("billing/") || p.endsWith("_addpackage")
                || p.endsWith("_addcoin") || p.endsWith("_addvxu") || p.endsWith("_addgameoffline")
                || p.startsWith("Momo") || p.startsWith("RechargeMomo") || p.equals("getHistory")
                || p.equals("ListInAppProducts") || p.equals("rechargemobileinit") || p.equals("rechargepackagemobileinit")
                || p.equals("rechargegoogleplayconfirm");
    }

    private void reply(Call call, Store.Account a, String p, String[] f) throws IOException {
        switch (p) {
            case "billing/getbalance": {
                JsonObject d = new JsonObject();
                d.addProperty("total", a.vxu);
                call.reply(0, "OK", d);
                return;
            }
            case "listrechargetype":
            case "listrechargetypepackage":
            case "listrechargetypevxu":
            case "listrechargetypegameoffline":
                call.reply(0, "OK", billing().getAsJsonObject("recharge_types").get(p));
                return;
            case "ListInAppProducts":
                call.reply(0, "OK", billing().get("inapp_products"));
                return;
            case "getHistory":
                history(call, a);
                return;
            case "card_addpackage":
                cardForPackage(call, a, field(f, 0), amount(f, 3), field(f, 4), field(f, 5), field(f, 6));
                return;
            case "card_addgameoffline":
                // The game's price comes in Vxu here (its bank call sends it times 1000, in VND).
                cardForGame(call, amount(f, 3) * rate(), field(f, 4), field(f, 5), field(f, 6));
                return;
            case "card_addcoin":
            case "card_addvxu":
                cardTopUp(call, a, p, field(f, 0), field(f, 1), field(f, 2), call.param("roleId"));
                return;
            case "vxu_addpackage":
                vxuForPackage(call, a, field(f, 0), amount(f, 3));
                return;
            case "vxu_addcoin":
            case "billing/deduct":
                spendVxu(call, a, p, amount(f, 0), call.param("description", p), call.param("roleId"));
                return;
            case "billing/topup":
            case "wallet_addcoin":
            case "wallet_addpackage":
                // No wallet provider is connected: Vxu can only come from a payment that was made.
                call.reply(-2, "The e-wallet is not available for this account", null);
                return;
            case "atm_addgameoffline":
                bankOrder(call, a, p, "game", call.param("AppName") + "/" + call.param("DeviceId"), amount(f, 3));
                return;
            case "atm_addpackage":
            case "visa_addpackage": {
                if (store.findPackage(field(f, 0)) == null) {
                    call.reply(-2, "Unknown package " + field(f, 0), null);
                    return;
                }
                bankOrder(call, a, p, "package", field(f, 0), amount(f, 3));
                return;
            }
            case "atm_addcoin":
            case "atm_addvxu":
            case "visa_addcoin":
            case "visa_addvxu":
                bankOrder(call, a, p, p.endsWith("vxu") ? "vxu" : "coin", call.param("roleId"), amount(f, 0));
                return;
            case "rechargemobileinit":
            case "rechargepackagemobileinit":
                googleOrder(call, a, p, f);
                return;
            case "rechargegoogleplayconfirm":
                // Only purchases the Play billing service made can be confirmed; its stand-in makes none.
                call.reply(-2, "Google Play has no record of this purchase", null);
                return;
            default:
                if (p.startsWith("Momo")) {
                    // A MoMo order: the wallet app approves it, RechargeMomoConfirm settles it.
                    JsonObject o = newOrder(a, p, "momo", field(f, 0), amount(f, p.equals("MomoPurchasePackageInit") ? 3 : 0));
                    call.reply(0, "OK", o.get("id").getAsString());
                } else if (p.startsWith("RechargeMomo")) {
                    // Settled only with a transaction the MoMo gateway confirmed; it confirms none here.
                    JsonObject o = order(field(f, 0));
                    call.reply(-2, o == null || o.get("account").getAsInt() != a.id ? "No such MoMo order"
                            : "MoMo has no record of this transaction", null);
                } else {
                    call.reply(-2, "Unknown billing call " + p, null);
                }
        }
    }

    // ---- scratch cards

    /** The unused card the data file lists with this type, serial and code, or null. */
    private JsonObject findCard(String type, String serial, String code) {
        for (JsonElement e : cards().getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("serial").getAsString().equals(serial) && c.get("code").getAsString().equals(code)
                    && (type == null || type.isEmpty() || c.get("type").getAsString().equals(type))
                    && !(c.has("used") && c.get("used").getAsBoolean())) {
                return c;
            }
        }
        return null;
    }

    private void cardForPackage(Call call, Store.Account a, String packageId, int price, String serial, String code,
                                String type) throws IOException {
        JsonObject pkg = store.findPackage(packageId);
        if (pkg == null) {
            call.reply(-2, "Unknown package " + packageId, null);
            return;
        }
        JsonObject card = findCard(type, serial, code);
        if (card == null || card.get("value").getAsInt() < price) {
            call.reply(-50, "The card serial or code is wrong, the card was already used or it is worth less than the price",
                    null);
            return;
        }
        card.addProperty("used", true);
        a.grant(pkg);
        store.record(a, card.get("value").getAsInt(), "Package " + packageName(pkg) + " paid by card " + serial, "card");
        call.reply(0, "Paid " + packageName(pkg) + " by card", card.get("value").getAsString());
    }

    /** An offline game's item bought with a card: the card must cover the price, and is then used up. */
    private void cardForGame(Call call, int price, String serial, String code, String type) throws IOException {
        JsonObject card = findCard(type, serial, code);
        if (card == null) {
            call.reply(-50, "The card serial or code is wrong, or the card was already used", null);
            return;
        }
        int value = card.get("value").getAsInt();
        if (value < price) {
            call.reply(-54, "The card is worth " + money(value) + " VND, less than the price " + money(price) + " VND", null);
            return;
        }
        card.addProperty("used", true);
        JsonObject d = new JsonObject();
        d.addProperty("amountCard", String.valueOf(value));
        call.reply(0, "Paid " + money(value) + " VND by card", d);
    }

    private void cardTopUp(Call call, Store.Account a, String p, String serial, String code, String type, String role)
            throws IOException {
        JsonObject card = findCard(type, serial, code);
        JsonObject pkg = p.endsWith("_addcoin") ? store.findPackage(role) : null;
        if (card == null || pkg != null && card.get("value").getAsInt() < price(pkg)) {
            call.reply(-50, "The card serial or code is wrong, the card was already used or it is worth less than the price",
                    null);
            return;
        }
        int value = card.get("value").getAsInt();
        card.addProperty("used", true);
        String what = deliver(a, pkg, value);
        store.record(a, value, "Card " + serial + ": " + what, "card");
        call.reply(0, "Card accepted: " + money(value) + " VND, " + what, String.valueOf(value));
    }

    /** Delivers a paid amount: a coin purchase for a package role (roleId) buys that package; else it becomes Vxu. */
    private String deliver(Store.Account a, JsonObject pkg, int amount) {
        if (pkg != null) {
            a.grant(pkg);
            return "package " + packageName(pkg) + " paid";
        }
        a.vxu += amount / rate();
        return (amount / rate()) + " Vxu added";
    }

    // ---- Vxu balance

    private void vxuForPackage(Call call, Store.Account a, String packageId, int amount) throws IOException {
        JsonObject pkg = store.findPackage(packageId);
        if (pkg == null) {
            call.reply(-2, "Unknown package " + packageId, null);
            return;
        }
        int cost = (amount + rate() - 1) / rate();
        if (amount <= 0 || cost > a.vxu) {
            call.reply(-60, "Not enough Vxu: the package costs " + cost + " Vxu, the balance is " + a.vxu, null);
            return;
        }
        a.vxu -= cost;
        a.grant(pkg);
        store.record(a, -cost, "Package " + packageName(pkg) + " paid with Vxu", "vxu");
        call.reply(0, "Paid " + packageName(pkg) + " with " + cost + " Vxu", String.valueOf(cost));
    }

    private void spendVxu(Call call, Store.Account a, String p, int vxu, String description, String role)
            throws IOException {
        JsonObject pkg = p.equals("vxu_addcoin") ? store.findPackage(role) : null;
        if (vxu <= 0 || vxu > a.vxu || pkg != null && vxu * rate() < price(pkg)) {
            call.reply(-60, "Not enough Vxu: " + vxu + " asked, the balance is " + a.vxu, null);
            return;
        }
        a.vxu -= vxu;
        if (pkg != null) a.grant(pkg);
        store.record(a, -vxu, pkg != null ? "Package " + packageName(pkg) + " paid with Vxu" : description, "vxu");
        call.reply(0, "OK: " + description, String.valueOf(vxu));
    }

    // ---- bank pages (ATM / Visa)

    private void bankOrder(Call call, Store.Account a, String p, String kind, String target, int amount) throws IOException {
        JsonObject pkg = kind.equals("coin") ? store.findPackage(target) : null;
        if (amount <= 0 || pkg != null && amount < price(pkg)) {
            call.reply(-2, "The amount must be above 0 and cover the package", null);
            return;
        }
        JsonObject o = newOrder(a, p, kind, target, amount);
        String host = call.header("Host");
        call.reply(0, "OK", "http://" + host + "/billing/bank/" + o.get("id").getAsString());
    }

    private boolean bankPage(Call call, String id) throws IOException {
        JsonObject o;
        synchronized (store) {
            o = order(id);
        }
        if (o == null) return false;
        String method = call.exchange.getRequestMethod();
        String error = "";
        if (method.equals("POST") && "pending".equals(o.get("status").getAsString())) {
            synchronized (store) {
                if (call.param("cancel") != null) {
                    o.addProperty("status", "cancelled");
                    redirect(call, o, 1, "The payment was cancelled", "{}");
                    return true;
                }
                error = payByBank(o, call.param("card_number", ""));
                if (error == null) {
                    redirect(call, o, 0, "Payment successful",
                            "{\"amountPackage\":" + o.get("amount").getAsInt() + "}");
                    return true;
                }
            }
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>Bank payment</title></head><body>"
                + "<h3>Pay " + money(o.get("amount").getAsInt()) + " VND</h3>"
                + "<p>Order " + id + " (" + o.get("call").getAsString() + ", " + o.get("status").getAsString() + ")</p>"
                + (error.isEmpty() ? "" : "<p style=\"color:#c62828\">" + error + "</p>")
                + "<form method=\"post\"><label>Card number <input name=\"card_number\"></label> "
                + "<button name=\"pay\" value=\"1\">Pay</button> <button name=\"cancel\" value=\"1\">Cancel</button></form>"
                + "</body></html>";
        call.send(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /** Charges the bank card and fulfils the order; returns the refusal, or null when paid. */
    private String payByBank(JsonObject o, String number) {
        if (!cards().getAsJsonArray("bank_cards").contains(new JsonPrimitive(number.replace(" ", "")))) {
            return "The bank does not know this card number";
        }
        int amount = o.get("amount").getAsInt();
        Store.Account a = byId(o.get("account").getAsInt());
        String kind = o.get("kind").getAsString();
        String target = o.get("target").isJsonNull() ? null : o.get("target").getAsString();
        if (a == null && !kind.equals("game")) return "The account no longer exists";
        String what;
        if (kind.equals("game")) {
            what = "Game item for " + target;
        } else if (kind.equals("package")) {
            JsonObject pkg = store.findPackage(target);
            a.grant(pkg);
            what = "Package " + packageName(pkg) + " paid by bank card";
        } else {
            what = "Bank card: " + deliver(a, kind.equals("coin") ? store.findPackage(target) : null, amount);
        }
        o.addProperty("status", "paid");
        if (a != null) store.record(a, amount, what, "bank");
        return null;
    }

    private void redirect(Call call, JsonObject o, int status, String message, String data) throws IOException {
        String location = "inapp:///?action=result_addpackage&order=" + o.get("id").getAsString()
                + "&message=" + URLEncoder.encode(message, StandardCharsets.UTF_8) + "&data=" + data + "&status=" + status;
        call.exchange.getResponseHeaders().set("Location", location);
        call.send(302, "text/plain", location.getBytes(StandardCharsets.UTF_8));
    }

    // ---- Google Play

    private void googleOrder(Call call, Store.Account a, String p, String[] f) throws IOException {
        // rechargepackagemobileinit: Google product id, then the package; rechargemobileinit: the product id.
        JsonObject o = newOrder(a, p, "google", field(f, 0), 0);
        if (p.equals("rechargepackagemobileinit")) o.addProperty("package", field(f, 1));
        call.reply(0, "OK", o.get("id").getAsString());
    }

    // ---- history

    private void history(Call call, Store.Account a) throws IOException {
        int offset = call.intParam("offset", 0);
        int limit = call.intParam("limit", 20);
        JsonArray out = new JsonArray();
        JsonArray all = billing().getAsJsonArray("history");
        int seen = 0;
        for (int i = all.size() - 1; i >= 0 && out.size() < limit; i--) {
            JsonObject h = all.get(i).getAsJsonObject();
            if (h.get("account").getAsInt() != a.id) continue;
            if (seen++ < offset) continue;
            JsonObject row = h.deepCopy();
            row.remove("account");
            out.add(row);
        }
        call.reply(0, "OK", out);
    }

    // ---- packages, orders and data

    private static int price(JsonObject pkg) {
        return pkg.get("p_price").getAsInt();
    }

    private static String packageName(JsonObject pkg) {
        return pkg.has("name") ? pkg.get("name").getAsString() : pkg.get("id").getAsString();
    }

    private JsonObject newOrder(Store.Account a, String p, String kind, String target, int amount) {
        JsonArray orders = billing().getAsJsonArray("orders");
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(100001 + orders.size()));
        o.addProperty("account", a == null ? 0 : a.id);
        o.addProperty("call", p);
        o.addProperty("kind", kind);
        o.addProperty("target", target);
        o.addProperty("amount", amount);
        o.addProperty("status", "pending");
        orders.add(o);
        return o;
    }

    private JsonObject order(String id) {
        for (JsonElement e : billing().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private Store.Account byId(int id) {
        for (Store.Account a : store.accounts) if (a.id == id) return a;
        return null;
    }

    private JsonObject billing() {
        return store.data("billing").getAsJsonObject();
    }

    private JsonObject cards() {
        return store.data("cards").getAsJsonObject();
    }

    private int rate() {
        return billing().get("vxu_rate").getAsInt();
    }

    private static String field(String[] f, int i) {
        return i < f.length ? f[i] : null;
    }

    private static int amount(String[] f, int i) {
        try {
            return (int) Double.parseDouble(field(f, i));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String money(int vnd) {
        return NumberFormat.getIntegerInstance(Locale.US).format(vnd);
    }
}
