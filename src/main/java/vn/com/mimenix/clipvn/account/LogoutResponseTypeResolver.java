/*
 * Response-type resolver bound to a LogoutRequest whose override only delegates to the base
 * ResponseTypeResolver, so logout responses map exactly as the base class maps them.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class LogoutResponseTypeResolver extends ResponseTypeResolver {
	final LogoutRequest owner;
	LogoutResponseTypeResolver(LogoutRequest owner) {
		this.owner = owner;
	}
	
	@Override
	public Class getResponseClass(JSONObject content) {
		return super.getResponseClass(content);
	}
}
