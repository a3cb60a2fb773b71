/*
 * Turns a Volley list response into a ListCallback.onResult call. It parses with the parser and
 * cacheStrategy of the ApiRequest that created it.
 */
package vn.com.mimenix.projectbase.list;

import android.text.TextUtils;

import com.android.volley.Response;

import java.util.ArrayList;

import vn.com.mimenix.projectbase.model.ApiError;

class ListResponseListener implements Response.Listener<ApiResponse> {
    final ApiRequest request;
    final ListCallback callback;

    ListResponseListener(ApiRequest request, ListCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (callback != null) {
            ArrayList<ApiError> items = null;
            if (response.isSuccess()) {
                // Empty data on success gives an empty list, while a failure leaves items null.
                // The callback can therefore tell an empty page from an error.
                if (TextUtils.isEmpty(response.data)) {
                    items = new ArrayList<>();
                } else {
                    response.setListLoader(request.parser);
                    items = response.parseList(request.cacheStrategy);
                }
            }
            callback.onResult(response.isSuccess(), response.message,
                    items, response);
        }
    }
}
