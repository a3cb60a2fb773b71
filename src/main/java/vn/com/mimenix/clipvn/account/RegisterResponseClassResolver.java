package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class RegisterResponseClassResolver extends ResponseTypeResolver {
	final OtpRegisterRequest owner;

	RegisterResponseClassResolver(OtpRegisterRequest paramOtpRegisterRequest) {
		this.owner = paramOtpRegisterRequest;
	}

	@Override
	public Class parseClass(JSONObject paramJSONObject) {
		return super.parseClass(paramJSONObject);
	}
}
