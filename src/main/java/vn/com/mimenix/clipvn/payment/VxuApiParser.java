/*
 * Response parser bound to an AtmAddVxuRequest; getModelClass returns whatever ResponseParser's
 * implementation returns.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.api.ResponseParser;

class VxuApiParser extends ResponseParser {
    final AtmAddVxuRequest request;

    VxuApiParser(AtmAddVxuRequest request) {
        this.request = request;
    }

    @Override
    public Class getModelClass(JSONObject object) {
        return super.getModelClass(object);
    }
}
