/*
 * Response type resolver handed to the email-verify request; parseClass returns whatever the base
 * ResponseTypeResolver picks for the JSON, so behaviour matches the base class.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class EmailVerifyParser extends ResponseTypeResolver {

    final EmailVerifyRequest owner;

    EmailVerifyParser(EmailVerifyRequest emailverifyrequest) {
        owner = emailverifyrequest;
    }

    @Override
    public Class parseClass(JSONObject jsonobject) {
        return super.parseClass(jsonobject);
    }
}
