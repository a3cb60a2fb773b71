package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class ResponseClassResolver extends ResponseTypeResolver {
	final AddCardRequester owner;

	ResponseClassResolver(AddCardRequester paramAddCardRequester) {
		this.owner = paramAddCardRequester;
	}

	@Override
	public Class parseClass(JSONObject paramJSONObject) {
		return super.parseClass(paramJSONObject);
	}
}
