/*
 * Resolves the response type for a BalanceRequest's getbalance call. It keeps the request in owner
 * and defers to the base resolver.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class BalanceRequestCallback extends ResponseTypeResolver {

	BalanceRequestCallback(BalanceRequest request) {
		super();
		owner = request;
	}

	final BalanceRequest owner;

	public Class resolveClass(JSONObject jsonObject) {
		return super.resolveClass(jsonObject);
	}

}
