/*
 * Resolver for the recharge-type list that keeps its RechargeTypeListListener and returns whatever
 * the base ResponseTypeResolver resolves.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class RechargeTypeClassResolver extends ResponseTypeResolver {
    final RechargeTypeListListener listener;

    RechargeTypeClassResolver(RechargeTypeListListener rechargeTypeListListener) {
        this.listener = rechargeTypeListListener;
    }

    @Override
    public Class resolveClass(JSONObject object) {
        return super.resolveClass(object);
    }
}
