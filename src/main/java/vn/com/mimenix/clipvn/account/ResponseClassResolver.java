/*
 * Response type resolver bound to an AddCardRequester; parseClass returns whatever
 * ResponseTypeResolver's own parseClass picks for the JSON.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class ResponseClassResolver extends ResponseTypeResolver {
	final AddCardRequester owner;

	ResponseClassResolver(AddCardRequester owner) {
		this.owner = owner;
	}

	@Override
	public Class parseClass(JSONObject json) {
		return super.parseClass(json);
	}
}
