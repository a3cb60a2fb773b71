/*
 * Navigation entry that must supply an id and a NavItemViewHolder; dispatchBack runs the back
 * listener if present and reports whether it ran, and currentId is one static value shared by all
 * items.
 */
package vn.com.mimenix.projectbase.navigation;

import android.view.ViewGroup;

import vn.com.mimenix.projectbase.model.ContentItem;

public abstract class NavItem extends ContentItem{
    public static String currentId = "";
    private BackListener listener;

    public abstract String getId();

    public interface BackListener {
        void onClick();
    }

    @Override
    public abstract NavItemViewHolder getViewItemViewHolder(int pos, ViewGroup parent);

    public boolean dispatchBack() {
        if(listener != null) {
            listener.onClick();
            return true;
        }
        return false;
    }
}
