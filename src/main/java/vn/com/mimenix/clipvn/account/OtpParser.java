/*
 * Tells ResponseTypeResolver to treat every OTP response body as a plain String, whatever the JSON
 * holds.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class OtpParser extends ResponseTypeResolver {
    final SendOtp owner;

    OtpParser(SendOtp owner) {
        this.owner = owner;
    }

    @Override
    public Class parseClass(JSONObject response) {
        return String.class;
    }
}
