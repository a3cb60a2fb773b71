/*
 * Resolves every response to VegaIDAccountObject, whatever JSON is passed in, and keeps a
 * reference to an OtpVerifyRequest.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class VegaIdAccountResponse extends ResponseTypeResolver {
	final OtpVerifyRequest parent;

	VegaIdAccountResponse(OtpVerifyRequest otpVerifyRequest) {
		parent = otpVerifyRequest;
	}

	@Override
	public Class resolveType(JSONObject jobject) {
		return VegaIDAccountObject.class;
	}
}
