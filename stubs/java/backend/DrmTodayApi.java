// Stand-in for the DRMtoday licence service the player SDK asks for keys (drmtoday_url): it grants none.
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Every licence or provisioning request is refused (403), and x-dt-error-message names the
 * merchant, user and asset that the request's dt-custom-data and query carried.
 */
final class DrmTodayApi extends Api {
    DrmTodayApi(Store store) {
        super(store);
    }

    @Override
    protected boolean handle(Call call) throws IOException {
        String who = "no custom data";
        String customData = call.header("dt-custom-data");
        if (customData != null) {
            try {
                JsonObject o = Call.GSON.fromJson(new String(Base64.getDecoder().decode(customData), StandardCharsets.UTF_8), JsonObject.class);
                who = "merchant " + o.get("merchant").getAsString() + ", user " + o.get("userId").getAsString()
                        + ", session " + o.get("sessionId").getAsString();
            } catch (RuntimeException e) {
                who = "unreadable custom data";
            }
        }
        call.exchange.getResponseHeaders().add("x-dt-error-message",
                "No licence for " + who + ", asset " + call.param("assetId", "none") + " (" + call.path + ")");
        call.send(403, "text/plain", "Not authorized".getBytes(StandardCharsets.UTF_8));
        return true;
    }
}
