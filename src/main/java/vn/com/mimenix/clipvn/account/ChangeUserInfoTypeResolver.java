/*
 * Response type resolver handed to ApiRequest by ChangeUserInfoRequest. It keeps the request but
 * resolves types exactly as ResponseTypeResolver does.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class ChangeUserInfoTypeResolver extends ResponseTypeResolver {

    final ChangeUserInfoRequest owner;

    ChangeUserInfoTypeResolver(ChangeUserInfoRequest request) {
        this.owner = request;
    }

    @Override
    public Class resolveResponseType(JSONObject json) {
        return super.resolveResponseType(json);
    }
}
