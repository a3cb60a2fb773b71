// Stand-in for the state the app's servers keep: accounts, one-time codes and the catalogue's data files.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * State of the backend stand-in: accounts, OTPs and the data files under backend/ (the catalogue). As shipped no account
 * holds a package or Vxu and no card, code, coupon or trial is listed: only tests put them in.
 */
public final class Store {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** An account as the servers keep it; each API area reads the fields it needs. */
    public static final class Account {
        public int id;
        public String phone;
        public String username;
        public String password;
        public String email;
        public String fullName;
        public String nickname;
        public String avatar;
        public String accessToken;
        public String refreshToken;
        public int vxu;
        public int packageId;
        public String packageCode = "dt";
        public long packageExpiry;
        public String packageStatus = "none";
        public boolean trialUsed;
        public final List<String> devices = new ArrayList<>();
        public final Map<String, Set<Integer>> favourites = new HashMap<>();
        public final Map<Integer, Integer> history = new LinkedHashMap<>();
        public final Set<Integer> readNotifications = new LinkedHashSet<>();

        /** Gives the account new tokens, as a login does. */
        public void newTokens() {
            accessToken = UUID.randomUUID().toString().replace("-", "");
            refreshToken = UUID.randomUUID().toString().replace("-", "");
        }

        /** Gives the package (id, code, duration in days), counted from its expiry while the same package runs. */
        public void grant(JsonObject pkg) {
            long now = System.currentTimeMillis();
            int id = pkg.get("id").getAsInt();
            long from = packageId == id && "active".equals(packageStatus) && packageExpiry > now ? packageExpiry : now;
            packageId = id;
            packageCode = pkg.get("code").getAsString();
            packageExpiry = from + pkg.get("duration").getAsInt() * 24L * 60 * 60 * 1000;
            packageStatus = "active";
        }
    }

    public final List<Account> accounts = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, JsonElement> data = new HashMap<>();

    Store() {
        reset();
    }

    public synchronized void reset() {
        accounts.clear();
        otps.clear();
        data.clear();
    }

    /** The data file backend/&lt;name&gt;.json, read once per reset; changes to it are kept until then. */
    public synchronized JsonElement data(String name) {
        return data.computeIfAbsent(name, n -> {
            try (InputStream in = Store.class.getResourceAsStream("/backend/" + n + ".json")) {
                if (in == null) throw new IllegalStateException("no data file backend/" + n + ".json");
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(n, e);
            }
        });
    }

    /** The package the catalogue (data file packages) lists under this id, or null. */
    public synchronized JsonObject findPackage(String id) {
        for (JsonElement e : data("packages").getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Adds a payment to the account's billing history (data file billing). */
    public synchronized void record(Account a, int amount, String description, String service) {
        JsonArray all = data("billing").getAsJsonObject().getAsJsonArray("history");
        JsonObject h = new JsonObject();
        h.addProperty("account", a.id);
        h.addProperty("Amount", String.valueOf(amount));
        h.addProperty("CreatedTime", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(new Date()));
        h.addProperty("Description", description);
        h.addProperty("ReferenceID", String.valueOf(all.size() + 1));
        h.addProperty("ServiceID", service);
        h.addProperty("ServiceName", service);
        all.add(h);
    }

    public synchronized Account create() {
        Account a = new Account();
        a.id = 1000 + accounts.size() + 1;
        a.newTokens();
        accounts.add(a);
        return a;
    }

    public synchronized Account byPhone(String phone) {
        for (Account a : accounts) if (phone != null && phone.equals(a.phone)) return a;
        return null;
    }

    public synchronized Account byUsername(String username) {
        for (Account a : accounts) if (username != null && username.equalsIgnoreCase(a.username)) return a;
        return null;
    }

    public synchronized Account byToken(String token) {
        for (Account a : accounts) if (token != null && token.equals(a.accessToken)) return a;
        return null;
    }

    public synchronized Account byRefreshToken(String token) {
        for (Account a : accounts) if (token != null && token.equals(a.refreshToken)) return a;
        return null;
    }

    /** Issues a new one-time code for the key (a phone, an email or an account action). */
    public synchronized String issueOtp(String key) {
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        otps.put(key, otp);
        return otp;
    }

    /** The code last issued for the key and not yet used (what the SMS would carry). */
    public synchronized String pendingOtp(String key) {
        return otps.get(key);
    }

    /** True when the code matches the one issued for the key; a matching code is used up. */
    public synchronized boolean checkOtp(String key, String otp) {
        if (otp == null || !otp.equals(otps.get(key))) return false;
        otps.remove(key);
        return true;
    }
}
