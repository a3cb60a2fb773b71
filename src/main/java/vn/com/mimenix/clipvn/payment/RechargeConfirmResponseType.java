/*
 * Resolves response classes for a recharge confirmation by deferring entirely to the base
 * ResponseTypeResolver; the stored TopupRequestCallback plays no part in resolution.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class RechargeConfirmResponseType
        extends ResponseTypeResolver
{
    final TopupRequestCallback owner;

    RechargeConfirmResponseType(TopupRequestCallback trc)
    {
        super();
        owner = trc;
    }

    @Override
    public Class resolveClass(JSONObject jobj)
    {
        return super.resolveClass(jobj);
    }

}
