/*
 * Extends the org.json JSONObject, so a response string becomes a parsed JSON object that also
 * carries its code, message and data fields; the String constructor reads these fields out once.
 * The to and toList methods then turn the data string into objects with Gson. When conversion
 * fails they set code to -1 and put the exception text in message, so callers read those fields
 * after converting. The other constructors only pass through to JSONObject and leave code,
 * message, data and content at their defaults.
 */
package vn.com.mimenix.clipvn.object;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NativeBaseResponseObject extends JSONObject {

    public NativeBaseResponseObject(JSONObject copyFrom, String[] names) throws JSONException {
        super(copyFrom, names);
    }

    public int code;
    public String message;

    public NativeBaseResponseObject(JSONTokener readFrom) throws JSONException {
        super(readFrom);
    }

    public NativeBaseResponseObject(Map copyFrom) {
        super(copyFrom);
    }

    public NativeBaseResponseObject() {
        super();
    }

    /**
     * An invalid JSON string throws from super before any field is set. Each key is then read in
     * its own try block, so a missing or mistyped key leaves only that field at its default.
     * getString turns a nested object or array under data into its JSON text, and that text is
     * what to and toList parse.
     */
    public NativeBaseResponseObject(String json) throws JSONException {
        super(json);
        content = json;
        try {
            code = getInt("code");
        } catch (Exception ex) {
        }
        try {
            message = getString("message");
        } catch (Exception ex) {
        }
        try {
            data = getString("data");
        } catch (Exception ex) {

        }
    }

    public String data;
    public String content;

    /**
     * Success here means code 200, while ApiObject and NativeObject treat 0 as success.
     */
    public boolean isSuccesss() {
        return code == 200;
    }

    /**
     * Parses data into cls and returns the result. When parsing fails, it returns null after
     * setting code to -1 and message to the exception text. A null data string makes Gson return
     * null without an error, so code stays unchanged.
     */
    public Object to(Class cls) {
        Gson gsj = new Gson();
        Object result = null;
        try {
            result = gsj.fromJson(data, cls);
        } catch (IllegalArgumentException e) {
            code = -1;
            message = e.getMessage();
        } catch (Exception ex) {
            code = -1;
            message = ex.getMessage();
        }
        return result;
    }

    /**
     * Reads data as a JSON array and converts each element's string form with Gson. An element
     * that fails is skipped and sets code to -1, and message keeps the last error, while the other
     * elements are still added. If data is not an array, the method returns an empty list, sets
     * only message and leaves code as it was.
     */
    public ArrayList<NativeObject> toList(Class<NativeObject> cls) {
        ArrayList<NativeObject> result = new ArrayList<>();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(data);
        } catch (JSONException e) {
            message = e.getMessage();
            return result;
        }

        Gson gsj = new Gson();
        Object obj = null;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                obj = gsj.fromJson(jsonArray.getString(i), cls);
                NativeObject baseObject = (NativeObject) obj;
                result.add(baseObject);

            } catch (JSONException e) {
                code = -1;
                message = e.getMessage();
            } catch (JsonSyntaxException e) {
                code = -1;
                message = e.getMessage();
                e.printStackTrace();
            } catch (Exception e) {

                code = -1;
                message = e.getMessage();
                e.printStackTrace();
            }
        }
        return result;
    }

}
