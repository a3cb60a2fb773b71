/*
 * Home-screen section item for a Welcome object. It picks a tablet or phone layout from the
 * application's screen size and wraps the inflated view in a plain binding holder. bindViewHolder
 * leaves the holder as inflated.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;
import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Welcome;

public class WelcomeItem extends HomeSectionItem<Welcome> {
    public WelcomeItem(Welcome object) {
        super(object);
    }

    @Override
    public int getLayoutResource() {
        // The layout is chosen each time it is requested, so it follows whatever isLargeScreen
        // reports at that moment.
        if (ClipApplication.getInstance().isLargeScreen()) {
            return R.layout.cnew_item_welcome_suport_bottom_tablet;
        } else {
            return R.layout.cnew_item_welcome_suport_bottom;
        }
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new WelcomeViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {

    }

    /**
     * Non-static inner class, so each holder keeps a reference to the WelcomeItem that created it.
     */
    public class WelcomeViewHolder extends BindingViewHolder {
        public WelcomeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
