/*
 * Turns a Volley response into ObjectCallback.onResult2, parsing one object with the request's
 * cacheStrategy.
 */
package vn.com.mimenix.projectbase.list;

import com.android.volley.Response;

import vn.com.mimenix.projectbase.model.ApiError;

class ObjectResponseListener implements Response.Listener<ApiResponse> {
    final ApiRequest request;
    final ObjectCallback callback;

    ObjectResponseListener(ApiRequest request, ObjectCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiResponse response) {

        if (callback != null) {
            if (response.isSuccess()) {
                ApiError item = null;
                // Any parse exception is swallowed, so onResult2 still reports success with a null
                // item.
                try {
                    item = response.parseObject(request.cacheStrategy);
                } catch (Exception e) {
                }
                callback.onResult2(true, item, response);
            } else {
                callback.onResult2(false, null, response);
            }
        }
    }
}
