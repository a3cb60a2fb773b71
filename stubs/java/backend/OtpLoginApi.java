// Stand-in for the phone + OTP login server of the login SDK (cliptvsdk: sdk_id_api_url, sdk_auth_api_url):
// salt, OTP by "SMS" (printed to the console) and OTP check over Store's accounts and codes.
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * Login API under /otp/. Every call carries client_key, data (Base64 of "phone|" or "phone|otp|"), request_time and
 * sign (hex SHA-256 of "client_key|base|request_time"). A salt call signs the decoded data itself and gets a one-time
 * salt back; the call that follows signs "standard-Base64(data)|salt|" (or without the last "|") and uses the salt
 * up. authenticate texts the phone a code; verifyauthenticate checks it and answers the account as JSON text.
 */
final class OtpLoginApi extends Api {

    OtpLoginApi(Store store) {
        super(store);
    }

    @Override
    protected boolean handle(Call call) throws IOException {
        switch (call.path) {
            case "authorize/salt": return salt(call);
            case "authenticate": return authenticate(call);
            case "verifyauthenticate": return verify(call);
            default: return false;
        }
    }

    /** The decoded data ("" when it is not Base64). */
    private static String text(Call call) {
        try {
            String data = call.param("data", "").replace('-', '+').replace('_', '/');
            return new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** The decoded data parts: phone, then the code when there is one. */
    private static String[] data(Call call) {
        return text(call).split("\\|");
    }

    static String sign(String clientKey, String base, String time) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((clientKey + "|" + base + "|" + time).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null when the call is well formed and signed, else the reason it is refused. */
    private static String refusal(Call call, String... bases) {
        String clientKey = call.param("client_key", "");
        if (clientKey.isEmpty() || call.param("data", "").isEmpty()) return "The request is not complete";
        for (String base : bases) {
            if (sign(clientKey, base, call.param("request_time", "")).equals(call.param("sign"))) return null;
        }
        return "The request signature is not valid";
    }

    private boolean salt(Call call) throws IOException {
        String[] parts = data(call);
        String refused = refusal(call, text(call));
        if (refused != null) {
            call.reply(1, refused, null);
            return true;
        }
        call.reply(0, "OK", store.issueOtp("salt:" + parts[0]));
        return true;
    }

    /** Null when the salted signature holds (the salt is used up), else the reason. */
    private String checkSalted(Call call, String phone) {
        String std = Base64.getEncoder().encodeToString(text(call).getBytes(StandardCharsets.UTF_8));
        String salt = store.pendingOtp("salt:" + phone);
        if (salt == null) return "Ask for a salt first";
        String refused = refusal(call, std + "|" + salt + "|", std + "|" + salt);
        if (refused == null) store.checkOtp("salt:" + phone, salt);
        return refused;
    }

    private boolean authenticate(Call call) throws IOException {
        String[] parts = data(call);
        String phone = parts[0].trim();
        String refused = checkSalted(call, phone);
        if (refused != null) {
            call.reply(1, refused, null);
            return true;
        }
        if (!phone.matches("(0|\\+?84)\\d{9,10}")) {
            call.reply(2, "The phone number is not valid", null);
            return true;
        }
        String otp = store.issueOtp(phone);
        System.out.println("[backend] SMS to " + phone + ": your ClipTV login code is " + otp);
        call.reply(0, "A code was sent to " + phone, "");
        return true;
    }

    private boolean verify(Call call) throws IOException {
        String[] parts = data(call);
        String phone = parts[0].trim();
        String refused = checkSalted(call, phone);
        if (refused != null) {
            call.reply(1, refused, null);
            return true;
        }
        if (parts.length < 2 || !store.checkOtp(phone, parts[1].trim())) {
            call.reply(3, "The code is not correct", null);
            return true;
        }
        Store.Account a = store.byPhone(phone);
        if (a == null) {
            a = store.create();
            a.phone = phone;
            a.username = phone;
        }
        a.newTokens();
        String device = call.param("DeviceId");
        if (device != null && !device.isEmpty() && !a.devices.contains(device)) a.devices.add(device);
        JsonObject account = new JsonObject();
        account.addProperty("mAccountId", String.valueOf(a.id));
        account.addProperty("mName", a.username);
        account.addProperty("mFullName", a.fullName);
        account.addProperty("phone", a.phone);
        account.addProperty("email", a.email);
        account.addProperty("mAvatar", a.avatar);
        account.addProperty("mAccessToken", a.accessToken);
        account.addProperty("mRefreshToken", a.refreshToken);
        account.addProperty("mVerifyMobileStatus", 1);
        account.addProperty("mVerifyEmailStatus", 0);
        // the SDK reads data as text and parses the account from it
        call.reply(0, "Logged in", Call.GSON.toJson(account));
        return true;
    }
}
