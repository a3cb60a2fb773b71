package vn.com.mimenix.projectbase.f.request;

import vn.com.mimenix.projectbase.network.ApiResponse;

import java.util.ArrayList;

/**
 * A successful response with empty data yields an empty list, not null; a failed response yields
 * null.
 */
public interface ListCallback<T> extends ApiCallback {

    /**
     * called after server returned data
     *
     * @param success true if data returner from server correctly
     * @param message message from server
     * @param list    data when api was called | NULL if error occurred
     * @param dto     response object
     */
    void onResult(boolean success, String message, ArrayList<T> list, ApiResponse dto);
}
