/*
 * Gives the same fixed SaltObject typing as SaltObjectParser but is owned by AuthorizeRequest,
 * which passes it to the authorize/salt ApiRequest so the reply arrives typed.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.clipvn.object.SaltObject;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class SaltResponseParser extends ResponseTypeResolver {
    final AuthorizeRequest owner;

    SaltResponseParser(AuthorizeRequest authorizeRequest) {
        this.owner = authorizeRequest;
    }

    @Override
    public Class getObjectClass(JSONObject obj) {
        return SaltObject.class;
    }
}
