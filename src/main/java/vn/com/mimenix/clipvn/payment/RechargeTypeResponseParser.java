/*
 * Response type resolver for the recharge-type list request; it keeps that request as owner and
 * defers resolveType to the base class.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class RechargeTypeResponseParser extends ResponseTypeResolver {
	final RechargeTypeRequest owner;

	RechargeTypeResponseParser(RechargeTypeRequest owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Class resolveType(JSONObject jsonObject) {
		return super.resolveType(jsonObject);
	}
}
