/*
 * Subclass of ResponseTypeResolver that keeps a reference to an OnTimeListener and leaves class
 * resolution entirely to the base resolver.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.clipvn.object.OnTimeListener;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class RechargeResponseClassResolver extends ResponseTypeResolver {
    final OnTimeListener listener;

    RechargeResponseClassResolver(OnTimeListener rechargeTypeTimeListener) {
        this.listener = rechargeTypeTimeListener;
    }

    @Override
    public Class resolveClass(JSONObject object) {
        return super.resolveClass(object);
    }
}
