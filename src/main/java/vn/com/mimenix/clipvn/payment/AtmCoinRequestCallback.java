/*
 * Resolves the response type for the atm_addcoin request. It keeps its listener in owner and
 * leaves class resolution entirely to the base resolver.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class AtmCoinRequestCallback extends ResponseTypeResolver {

	AtmCoinRequestCallback(AtmCoinResultListener listener) {
		super();
		owner = listener;
	}

	final AtmCoinResultListener owner;

	public Class resolveClass(JSONObject jsonObject) {
		return super.resolveClass(jsonObject);
	}

}
