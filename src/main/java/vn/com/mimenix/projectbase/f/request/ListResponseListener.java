/*
 * Turns a Volley ApiResponse into a list for the builder's ListCallback, using the builder's
 * parser and response type; when the builder has no callback the response is dropped.
 */
package vn.com.mimenix.projectbase.f.request;

import android.text.TextUtils;

import com.android.volley.Response;

import vn.com.mimenix.projectbase.network.ApiResponse;

import java.util.ArrayList;

class ListResponseListener implements Response.Listener<ApiResponse> {

    final ApiRequestBuilder owner;

    ListResponseListener(ApiRequestBuilder owner) {
        this.owner = owner;
    }


    @Override
    public void onResponse(ApiResponse response) {
        if (owner.callback != null) {
            ArrayList<?> list = null;
            if (response.isSuccess()) {
                // A success with empty data yields an empty list, so the list is null only when
                // the response is a failure.
                if (TextUtils.isEmpty(response.data)) {
                    list = new ArrayList<>();
                } else {
                    response.setListParser(owner.parser);
                    list = (ArrayList<?>) response.parseList(owner.responseType);
                }
            }
            owner.callback.onResult(response.isSuccess(), response.errorMessage, (ArrayList<Object>) list, response);
        }
    }

}
