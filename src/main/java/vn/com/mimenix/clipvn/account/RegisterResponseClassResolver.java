/*
 * Response type resolver for OtpRegisterRequest's "otpregister" call; parseClass defers to
 * ResponseTypeResolver, so responses resolve exactly as the base class decides.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class RegisterResponseClassResolver extends ResponseTypeResolver {
	final OtpRegisterRequest owner;

	RegisterResponseClassResolver(OtpRegisterRequest owner) {
		this.owner = owner;
	}

	@Override
	public Class parseClass(JSONObject json) {
		return super.parseClass(json);
	}
}
