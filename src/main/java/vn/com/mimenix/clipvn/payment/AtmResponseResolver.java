/*
 * Keeps a reference to an AtmAddVxuTimeListener and resolves response types exactly as
 * ResponseTypeResolver does, because resolveClass only calls the parent method.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class AtmResponseResolver extends ResponseTypeResolver {
    final AtmAddVxuTimeListener listener;

    AtmResponseResolver(AtmAddVxuTimeListener atmAddVxuListener) {
        this.listener = atmAddVxuListener;
    }

    @Override
    public Class resolveClass(JSONObject jsonObject) {
        return super.resolveClass(jsonObject);
    }
}
