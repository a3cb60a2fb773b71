/*
 * Tells the list response parser to map every JSON item to HistoryObject whatever the item
 * contains; the owner reference is stored but not read here.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONObject;

import vn.com.mimenix.clipvn.object.HistoryObject;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class HistoryItemClassProvider extends ResponseTypeResolver {
    /**
     * Owner
     */
    final HistoryFragment owner;

    HistoryItemClassProvider(HistoryFragment owner) {
        this.owner = owner;
    }

    /**
     * Get item class
     */
    @Override
    public Class getItemClass(JSONObject jsonObject) {
        return HistoryObject.class;
    }
}
