/*
 * Resolves response classes for a token refresh by deferring entirely to the base
 * ResponseTypeResolver; the stored RefreshTokenRequest plays no part in resolution.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class RefreshTokenResponseType
        extends ResponseTypeResolver
{
    final RefreshTokenRequest owner;

    RefreshTokenResponseType(RefreshTokenRequest cr)
    {
        super();
        owner = cr;
    }

    @Override
    public Class resolveClass(JSONObject jobj)
    {
        return super.resolveClass(jobj);
    }


}
