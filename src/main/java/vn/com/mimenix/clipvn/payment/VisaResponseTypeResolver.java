/*
 * Resolves the response class for "visa_addvxu" replies exactly as the base ResponseTypeResolver
 * does, while holding a reference to its VisaAddVxuConfirmListener.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class VisaResponseTypeResolver extends ResponseTypeResolver {
    final VisaAddVxuConfirmListener parent;

    VisaResponseTypeResolver(VisaAddVxuConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public Class resolveClass(JSONObject json) {
        return super.resolveClass(json);
    }

}
