/*
 * Response-type resolver bound to a RechargeInitListener whose override only delegates to the base
 * ResponseTypeResolver, so responses map as the base class maps them.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class PaymentResponseTypeResolver extends ResponseTypeResolver {
	final RechargeInitListener owner;
	PaymentResponseTypeResolver(RechargeInitListener owner) {
		this.owner = owner;
	}

	@Override
	public Class getResponseClass(JSONObject content) {
		return super.getResponseClass(content);
	}
}
