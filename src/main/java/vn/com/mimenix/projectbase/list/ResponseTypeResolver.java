package vn.com.mimenix.projectbase.list;

import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.model.ApiError;

/**
 * Picks the class an answer's JSON object is parsed into, and the view type of a parsed item.
 * Subclasses override the step under the name they use; each step defaults to the next one, so
 * every override is honoured. The default class is ApiError and the default view type 0.
 */
public class ResponseTypeResolver {

    public GsonBuilder gsonBuilder() {
        return new GsonBuilder();
    }

    public Class resolveType(JSONObject json) {
        return resolve(json);
    }

    public Class resolve(JSONObject json) {
        return resolveResponseType(json);
    }

    public Class resolveResponseType(JSONObject json) {
        return resolveClass(json);
    }

    public Class resolveClass(JSONObject json) {
        return parseClass(json);
    }

    public Class parseClass(JSONObject json) {
        return parseResponse(json);
    }

    public Class parseResponse(JSONObject json) {
        return getResponseClass(json);
    }

    public Class getResponseClass(JSONObject json) {
        return getObjectClass(json);
    }

    public Class getObjectClass(JSONObject json) {
        return getItemClass(json);
    }

    public Class getItemClass(JSONObject json) {
        return ApiError.class;
    }

    public int resolveViewType(ApiError item) {
        return getTitleResId(item);
    }

    public int getTitleResId(ApiError item) {
        return resolveTitleRes(item);
    }

    public int resolveTitleRes(ApiError item) {
        return 0;
    }
}
