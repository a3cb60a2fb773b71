/*
 * Parsed form of a server JSON envelope. The object itself holds the full response, while its
 * public fields carry the code, message, total and raw data string filled in by VolleyApiRequest.
 * The parse methods turn data into ApiError objects or lists, either through plain Gson with a
 * class or through a ResponseTypeResolver that picks the type and view type for each JSON object.
 * A ListLoader, when set, replaces list parsing. Failures in parseObject and in the class-based
 * parseList set code to unsetCode and message to the exception text.
 */
package vn.com.mimenix.projectbase.list;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.projectbase.model.ApiError;
import vn.com.mimenix.projectbase.model.ContentItem;
import vn.com.mimenix.projectbase.network.ResponseCodes;

public class ApiResponse extends JSONObject {
    public String rawJson;
    public String message;
    public String data;
    /**
     * Holds -1 until the request copies the server's code in; isSuccess compares it against
     * successCode.
     */
    public int code = -1;
    public int total = 0;
    private ListLoader listLoader;

    public ApiResponse() {
    }

    public void setListLoader(ListLoader listLoader) {
        this.listLoader = listLoader;
    }

    /**
     * A null resolver falls back to plain Gson parsing into ApiError.
     */
    public ApiError parseObject(ResponseTypeResolver typeResolver) {
        if (typeResolver == null)
            return parseObject(ApiError.class);
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Any error, including data being null or not an object, is caught below and turned
            // into a null result.
            return parseObjectWith(jsonObject, typeResolver);
        } catch (Exception e) {
            code = ResponseCodes.unsetCode;
            message = e.getMessage();
            return null;
        }
    }

    public static ApiError parseObjectWith(JSONObject jObj, ResponseTypeResolver resolver) {
        Gson gson = resolver.gsonBuilder().create();
        // The resolver chooses the target type from the JSON object itself, so one response can
        // yield different classes; ContentItem results also get a view type.
        Object obj = gson.fromJson(jObj.toString(), resolver.resolveType(jObj));
        if (obj instanceof ContentItem) {
            ((ContentItem) obj).setViewType(resolver.resolveViewType((ApiError) obj));
        }
        return (ApiError) obj;
    }

    /**
     * Unlike the instance methods, a failure on any element propagates and discards the whole
     * list.
     */
    public static ArrayList<ApiError> parseListWith(JSONArray jArray, ResponseTypeResolver resolver) throws Exception {
        ArrayList<ApiError> result = new ArrayList<>();
        Gson gson = resolver.gsonBuilder().create();
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jObj = jArray.getJSONObject(i);
            Object itemObj = gson.fromJson(jObj.toString(), resolver.resolveType(jObj));
            if (itemObj instanceof ContentItem) {
                ((ContentItem) itemObj).setViewType(resolver.resolveViewType((ApiError) itemObj));
            }
            result.add((ApiError) itemObj);
        }
        return result;
    }

    public ArrayList<ApiError> parseList(ResponseTypeResolver typeResolver) {
        if (typeResolver == null)
            return parseList(ApiError.class);
        ArrayList<ApiError> result = new ArrayList<>();
        try {
            // A ListLoader, when set, takes precedence over resolver parsing.
            if (listLoader != null) {
                result = listLoader.load(this);
            } else {
                result = parseListWith(new JSONArray(data), typeResolver);
            }
        } catch (JSONException e) {

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure the result is still the empty list, since it is assigned only after a
        // successful parse; code and message are left unchanged here.
        return result;
    }

    public ApiResponse(String json) throws JSONException {
        super(json);
        rawJson = json;
    }

    /**
     * Returns null on failure, with code set to unsetCode and message set to the error text.
     */
    public ApiError parseObject(Class<ApiError> typeParamClass) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(data, typeParamClass);
        } catch (Exception e) {
            code = ResponseCodes.unsetCode;
            message = e.getMessage();
            return null;
        }
    }

    public ArrayList<ApiError> parseList(Class<ApiError> typeParamClass) {
        ArrayList<ApiError> result = new ArrayList<>();
        try {
            if (listLoader != null) {
                result = listLoader.load(this);
            } else {
                JSONArray jArray = new JSONArray(data);
                Gson gson = new Gson();
                for (int i = 0; i < jArray.length(); i++) {
                    // A bad element is skipped and recorded in code and message, and later
                    // elements are still parsed, so the result may be partial; e.g. a
                    // three-element array with a bad second element yields two items.
                    try {
                        result.add(gson.fromJson(jArray.getString(i), typeParamClass));
                    } catch (JSONException je) {
                        code = ResponseCodes.unsetCode;
                        message = je.getMessage();
                    } catch (JsonSyntaxException e) {
                        code = ResponseCodes.unsetCode;
                        message = e.getMessage();
                        e.printStackTrace();
                    } catch (Exception e) {
                        code = ResponseCodes.unsetCode;
                        message = e.getMessage();
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            code = ResponseCodes.unsetCode;
            message = e.getMessage();
        } catch (JsonSyntaxException e) {
            code = ResponseCodes.unsetCode;
            message = e.getMessage();
            e.printStackTrace();
        } catch (Exception e) {
            code = ResponseCodes.unsetCode;
            message = e.getMessage();
            e.printStackTrace();
        }
        return result;
    }

    public Boolean isSuccess() {
        return code == ResponseCodes.successCode;
    }
}
