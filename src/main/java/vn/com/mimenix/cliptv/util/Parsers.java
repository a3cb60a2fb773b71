/*
 * Turns a JSON answer into Data entries. The data field may be an array, a single object or
 * absent. A nonzero code or any parse or type error gives null, while a missing data gives an
 * empty list.
 */
package vn.com.mimenix.cliptv.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.model.Data;

/**
 * Reads a TV program answer into the fields the schedule dialog shows.
 */
public class Parsers {

    /** The program (or programs) of a tvProgramDetail answer; null when it is not a successful one. */
    public static List<Data> parProgramTv(String response) {
        try {
            JsonObject root = JsonParser.parseString(response).getAsJsonObject();
            // An answer without any code field counts as a success.
            if (root.has("code") && root.get("code").getAsInt() != 0) {
                return null;
            }
            JsonElement data = root.get("data");
            JsonArray items = new JsonArray();
            if (data != null && data.isJsonArray()) {
                items = data.getAsJsonArray();
            } else if (data != null && data.isJsonObject()) {
                // A lone object is wrapped so one loop covers both shapes; for example
                // {"title":"News"} yields one entry.
                items.add(data);
            }
            List<Data> list = new ArrayList<>();
            for (JsonElement item : items) {
                // An element that is not an object throws here, and the catch then makes the whole
                // result null rather than a partial list.
                JsonObject o = item.getAsJsonObject();
                // A missing start_time becomes 0.
                list.add(new Data(o.has("start_time") ? o.get("start_time").getAsLong() : 0,
                        text(o, "title"), text(o, "description")));
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject o, String name) {
        // A missing or JSON-null field gives "", so Data never receives null text; an object or
        // array value throws instead.
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
