/*
 * Selects the model class for a JSON response by delegating resolveType to getModelClass, which
 * gives ApiError for every input unless overridden.
 */
package vn.com.mimenix.projectbase.api;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.model.ApiError;

/**
 * A resolver whose class choice is getModelClass.
 */
public class ResponseParser extends vn.com.mimenix.projectbase.list.ResponseTypeResolver {

    public Class getModelClass(JSONObject json) {
        return ApiError.class;
    }

    @Override
    public Class resolveType(JSONObject json) {
        return getModelClass(json);
    }
}
