/*
 * Resolves response types for CheckSocialConnect requests through the base ResponseTypeResolver,
 * without changes.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class VerifyResultParser extends ResponseTypeResolver {

	final CheckSocialConnect owner;

	VerifyResultParser(CheckSocialConnect verifyObject) {
		owner = verifyObject;
	}

	/**
	 * The base resolver alone decides the class.
	 */
	@Override
	public Class resolve(JSONObject json) {
		return super.resolve(json);
	}

}
