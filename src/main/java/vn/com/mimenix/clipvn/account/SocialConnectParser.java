/*
 * Response type resolver handed to the social-connect request; parseClass returns whatever the
 * base ResponseTypeResolver picks for the JSON, so behaviour matches the base class.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class SocialConnectParser extends ResponseTypeResolver
{
    final SocialConnector owner;

    SocialConnectParser(SocialConnector socialconnector)
    {
        owner = socialconnector;
    }

    @Override
    public Class parseClass(JSONObject jsonobject)
    {
        return super.parseClass(jsonobject);
    }
}
