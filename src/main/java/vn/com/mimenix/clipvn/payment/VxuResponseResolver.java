/*
 * Keeps a reference to a WalletAddPackageTimeListener and resolves response types as
 * ResponseTypeResolver does, because resolveClass only calls the parent method.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class VxuResponseResolver extends ResponseTypeResolver {
    final WalletAddPackageTimeListener listener;

    VxuResponseResolver(WalletAddPackageTimeListener walletAddPackageListener) {
        this.listener = walletAddPackageListener;
    }

    @Override
    public Class resolveClass(JSONObject jsonObject) {
        return super.resolveClass(jsonObject);
    }
}
