/*
 * Response type resolver that holds an OpenidLoginRequest. parseClass passes straight to the
 * inherited resolution, so the stored delegate does not change which class comes back.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

/**
 * Json parser that keeps the default response class resolution.
 */
class AuthJsonParser extends ResponseTypeResolver {

    final OpenidLoginRequest delegate;

    AuthJsonParser(OpenidLoginRequest request) {
        super();
        this.delegate = request;
    }

    @Override
    public Class parseClass(JSONObject jsonObject) {
        return super.parseClass(jsonObject);
    }


}
