/*
 * Resolves the response class for the change-mobile call by using ResponseTypeResolver's default
 * unchanged, while holding its ChangeMobile owner.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class ChangePhoneParser extends ResponseTypeResolver {
    final ChangeMobile owner;

    ChangePhoneParser(ChangeMobile owner) {
        this.owner = owner;
    }

    @Override
    public Class parseClass(JSONObject response) {
        return super.parseClass(response);
    }
}
