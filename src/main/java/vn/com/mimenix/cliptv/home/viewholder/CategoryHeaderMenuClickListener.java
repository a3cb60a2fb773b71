/*
 * Turns a click on a category header's menu control into a menu event that carries the header's
 * item.
 */
package vn.com.mimenix.cliptv.home.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.MenuEvent;

class CategoryHeaderMenuClickListener implements View.OnClickListener {

    final ItemClipCategoryHeader header;

    CategoryHeaderMenuClickListener(ItemClipCategoryHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        // The event carries the header's own item, so whatever handles it knows which category was
        // tapped.
        MenuEvent event = new MenuEvent(MenuEvent.MenuEventType.CLICK_ITEM_MENU, header.item);

        header.sendEvent(event);
    }
}
