/*
 * Volley string request whose headers are only an Authorization bearer header, built from the
 * owning GeoIpRequest's requestTag each time headers are asked for.
 */
package vn.com.mimenix.clipvn.account;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AuthStringRequest extends StringRequest {
	final GeoIpRequest context;
	AuthStringRequest(GeoIpRequest context, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.context = context;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// A new map is returned on every call, so any headers the superclass would supply are not
		// sent.
		Map<String, String>  params = new HashMap<String, String>();
		params.put("Authorization", "Bearer " +  context.requestTag);
		return params;
	}
}
