/*
 * Response type resolver tied to a CardConfirmTimeListener; it holds that listener and returns
 * whatever ResponseTypeResolver.parseResponse decides for the JSON.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class VisaRequestParser extends ResponseTypeResolver {
    final CardConfirmTimeListener request;

    VisaRequestParser(CardConfirmTimeListener request) {
        this.request = request;
    }

    @Override
    public Class parseResponse(JSONObject json) {
        return super.parseResponse(json);
    }
}
