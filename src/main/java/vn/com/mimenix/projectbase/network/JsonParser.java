/*
 * Custom conversion of a JSON array into a list, used by ApiResponse.parseList in place of Gson.
 */
package vn.com.mimenix.projectbase.network;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public interface JsonParser<T> {
    ArrayList<T> parse(JSONArray jsonArray) throws JSONException, JsonSyntaxException, Exception;
}
