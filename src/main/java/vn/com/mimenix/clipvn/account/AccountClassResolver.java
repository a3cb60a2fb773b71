/*
 * Maps every response to VegaIDAccountObject, whatever JSON it receives, so the parser always
 * builds an account object; it keeps the ProfileRequest it was created for.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class AccountClassResolver extends ResponseTypeResolver {
    final ProfileRequest parent;

    AccountClassResolver(ProfileRequest parent) {
        this.parent = parent;
    }

    @Override
    public Class parseClass(JSONObject obj) {
        return VegaIDAccountObject.class;
    }
}
