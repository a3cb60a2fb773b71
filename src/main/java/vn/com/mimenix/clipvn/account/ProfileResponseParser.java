/*
 * Response type resolver tied to a ChangeEmailRequest; it stores that owner but leaves the choice
 * of response class entirely to the base resolver.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.api.ResponseTypeResolver;

class ProfileResponseParser extends ResponseTypeResolver {
    final ChangeEmailRequest owner;

    ProfileResponseParser(ChangeEmailRequest owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Class getResponseClass(JSONObject json) {
        return super.getResponseClass(json);
    }
}
