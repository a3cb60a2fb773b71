/*
 * Leaves the choice of response class to the base ResponseTypeResolver unchanged, and keeps the
 * SocialInfoRequester it was built for.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class GetInfoSocialClassResolver extends ResponseTypeResolver {
    final SocialInfoRequester parent;

    GetInfoSocialClassResolver(SocialInfoRequester parent) {
        this.parent = parent;
    }

    @Override
    public Class parseClass(JSONObject obj) {
        return super.parseClass(obj);
    }
}
