/*
 * Makes the response framework map every SaltRequest reply to SaltObject, whatever the JSON
 * contains; the owner reference is kept but not read.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.clipvn.object.SaltObject;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class SaltObjectParser extends ResponseTypeResolver {
    final SaltRequest owner;

    SaltObjectParser(SaltRequest owner) {
        this.owner = owner;
    }

    @Override
    public Class getObjectClass(JSONObject object) {
        return SaltObject.class;
    }
}
