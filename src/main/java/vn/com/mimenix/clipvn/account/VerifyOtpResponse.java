/*
 * Type resolver built with a VerifyOtpRequest; its override simply returns ResponseTypeResolver's
 * own resolveType result.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class VerifyOtpResponse extends ResponseTypeResolver {
	final VerifyOtpRequest request;

	VerifyOtpResponse(VerifyOtpRequest request) {
		this.request = request;
	}

	@Override
	public Class resolveType(JSONObject jobject) {
		return super.resolveType(jobject);
	}
}
