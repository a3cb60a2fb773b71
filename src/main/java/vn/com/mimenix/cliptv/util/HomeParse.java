package vn.com.mimenix.cliptv.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.model.SearchHeader;

/**
 * Reads the search answers, whose data is a list of result groups.
 */
public class HomeParse {

    /** The groups of a search answer; null when it is not a successful one. */
    public static List<SearchHeader> parseListSearch(String response) {
        try {
            JsonObject root = JsonParser.parseString(response).getAsJsonObject();
            if (root.has("code") && root.get("code").getAsInt() != 0) {
                return null;
            }
            JsonElement data = root.get("data");
            if (data == null || !data.isJsonArray()) {
                return new ArrayList<>();
            }
            return new Gson().fromJson(data, new TypeToken<List<SearchHeader>>() {
            }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
