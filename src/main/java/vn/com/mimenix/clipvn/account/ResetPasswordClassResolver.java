/*
 * Leaves the choice of response class to the base ResponseTypeResolver unchanged, and keeps the
 * ResetPasswordRequester it belongs to.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class ResetPasswordClassResolver extends ResponseTypeResolver {
    final ResetPasswordRequester parent;

    ResetPasswordClassResolver(ResetPasswordRequester parent) {
        this.parent = parent;
    }

    @Override
    public Class parseClass(JSONObject obj) {

        return super.parseClass(obj);
    }
}
