/*
 * Abstract view holder for NavItem, built with null passed to ItemViewHolder.
 */
package vn.com.mimenix.projectbase.navigation;

import vn.com.mimenix.projectbase.adapter.ItemViewHolder;

public abstract class NavItemViewHolder extends ItemViewHolder<NavItem> {
    protected NavItemViewHolder() {
        super(null);
    }
}
