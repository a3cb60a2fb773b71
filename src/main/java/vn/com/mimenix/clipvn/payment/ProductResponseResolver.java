/*
 * Keeps a reference to a RechargeTypePackageTimeListener and resolves response types the same way
 * ResponseTypeResolver does, because resolveClass only calls the parent method.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class ProductResponseResolver extends ResponseTypeResolver {
    final RechargeTypePackageTimeListener listener;

    ProductResponseResolver(RechargeTypePackageTimeListener rechargeTypePackageListener) {
        this.listener = rechargeTypePackageListener;
    }

    @Override
    public Class resolveClass(JSONObject jsonObject) {
        return super.resolveClass(jsonObject);
    }
}
