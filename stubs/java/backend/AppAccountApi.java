// Stand-in for the app's account server (app_api_url + account/): device check, phone + OTP login, auto-login,
// profile, push registration, force update, language, login history, payment methods, trial and coupons. It answers
// unpaid: the app data file lists no coupon and no trial package, so both are refused (tests alone put theirs in).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Account API under /app/account/. The caller's account is the one whose id the memberId header carries and which has
 * logged in on the device_id header's device. Issued random keys, pending trials and coupons, push registrations,
 * login history and coupon redemptions live in the app data file and reset with the store; the OTP goes through
 * Store (the "SMS" is printed to the console).
 */
final class AppAccountApi extends Api {
    private static final SecureRandom RANDOM = new SecureRandom();

    AppAccountApi(Store store) {
        super(store);
    }

    @Override
    protected boolean handle(Call call) throws IOException {
        synchronized (store) {
            switch (call.path) {
                case "random_key": return randomKey(call);
                case "validate_device": return validateDevice(call);
                case "request_otp": return requestOtp(call);
                case "check_trial": return checkTrial(call);
                case "verify_otp": return verifyOtp(call);
                case "auth":
                case "login": return autoLogin(call);
                case "logout": return logout(call);
                case "profile": return profile(call);
                case "push/check": return pushCheck(call);
                case "push/register": return pushRegister(call);
                case "force_update": return forceUpdate(call);
                case "language": return language(call);
                case "login_history": return loginHistory(call);
                case "payment_methods":
                    call.reply(0, "OK", app().get("payment_methods"));
                    return true;
                case "coupon/check": return checkCoupon(call);
                default: return false;
            }
        }
    }

    private JsonObject app() {
        return store.data("app").getAsJsonObject();
    }

    private JsonObject map(String name) {
        return app().getAsJsonObject(name);
    }

    private boolean randomKey(Call call) throws IOException {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder key = new StringBuilder();
        for (byte x : b) key.append(String.format("%02x", x));
        map("keys").addProperty(call.param("device_id", call.header("device_id")), key.toString());
        call.reply(0, "OK", key.toString());
        return true;
    }

    /** 102: no key was issued to the device (or it was used); 100: the signature is not the app's. */
    private boolean validateDevice(Call call) throws IOException {
        String device = call.param("device_id", "");
        JsonElement key = map("keys").remove(device);
        if (key == null) {
            call.reply(102, "The key has expired", null);
            return true;
        }
        String data = device + "|" + call.param("os", "") + "|" + call.param("platform", "") + "|"
                + call.param("version", "") + "|" + key.getAsString();
        for (JsonElement secret : app().getAsJsonArray("client_secrets")) {
            if (hmac(secret.getAsString(), data).equals(call.param("sign"))) {
                call.reply(0, "OK", null);
                return true;
            }
        }
        call.reply(100, "The device could not be verified", null);
        return true;
    }

    /** Texts the phone a code; a coupon typed with it must be one that can still be used. */
    private boolean requestOtp(Call call) throws IOException {
        String phone = call.param("phone", "").trim();
        if (phone.length() < 7 || !phone.matches("\\+?[0-9]+")) {
            call.reply(1, "The phone number is not valid", null);
            return true;
        }
        String coupon = call.param("coupon", "").trim();
        if (!coupon.isEmpty()) {
            String error = couponError(coupon, store.byPhone(phone));
            if (error != null) {
                call.reply(2, error, null);
                return true;
            }
            map("coupon_pending").addProperty(phone, coupon);
        } else {
            map("coupon_pending").remove(phone);
        }
        String otp = store.issueOtp(phone);
        System.out.println("[backend] SMS to " + phone + ": your ClipTV code is " + otp);
        call.reply(0, "A code was sent to " + phone, null);
        return true;
    }

    /** 0: the free month can be had and is kept for the login that follows; 200: none is offered, or the number had it. */
    private boolean checkTrial(Call call) throws IOException {
        String phone = call.param("phone", "").trim();
        Store.Account a = store.byPhone(phone);
        if (!app().has("trial_package") || a != null && a.trialUsed) {
            map("trial_pending").remove(phone);
            call.reply(200, app().get("trial_used_message").getAsString(), null);
        } else {
            map("trial_pending").addProperty(phone, true);
            call.reply(0, "OK", null);
        }
        return true;
    }

    /** Logs the phone in with its code: the account is made on first login and the device joins it. */
    private boolean verifyOtp(Call call) throws IOException {
        String phone = call.param("phone", "").trim();
        if (!store.checkOtp(phone, call.param("otp"))) {
            call.reply(1, "The code is not correct", null);
            return true;
        }
        Store.Account a = store.byPhone(phone);
        if (a == null) {
            a = store.create();
            a.phone = phone;
            a.username = phone;
        }
        a.newTokens();
        String device = call.header("device_id");
        if (device != null && !a.devices.contains(device)) a.devices.add(device);
        if (map("trial_pending").remove(phone) != null && !a.trialUsed) {
            a.grant(app().getAsJsonObject("trial_package"));
            a.trialUsed = true;
        }
        JsonElement coupon = map("coupon_pending").remove(phone);
        if (coupon != null && couponError(coupon.getAsString(), a) == null) redeem(coupon.getAsString(), a);
        recordLogin(a, call, System.currentTimeMillis());
        call.reply(0, "OK", account(a));
        return true;
    }

    /** The saved account logs in again, from a device it logged in on before. */
    private boolean autoLogin(Call call) throws IOException {
        Store.Account a = store.byPhone(call.param("phone", "").trim());
        if (a == null && call.param("account_id") != null) {
            for (Store.Account x : store.accounts) if (String.valueOf(x.id).equals(call.param("account_id"))) a = x;
        }
        String device = call.param("device_id", call.header("device_id"));
        if (a == null || device == null || !a.devices.contains(device)) {
            call.reply(401, "Your session has ended, please log in again", null);
            return true;
        }
        recordLogin(a, call, System.currentTimeMillis());
        call.reply(0, "OK", account(a));
        return true;
    }

    private boolean logout(Call call) throws IOException {
        Store.Account a = caller(call);
        if (a == null) {
            call.reply(401, "Not logged in", null);
            return true;
        }
        a.devices.remove(call.header("device_id"));
        map("push").remove(a.id + "|" + call.header("device_id"));
        call.reply(0, "Logged out", null);
        return true;
    }

    private boolean profile(Call call) throws IOException {
        Store.Account a = caller(call);
        if (a == null) {
            call.reply(401, "Not logged in", null);
        } else {
            call.reply(0, "OK", account(a));
        }
        return true;
    }

    /** 0 when this device's push id is registered to the member, else 1. */
    private boolean pushCheck(Call call) throws IOException {
        JsonElement id = map("push").get(call.param("member_id") + "|" + call.param("device_id"));
        boolean registered = id != null && id.getAsJsonObject().get("push_id").getAsString().equals(call.param("push_id"));
        call.reply(registered ? 0 : 1, registered ? "Registered" : "Not registered", null);
        return true;
    }

    private boolean pushRegister(Call call) throws IOException {
        String member = call.param("member_id", "");
        String device = call.param("device_id", "");
        String pushId = call.param("push_id", "");
        if (member.isEmpty() || device.isEmpty() || pushId.isEmpty()) {
            call.reply(1, "member_id, device_id and push_id are needed", null);
            return true;
        }
        JsonObject reg = new JsonObject();
        reg.addProperty("push_id", pushId);
        reg.addProperty("os", call.param("os", ""));
        reg.addProperty("push_type", call.param("push_type", ""));
        map("push").add(member + "|" + device, reg);
        call.reply(0, "OK", null);
        return true;
    }

    private boolean forceUpdate(Call call) throws IOException {
        String version = call.param("version", "0");
        JsonObject o = new JsonObject();
        o.addProperty("update", compare(version, app().get("latest_version").getAsString()) < 0 ? 1 : 0);
        o.addProperty("required", compare(version, app().get("min_version").getAsString()) < 0 ? 1 : 0);
        o.addProperty("url_update", app().get("url_update").getAsString());
        o.addProperty("message", app().get("update_message").getAsString());
        call.reply(0, "OK", o);
        return true;
    }

    private boolean language(Call call) throws IOException {
        String lang = call.param("lang", "");
        if (!lang.equals("en") && !lang.equals("tl")) {
            call.reply(1, "Unknown language", null);
            return true;
        }
        Store.Account a = caller(call);
        if (a != null) map("language").addProperty(String.valueOf(a.id), lang);
        call.reply(0, "OK", null);
        return true;
    }

    private boolean loginHistory(Call call) throws IOException {
        Store.Account a = caller(call);
        if (a == null) {
            call.reply(401, "Not logged in", null);
            return true;
        }
        JsonArray all = history(a);
        int offset = Math.max(0, call.intParam("offset", 0));
        int limit = Math.max(0, call.intParam("limit", 10));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) page.add(all.get(i));
        call.reply(0, "OK", page);
        return true;
    }

    private boolean checkCoupon(Call call) throws IOException {
        Store.Account a = caller(call);
        if (a == null) {
            call.reply(401, "Not logged in", null);
            return true;
        }
        String coupon = call.param("coupon", "").trim();
        String error = couponError(coupon, a);
        if (error != null) {
            call.reply(1, error, null);
            return true;
        }
        redeem(coupon, a);
        call.reply(0, "The coupon was applied: " + a.packageCode.toUpperCase(Locale.US) + " until "
                + new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(a.packageExpiry)), account(a));
        return true;
    }

    /** Why the coupon cannot be used by the account (null: it can). */
    private String couponError(String coupon, Store.Account a) {
        JsonObject c = app().getAsJsonObject("coupons").getAsJsonObject(coupon.toUpperCase(Locale.US));
        if (c == null) return "This coupon does not exist";
        JsonArray by = redeemed(coupon);
        if (by.size() >= c.get("uses").getAsInt()) return "This coupon has been used up";
        if (a != null && by.contains(new com.google.gson.JsonPrimitive(a.id))) return "You have already used this coupon";
        return null;
    }

    /** Gives the coupon's package (package_id of the catalogue). */
    private void redeem(String coupon, Store.Account a) {
        JsonObject c = app().getAsJsonObject("coupons").getAsJsonObject(coupon.toUpperCase(Locale.US));
        a.grant(store.findPackage(c.get("package_id").getAsString()));
        redeemed(coupon).add(a.id);
    }

    private JsonArray redeemed(String coupon) {
        String key = coupon.toUpperCase(Locale.US);
        if (!map("redeemed").has(key)) map("redeemed").add(key, new JsonArray());
        return map("redeemed").getAsJsonArray(key);
    }

    private void recordLogin(Store.Account a, Call call, long now) {
        JsonObject h = new JsonObject();
        h.addProperty("device_id", call.header("device_id"));
        h.addProperty("created_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now)));
        h.addProperty("ip", call.exchange.getRemoteAddress().getAddress().getHostAddress());
        h.addProperty("os", call.header("os"));
        h.addProperty("agent", call.header("device_model"));
        h.addProperty("platform", call.param("platform", call.header("platform")));
        JsonArray list = history(a);
        JsonArray newest = new JsonArray();
        newest.add(h);
        newest.addAll(list);
        map("login_history").add(String.valueOf(a.id), newest);
    }

    private JsonArray history(Store.Account a) {
        JsonElement e = map("login_history").get(String.valueOf(a.id));
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** The account as the app's Account model reads it. */
    JsonObject account(Store.Account a) {
        long now = System.currentTimeMillis();
        boolean active = a.packageExpiry > now;
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(a.id));
        o.addProperty("account_id", String.valueOf(a.id));
        o.addProperty("username", a.username);
        o.addProperty("access_token", a.accessToken);
        o.addProperty("refresh_token", a.refreshToken);
        o.addProperty("account_name", a.fullName != null ? a.fullName : a.phone);
        o.addProperty("fullname", a.fullName);
        o.addProperty("mobile", a.phone);
        o.addProperty("avatar", a.avatar);
        o.addProperty("is_vip", active && !"trial".equals(a.packageCode));
        o.addProperty("is_vip_trial", active && "trial".equals(a.packageCode) ? 1 : 0);
        o.addProperty("first_trial", a.trialUsed ? 0 : 1);
        o.addProperty("expired_timestamp", a.packageExpiry / 1000);
        String expiry = a.packageExpiry > 0 ? new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(a.packageExpiry)) : "";
        o.addProperty("expired_time", expiry);
        JsonObject p = new JsonObject();
        p.addProperty("id", active ? a.packageId : 0);
        p.addProperty("code", active ? a.packageCode : "dt");
        p.addProperty("name", active ? a.packageCode.toUpperCase(Locale.US) : "");
        p.addProperty("expire_string", active ? expiry : "");
        // a package on sale: its catalogue name and type (p_type "ott" or "telco" decides how it is cancelled)
        for (JsonElement e : store.data("packages").getAsJsonArray()) {
            JsonObject sold = e.getAsJsonObject();
            if (!active || sold.get("id").getAsInt() != a.packageId) continue;
            for (String f : new String[]{"name", "p_type", "brief", "price", "p_price"}) p.add(f, sold.get(f));
        }
        o.add("package", p);
        return o;
    }

    /** Compares dotted versions: negative when a is older than b. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String hmac(String secret, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
