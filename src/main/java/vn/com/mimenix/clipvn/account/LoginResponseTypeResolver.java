/*
 * Types every login reply as VegaIDAccountObject, whatever the JSON contains, for the request that
 * AuthRequest.login sends.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class LoginResponseTypeResolver extends ResponseTypeResolver {

	final AuthRequest authRequest;
	
	LoginResponseTypeResolver(final AuthRequest authRequest) {
		this.authRequest = authRequest;
	}
	
	@Override
	public Class getResponseClass(JSONObject json) {
		return VegaIDAccountObject.class;
	}	
}
