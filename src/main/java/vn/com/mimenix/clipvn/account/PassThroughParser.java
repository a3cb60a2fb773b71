/*
 * Overrides getObjectClass only to defer to ResponseTypeResolver's own choice, so
 * SocialConnectHelper replies get the base class's default typing.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class PassThroughParser extends ResponseTypeResolver {

    final SocialConnectHelper owner;

    PassThroughParser(SocialConnectHelper owner) {
        this.owner = owner;
    }

    @Override
    public Class getObjectClass(JSONObject json) {
        return super.getObjectClass(json);
    }
}
