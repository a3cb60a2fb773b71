/*
 * Resolves the response type for the billing/getbalance call issued by BalanceResultListener. It
 * delegates class resolution to the base resolver unchanged.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class BalanceCallback extends ResponseTypeResolver {
	final BalanceResultListener owner;

	BalanceCallback(BalanceResultListener listener) {
		super();
		owner = listener;
	}

	public Class resolveClass(JSONObject jsonObject) {
		return super.resolveClass(jsonObject);
	}
}
