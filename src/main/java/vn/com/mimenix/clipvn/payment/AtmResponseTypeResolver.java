/*
 * Resolves the response class for ATM payment replies exactly as the base ResponseTypeResolver
 * does, while holding a reference to its AddGameOfflineRequest.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class AtmResponseTypeResolver extends ResponseTypeResolver {
    final AddGameOfflineRequest parent;

    AtmResponseTypeResolver(AddGameOfflineRequest parent) {
        this.parent = parent;
    }

    @Override
    public Class resolveClass(JSONObject json) {
        return super.resolveClass(json);
    }

}
