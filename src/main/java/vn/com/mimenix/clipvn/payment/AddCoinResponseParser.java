/*
 * Response type resolver for the add-coin request; it keeps its time listener as owner and leaves
 * resolveType to the base class unchanged.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class AddCoinResponseParser extends ResponseTypeResolver {
	final CoinAddTimeListener owner;

	AddCoinResponseParser(CoinAddTimeListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Class resolveType(JSONObject jsonObject) {
		return super.resolveType(jsonObject);
	}
}
