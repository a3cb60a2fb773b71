/*
 * Response type resolver for the Momo confirmation call; it keeps its MomoRechargeCallback and
 * passes each JSON reply straight to ResponseTypeResolver.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class MomoRechargeParser extends ResponseTypeResolver {
	final MomoRechargeCallback request;
	
	MomoRechargeParser(MomoRechargeCallback request) {
		this.request = request;
	}
	@Override
	public Class parseResponse(JSONObject json) {
		return super.parseResponse(json);
	}
}
