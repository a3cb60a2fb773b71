/*
 * Maps every change-account response to the account object class, whatever the JSON contains, so
 * the reply is parsed as an account.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.api.ResponseTypeResolver;

class ChangeAccountTypeResolver extends ResponseTypeResolver {
    final ChangeAccount owner;


    ChangeAccountTypeResolver(ChangeAccount owner) {
        this.owner = owner;
    }

    @Override
    public Class getResponseClass(JSONObject response) {
        return VegaIDAccountObject.class;
    }
}
