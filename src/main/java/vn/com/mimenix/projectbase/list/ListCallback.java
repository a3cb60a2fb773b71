/*
 * Defines the callbacks for list requests. executeList calls onStart before enqueueing, and
 * ListResponseListener calls onResult with the parsed items.
 */
package vn.com.mimenix.projectbase.list;

import java.util.ArrayList;

import vn.com.mimenix.projectbase.f.request.ApiCallback;
import vn.com.mimenix.projectbase.model.ApiError;

public abstract class ListCallback implements ApiCallback {
    @Override
    public abstract void onStart();

    public abstract void onResult(boolean success, String message,
                                  ArrayList<ApiError> items, ApiResponse msg);
}
