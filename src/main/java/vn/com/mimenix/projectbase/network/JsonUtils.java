/*
 * Reads an int or string field from a JSONObject, falling back to a default when the read throws
 * JSONException.
 */
package vn.com.mimenix.projectbase.network;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static int getIntOrDefault(JSONObject js, String field, boolean emptyIfNotFounds, int defValue) throws JSONException {
        try {
            return js.getInt(field);
        } catch (JSONException je) {
            // When emptyIfNotFounds is true the error is rethrown instead of returning defValue.
            if (emptyIfNotFounds) {
                throw je;
            } else {
                return defValue;
            }
        }
    } 
    
    public static String getStringOrDefault(JSONObject js, String field, boolean emptyIfNotFounds, String defValue) throws JSONException {

        try {
            // String results, the default included, are interned.
            return js.getString(field).intern();
        } catch (JSONException je) {
            if (emptyIfNotFounds) {
                throw je;
            } else {
                return defValue.intern();
            }
        }
    }

}
