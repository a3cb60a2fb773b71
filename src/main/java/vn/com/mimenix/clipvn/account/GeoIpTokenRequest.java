package vn.com.mimenix.clipvn.account;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * The geo-IP token request of a GeoIpTokenRequester; the reply carries access_token.
 */
class GeoIpTokenRequest extends StringRequest {
	final GeoIpTokenRequester owner;

	GeoIpTokenRequest(GeoIpTokenRequester owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.owner = owner;
	}
}
