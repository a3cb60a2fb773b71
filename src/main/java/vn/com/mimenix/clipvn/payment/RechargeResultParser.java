/*
 * Resolves the response type for the visa package call; it keeps its VisaPackageCallback and
 * leaves all parsing to ResponseTypeResolver.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class RechargeResultParser extends ResponseTypeResolver {
	final VisaPackageCallback callback;
	
	RechargeResultParser(VisaPackageCallback request) {
		this.callback = request;
	}
	@Override
	public Class parseResponse(JSONObject json) {
		return super.parseResponse(json);
	}
}
