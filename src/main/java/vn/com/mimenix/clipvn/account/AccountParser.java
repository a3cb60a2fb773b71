/*
 * Makes the response framework deserialize every response body as a VegaIDAccountObject, whatever
 * the JSON holds; the stored LoginRequest is kept but not read here.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class AccountParser extends ResponseTypeResolver {
    final LoginRequest owner;

    AccountParser(LoginRequest request) {
        this.owner = request;
    }

    @Override
    public Class getObjectClass(JSONObject json) {
        return VegaIDAccountObject.class;
    }
}
