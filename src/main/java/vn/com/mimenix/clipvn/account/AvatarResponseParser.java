/*
 * Response type resolver for AvatarUploadRequest's changeavatar call; it holds its request but
 * leaves the choice of response class entirely to the base resolver.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.api.ResponseTypeResolver;

class AvatarResponseParser extends ResponseTypeResolver {
    final AvatarUploadRequest owner;

    AvatarResponseParser(AvatarUploadRequest owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Class getResponseClass(JSONObject json) {
        return super.getResponseClass(json);
    }
}
