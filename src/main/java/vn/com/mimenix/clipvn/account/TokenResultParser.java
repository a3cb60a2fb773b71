/*
 * Resolves response types for QuickRegister requests exactly as the base ResponseTypeResolver
 * does.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class TokenResultParser extends ResponseTypeResolver {

	final QuickRegister owner;

	TokenResultParser(QuickRegister register) {
		owner = register;
	}

	/**
	 * Delegates unchanged to the base resolver.
	 */
	@Override
	public Class resolve(JSONObject json) {
		return super.resolve(json);
	}

}
