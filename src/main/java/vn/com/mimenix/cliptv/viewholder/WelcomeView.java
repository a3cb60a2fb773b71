/*
 * Renders a welcome section. It picks a phone or tablet layout and, on bind, shows one of three
 * welcome panels according to the Welcome model's type.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Welcome;

public class WelcomeView extends HomeSectionItem<Welcome> {
    public WelcomeView(Welcome welcome) {
        super(welcome);
    }

    @Override
    public int getLayoutResource() {
        // The layout is chosen from the application's large-screen flag each time the method is
        // asked, so both layouts need the same view ids.
        return ClipApplication.getInstance().isLargeScreen() ? R.layout.item_welcome_tablet : R.layout.item_welcome;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new WelcomeViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        WelcomeViewHolder holder = (WelcomeViewHolder) viewHolder;

        // BODY2 shows the first panel, BODY the second and BODY1 the third. The three checks are
        // separate ifs, but a type has one value, so at most one applies. Any other type leaves
        // visibility as the recycled holder had it.
        if (data.getType() == Welcome.Type.BODY2) {

            holder.viewWelcome.setVisibility(View.VISIBLE);
            holder.viewWelcome1.setVisibility(View.GONE);
            holder.viewWelcome2.setVisibility(View.GONE);
        }
        if (data.getType() == Welcome.Type.BODY) {
            holder.viewWelcome.setVisibility(View.GONE);
            holder.viewWelcome1.setVisibility(View.VISIBLE);
            holder.viewWelcome2.setVisibility(View.GONE);
        }
        if (data.getType() == Welcome.Type.BODY1) {

            holder.viewWelcome.setVisibility(View.GONE);
            holder.viewWelcome1.setVisibility(View.GONE);
            holder.viewWelcome2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fields are injected by ButterKnife, so both the phone and tablet layouts must contain these
     * ids. mThumb is bound but not used when binding.
     */
    public class WelcomeViewHolder extends BindingViewHolder {
        @BindView(R.id.img_bg)
        ImageView mThumb;
        @BindView(R.id.view_welcome)
        View viewWelcome;
        @BindView(R.id.view_welcome1)
        View viewWelcome1;
        @BindView(R.id.view_welcome2)
        View viewWelcome2;

        public WelcomeViewHolder(View itemView) {
            super(itemView);
        }
    }

}
