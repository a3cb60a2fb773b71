// Stand-in for the VegaID account server of the account SDK (base_url_vegaid): signed account calls
// over Store's accounts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Account API under /vegaid/. Each signed call carries client_key and data: "clientKey|fields|secretKey"
 * encrypted with the client's secret (AES-256-CBC, key SHA-256 of the secret, IV first, URL-safe Base64),
 * as the SDK's CryptoUtil makes it. A call whose data does not open with the registered secret is refused.
 */
final class AccountApi extends Api {
    private static final Map<String, String> SECRETS = new HashMap<>();

    static {
        try (InputStreamReader in = new InputStreamReader(AccountApi.class.getResourceAsStream("/backend/vegaid_clients.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonArray()) {
                SECRETS.put(e.getAsJsonObject().get("client_key").getAsString(), e.getAsJsonObject().get("secret_key").getAsString());
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("backend/vegaid_clients.json", e);
        }
    }

    AccountApi(Store store) {
        super(store);
    }

    /** The secret registered for the client key, or null. */
    static String secret(String clientKey) {
        return clientKey == null ? null : SECRETS.get(clientKey);
    }

    /** Opens a value encrypted by the SDK with the secret; throws when it does not open. */
    static String decrypt(String secret, String value) {
        try {
            if (value.contains("%")) value = URLDecoder.decode(value, StandardCharsets.UTF_8);
            byte[] in = Base64.getUrlDecoder().decode(value.trim());
            byte[] key = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("not signed with the client's secret", e);
        }
    }

    /** The fields of a signed value: the parts between the client key and the secret. */
    static String[] fields(String clientKey, String value) {
        String secret = secret(clientKey);
        if (secret == null || value == null) throw new IllegalArgumentException("unknown client or no data");
        String[] parts = decrypt(secret, value).split("\\|", -1);
        if (parts.length < 2 || !parts[0].equals(clientKey) || !parts[parts.length - 1].equals(secret)) {
            throw new IllegalArgumentException("data not signed by the client");
        }
        return Arrays.copyOfRange(parts, 1, parts.length - 1);
    }

    /** The fields of the call's data parameter; throws when the call is not signed by a registered client. */
    static String[] open(Call call) {
        return fields(call.param("client_key"), call.param("data"));
    }

    @Override
    protected boolean handle(Call call) throws IOException {
        String p = call.path;
        if (p.startsWith("avatar/")) return avatar(call, p.substring(7));
        synchronized (store) {
            switch (p) {
                case "checkReview":
                    call.reply(0, "OK", String.valueOf(vegaid().get("review").getAsInt()));
                    return true;
                case "getconfig":
                    JsonElement value = vegaid().getAsJsonObject("config").get(call.param("key", ""));
                    call.reply(0, "OK", value == null ? "" : value);
                    return true;
                case "getconfig/getservicewithout":
                    call.reply(0, "OK", vegaid().get("services"));
                    return true;
                case "authorize/salt":
                    if (signed(call) == null) return true;
                    call.reply(0, "OK", Long.toHexString(Double.doubleToLongBits(Math.random())));
                    return true;
                case "authorize/login": return login(call);
                case "register": return register(call);
                case "quicklogin": return quickLogin(call);
                case "quickregister": return quickRegister(call);
                case "otpregister": return otpRegister(call);
                case "verifyotpregister": return verifyOtpRegister(call);
                case "forgotpwd": return forgotPassword(call);
                case "pwd_reset": return resetPassword(call);
                case "authorizeOpenid": return openidLogin(call);
                case "authorize/refreshtoken": return refreshToken(call);
                default: return accountCall(call, p);
            }
        }
    }

    /** Calls of a logged-in account: access_token names it. */
    private boolean accountCall(Call call, String p) throws IOException {
        if (!Arrays.asList("getprofile", "logout", "authorize/sendotp", "authorize/verifyotp", "changepwd", "changeemail",
                "verifyemail", "changemobile", "verifymobile", "changenickname", "changeuserinfo", "changeavatar", "addcard",
                "changeaccount", "getinfoconnectsocial", "checkconnectsocial", "VerifyConnectSocial", "cancelconnectsocial").contains(p)) {
            return false;
        }
        Store.Account a = store.byToken(call.param("access_token"));
        if (a == null) {
            call.reply(-102, "Access token is invalid or expired", null);
            return true;
        }
        JsonElement expires = profile(a).get("access_expires");
        if (expires != null && expires.getAsLong() < System.currentTimeMillis()) {
            call.reply(-103, "The session has expired", null);
            return true;
        }
        if (p.equals("changeavatar")) return changeAvatar(call, a);
        String[] f = signed(call);
        if (f == null) return true;
        JsonObject x = profile(a);
        switch (p) {
            case "getprofile":
                call.reply(0, "OK", json(a));
                return true;
            case "logout":
                a.accessToken = null;
                a.refreshToken = null;
                call.reply(0, "Logged out", null);
                return true;
            case "authorize/sendotp":
                // data: contact | time; type 2 re-sends the code confirming a contact
                sendCode(call, "confirm:" + f[0], f[0]);
                return true;
            case "authorize/verifyotp":
                // data: contact | code | ...
                if (!store.checkOtp("vegaid:confirm:" + f[0], f[1])) {
                    call.reply(-1, "The verification code is wrong", null);
                    return true;
                }
                x.addProperty(f[0].contains("@") ? "verify_email_status" : "verify_mobile_status", 1);
                call.reply(0, "Confirmed", json(a));
                return true;
            case "changepwd":
                // data: md5(old) | md5(new) | time
                if (!f[0].equals(a.password)) {
                    call.reply(-1, "The current password is wrong", null);
                    return true;
                }
                a.password = f[1];
                call.reply(0, "Password changed", json(a));
                return true;
            case "changeemail":
            case "changemobile":
                // data: new contact | identity card | ...
                if (!identityMatches(x, f[1])) {
                    call.reply(-1, "The identity card number is wrong", null);
                    return true;
                }
                String old = p.equals("changeemail") ? a.email : a.phone;
                if (old != null && !old.isEmpty()) issue("old:" + old, old);
                sendCode(call, "new:" + f[0], f[0]);
                return true;
            case "verifyemail":
            case "verifymobile": {
                // verifyemail: new email | new code | old code | identity card;
                // verifymobile: new phone | new code | old code | identity card
                boolean email = p.equals("verifyemail");
                String prev = email ? a.email : a.phone;
                boolean hasOld = prev != null && !prev.isEmpty();
                // both codes must match before either is used up
                if (!f[1].equals(store.pendingOtp("vegaid:new:" + f[0]))
                        || (hasOld && !f[2].equals(store.pendingOtp("vegaid:old:" + prev)))) {
                    call.reply(-1, "The verification code is wrong", null);
                    return true;
                }
                if (!identityMatches(x, f[3])) {
                    call.reply(-1, "The identity card number is wrong", null);
                    return true;
                }
                store.checkOtp("vegaid:new:" + f[0], f[1]);
                if (hasOld) store.checkOtp("vegaid:old:" + prev, f[2]);
                if (email) a.email = f[0]; else a.phone = f[0];
                x.addProperty(email ? "verify_email_status" : "verify_mobile_status", 1);
                call.reply(0, email ? "Email changed" : "Phone number changed", json(a));
                return true;
            }
            case "changenickname":
                if (f[0].isEmpty() || f[0].equals("null")) {
                    call.reply(-1, "The nickname is empty", null);
                    return true;
                }
                a.nickname = f[0];
                call.reply(0, "Nickname saved", json(a));
                return true;
            case "changeuserinfo":
                // data: full name | address | birthday | sex
                a.fullName = f[0];
                x.addProperty("address", f[1]);
                x.addProperty("birthday", f[2]);
                x.addProperty("sex", f[3].matches("\\d+") ? Integer.parseInt(f[3]) : 0);
                call.reply(0, "Information updated", json(a));
                return true;
            case "addcard":
                // data: number | issue date | place | device
                if (f[0].isEmpty() || f[1].isEmpty() || f[2].isEmpty()) {
                    call.reply(-1, "The identity card is incomplete", null);
                    return true;
                }
                x.addProperty("identity_card", f[0]);
                x.addProperty("identity_card_date", f[1]);
                x.addProperty("identity_card_loc", f[2]);
                call.reply(0, "Identity card saved", json(a));
                return true;
            case "changeaccount":
                // data: username | md5(password) | ...: a guest account takes a username and password
                if (!x.has("guest")) {
                    call.reply(-1, "The account already has a username", null);
                    return true;
                }
                if (store.byUsername(f[0]) != null) {
                    call.reply(-1, "The username is taken", null);
                    return true;
                }
                a.username = f[0];
                a.password = f[1];
                x.remove("guest");
                call.reply(0, "Account upgraded", json(a));
                return true;
            case "getinfoconnectsocial":
                call.reply(0, "OK", socials(x));
                return true;
            case "checkconnectsocial":
                // data: social token | type
                call.reply(linkedTo(f[1], f[0]) == null ? 0 : -1, linkedTo(f[1], f[0]) == null ? "OK" : "This account is linked to another VegaID", null);
                return true;
            case "VerifyConnectSocial": {
                // data: social token | type
                Store.Account other = linkedTo(f[1], f[0]);
                if (other != null && other != a) {
                    call.reply(-1, "This account is linked to another VegaID", null);
                    return true;
                }
                socials(x).add(social(f[1], f[0]));
                call.reply(0, "Linked", socials(x));
                return true;
            }
            case "cancelconnectsocial": {
                // data: social token | type | id | ip
                JsonArray list = socials(x);
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).getAsJsonObject().get("connect_type").getAsString().equals(f[1])) list.remove(i);
                }
                call.reply(0, "Unlinked", list);
                return true;
            }
            default:
                return false;
        }
    }

    private boolean login(Call call) throws IOException {
        // data: username, phone or email | md5(password) | nonce
        String[] f = signed(call);
        if (f == null) return true;
        Store.Account a = find(f[0]);
        if (a == null || a.password == null || !a.password.equals(f[1])) {
            call.reply(-1, "The username or password is wrong", null);
            return true;
        }
        newTokens(a);
        call.reply(0, "Logged in", json(a));
        return true;
    }

    private boolean register(Call call) throws IOException {
        // data: username | md5(password) | phone or email to confirm (may be empty) | nonce
        String[] f = signed(call);
        if (f == null) return true;
        if (!f[0].matches("[A-Za-z0-9_.]{6,20}")) {
            call.reply(-1, "The username must be 6 to 20 letters or digits", null);
            return true;
        }
        if (find(f[0]) != null) {
            call.reply(-1, "The username is taken", null);
            return true;
        }
        Store.Account a = store.create();
        a.username = f[0];
        a.password = f[1];
        String contact = f[2].equals("null") ? "" : f[2];
        if (contact.contains("@")) a.email = contact; else if (!contact.isEmpty()) a.phone = contact;
        if (!contact.isEmpty()) issue("confirm:" + contact, contact);
        call.reply(0, "Registered", json(a));
        return true;
    }

    private boolean quickLogin(Call call) throws IOException {
        // data: device id | device key | time
        String[] f = signed(call);
        if (f == null) return true;
        Store.Account a = guestOf(f[0]);
        if (a == null) {
            call.reply(-1, "No account is bound to this device", null);
            return true;
        }
        newTokens(a);
        call.reply(0, "Logged in", json(a));
        return true;
    }

    private boolean quickRegister(Call call) throws IOException {
        // data: device id | nonce: a guest account bound to the device
        String[] f = signed(call);
        if (f == null) return true;
        Store.Account a = guestOf(f[0]);
        if (a == null) {
            a = store.create();
            // the SDK tells a device-made account by its name
            a.username = "guest" + a.id + "_device";
            a.devices.add("guest:" + f[0]);
            profile(a).addProperty("guest", true);
        }
        String password = Long.toHexString(Double.doubleToLongBits(Math.random())).substring(0, 8);
        a.password = md5(password);
        newTokens(a);
        JsonObject d = json(a);
        d.addProperty("password_md5", a.password);
        call.reply(0, "Registered", d);
        return true;
    }

    private boolean otpRegister(Call call) throws IOException {
        // data: phone or email | device | nonce
        String[] f = signed(call);
        if (f == null) return true;
        if (find(f[0]) != null) {
            call.reply(-1, "This phone number or email is already registered", null);
            return true;
        }
        sendCode(call, "register:" + f[0], f[0]);
        return true;
    }

    private boolean verifyOtpRegister(Call call) throws IOException {
        // data: phone or email | code | nonce
        String[] f = signed(call);
        if (f == null) return true;
        if (!store.checkOtp("vegaid:register:" + f[0], f[1])) {
            call.reply(-1, "The verification code is wrong", null);
            return true;
        }
        Store.Account a = store.create();
        a.username = f[0];
        if (f[0].contains("@")) a.email = f[0]; else a.phone = f[0];
        profile(a).addProperty(f[0].contains("@") ? "verify_email_status" : "verify_mobile_status", 1);
        call.reply(0, "Registered", json(a));
        return true;
    }

    private boolean forgotPassword(Call call) throws IOException {
        // data: username, phone or email | nonce; the code goes to the account's phone or email
        String[] f = signed(call);
        if (f == null) return true;
        Store.Account a = find(f[0]);
        String contact = a == null ? null : a.phone != null && !a.phone.isEmpty() ? a.phone : a.email;
        if (contact == null || contact.isEmpty()) {
            call.reply(-1, "No account with a phone number or email matches", null);
            return true;
        }
        issue("reset:" + contact, contact);
        call.reply(0, "A code was sent", contact);
        return true;
    }

    private boolean resetPassword(Call call) throws IOException {
        // data: md5(new password) | code | phone or email | device
        String[] f = signed(call);
        if (f == null) return true;
        Store.Account a = find(f[2]);
        if (a == null || !store.checkOtp("vegaid:reset:" + f[2], f[1])) {
            call.reply(-1, "The verification code is wrong", null);
            return true;
        }
        a.password = f[0];
        call.reply(0, "Password changed", null);
        return true;
    }

    private boolean openidLogin(Call call) throws IOException {
        // data: social token | nonce; login_type 4 Facebook, 8 Google; player = social id
        String[] f = signed(call);
        if (f == null) return true;
        String type = call.param("login_type", "");
        String id = call.param("player", f[0]);
        Store.Account a = linkedTo(type, id);
        if (a == null) {
            a = store.create();
            a.username = (type.equals("4") ? "fb" : "gg") + a.id;
            socials(profile(a)).add(social(type, id));
        }
        newTokens(a);
        call.reply(0, "Logged in", json(a));
        return true;
    }

    private boolean refreshToken(Call call) throws IOException {
        if (signed(call) == null) return true;
        Store.Account a = store.byRefreshToken(call.param("refresh_token"));
        if (a == null) {
            call.reply(-213, "The session has expired", null);
            return true;
        }
        newTokens(a);
        call.reply(0, "OK", json(a));
        return true;
    }

    private boolean changeAvatar(Call call, Store.Account a) throws IOException {
        // data: the picture as Base64 (not encrypted)
        String image = call.param("data", "");
        if (image.contains("%")) image = URLDecoder.decode(image, StandardCharsets.UTF_8);
        try {
            Base64.getMimeDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            call.reply(-1, "The picture could not be read", null);
            return true;
        }
        vegaid().getAsJsonObject("avatars").addProperty(String.valueOf(a.id), image);
        a.avatar = "http://127.0.0.1:" + Backend.PORT + "/vegaid/avatar/" + a.id + "?v=" + image.hashCode();
        // data: the new picture's address
        call.reply(0, "Avatar changed", a.avatar);
        return true;
    }

    private boolean avatar(Call call, String id) throws IOException {
        JsonElement image;
        synchronized (store) {
            image = vegaid().getAsJsonObject("avatars").get(id);
        }
        if (image == null) return false;
        call.send(200, "image/jpeg", Base64.getMimeDecoder().decode(image.getAsString()));
        return true;
    }

    /** New tokens; the access token lasts an hour, then the SDK refreshes it (-103). */
    private void newTokens(Store.Account a) {
        a.newTokens();
        profile(a).addProperty("access_expires", System.currentTimeMillis() + 60 * 60 * 1000L);
    }

    /** The data fields of a signed call, or null after replying that the signature is wrong. */
    private static String[] signed(Call call) throws IOException {
        try {
            return open(call);
        } catch (IllegalArgumentException e) {
            call.reply(-1, "The request signature is not valid", null);
            return null;
        }
    }

    /** Issues the code for the key; the "SMS" or mail is this console line. */
    private void issue(String key, String contact) {
        System.out.println("[vegaid] code for " + contact + ": " + store.issueOtp("vegaid:" + key));
    }

    private void sendCode(Call call, String key, String contact) throws IOException {
        if (contact.isEmpty() || contact.equals("null")) {
            call.reply(-1, "No phone number or email", null);
            return;
        }
        issue(key, contact);
        call.reply(0, "A code was sent to " + contact, null);
    }

    private Store.Account find(String login) {
        if (login == null || login.isEmpty()) return null;
        Store.Account a = store.byUsername(login);
        if (a == null) a = store.byPhone(login);
        for (Store.Account b : store.accounts) if (a == null && login.equalsIgnoreCase(b.email)) a = b;
        return a;
    }

    private Store.Account guestOf(String device) {
        for (Store.Account a : store.accounts) if (a.devices.contains("guest:" + device)) return a;
        return null;
    }

    private Store.Account linkedTo(String type, String id) {
        for (Store.Account a : store.accounts) {
            for (JsonElement e : socials(profile(a))) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("connect_type").getAsString().equals(type) && o.get("social_id").getAsString().equals(id)) return a;
            }
        }
        return null;
    }

    private static JsonObject social(String type, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("connect_type", type);
        o.addProperty("social_id", id);
        o.addProperty("social_name", "");
        o.addProperty("social_email", "");
        return o;
    }

    private static JsonArray socials(JsonObject profile) {
        if (!profile.has("socials")) profile.add("socials", new JsonArray());
        return profile.getAsJsonArray("socials");
    }

    private static boolean identityMatches(JsonObject profile, String card) {
        String own = profile.has("identity_card") ? profile.get("identity_card").getAsString() : "";
        return own.isEmpty() || own.equals(card);
    }

    private JsonObject vegaid() {
        return store.data("vegaid").getAsJsonObject();
    }

    /** The account's VegaID details that Store.Account does not hold. */
    private JsonObject profile(Store.Account a) {
        JsonObject all = vegaid().getAsJsonObject("profiles");
        String key = String.valueOf(a.id);
        if (!all.has(key)) all.add(key, new JsonObject());
        return all.getAsJsonObject(key);
    }

    /** The account as the SDK reads it (VegaIDAccountObject). */
    private JsonObject json(Store.Account a) {
        JsonObject x = profile(a);
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(a.id));
        o.addProperty("username", a.username == null ? "" : a.username);
        o.addProperty("mobile", a.phone == null ? "" : a.phone);
        o.addProperty("email", a.email == null ? "" : a.email);
        o.addProperty("fullname", a.fullName == null ? "" : a.fullName);
        o.addProperty("nickname", a.nickname == null ? "" : a.nickname);
        o.addProperty("avatar", a.avatar == null ? "" : a.avatar);
        o.addProperty("total_pay", a.vxu);
        for (String k : new String[]{"birthday", "address", "identity_card", "identity_card_date", "identity_card_loc"}) {
            o.addProperty(k, x.has(k) ? x.get(k).getAsString() : "");
        }
        for (String k : new String[]{"sex", "verify_email_status", "verify_mobile_status"}) {
            o.addProperty(k, x.has(k) ? x.get(k).getAsInt() : 0);
        }
        o.addProperty("access_token", a.accessToken);
        o.addProperty("refresh_token", a.refreshToken);
        return o;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
