/*
 * Maps every response of a register request to the account object class, whatever the JSON holds,
 * so the API layer parses each reply as an account.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.api.ResponseTypeResolver;

class AccountTypeResolver extends ResponseTypeResolver {
    final RegisterRequest owner;

    AccountTypeResolver(RegisterRequest owner) {
        this.owner = owner;
    }

    @Override
    public Class getResponseClass(JSONObject response) {
        return VegaIDAccountObject.class;
    }
}
