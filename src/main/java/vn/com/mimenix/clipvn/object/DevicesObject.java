/*
 * Maps a device history list item to a layout and a view holder by its view type. The
 * type_header_device_history string id selects the header layout and DevicesHeaderHolder, and any
 * other type gets the content layout and DevicesContentHolder.
 */
package vn.com.mimenix.clipvn.object;

import android.view.ViewGroup;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.payment2.DevicesContentHolder;
import vn.com.mimenix.clipvn.payment2.DevicesHeaderHolder;
import vn.com.mimenix.projectbase.adapter.ItemViewHolder;
import vn.com.mimenix.projectbase.model.ContentItem;

public class DevicesObject extends ContentItem {

    @Override
    public int getItemLayoutId(int viewType) {
        // View types are compared with string resource ids, so a header row must be given exactly
        // that id.
        if(viewType == R.string.type_header_device_history) return R.layout.native_header_recharge;
        return R.layout.native_content_recharge;
    }

    @Override
    public ItemViewHolder<?> getViewItemViewHolder(int viewType, ViewGroup parent) {
        if(viewType == R.string.type_header_device_history)  return new DevicesHeaderHolder(parent);
        return new DevicesContentHolder(parent);
    }
}
