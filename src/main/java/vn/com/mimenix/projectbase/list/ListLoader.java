package vn.com.mimenix.projectbase.list;

import java.util.ArrayList;

import vn.com.mimenix.projectbase.model.ApiError;

/**
 * Parses a list answer in its own way instead of the default per-item parsing.
 */
public interface ListLoader {
    ArrayList<ApiError> load(ApiResponse response) throws Exception;
}
