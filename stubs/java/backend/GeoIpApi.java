// Stand-in for the geo-IP service the account SDK asks for the user's country (geoip_token_url, geoip_url).
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * api/token issues a bearer token; json/ answers the caller's country for a token it issued. The
 * country of a caller on this machine is the "geoip_country" of the vegaid data file.
 */
final class GeoIpApi extends Api {
    private final Set<String> tokens = new HashSet<>();

    GeoIpApi(Store store) {
        super(store);
    }

    @Override
    protected synchronized boolean handle(Call call) throws IOException {
        JsonObject out = new JsonObject();
        if (call.path.equals("api/token")) {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            out.addProperty("access_token", token);
        } else if (call.path.equals("json")) {
            String auth = call.header("Authorization");
            if (auth == null || !tokens.contains(auth.replaceFirst("^Bearer ", ""))) {
                call.send(401, "application/json", "{\"error\":\"invalid token\"}".getBytes(StandardCharsets.UTF_8));
                return true;
            }
            JsonObject data = new JsonObject();
            data.addProperty("country_code", store.data("vegaid").getAsJsonObject().get("geoip_country").getAsString());
            out.add("data", data);
        } else {
            return false;
        }
        call.send(200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }
}
