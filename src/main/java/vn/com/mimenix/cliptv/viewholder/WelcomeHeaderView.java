/*
 * Renders the welcome header row and picks tablet or phone variants by ClipApplication's
 * large-screen flag. getLayoutResource chooses the layout and bindViewHolder chooses the matching
 * background drawable, so the two agree only while the flag stays the same between inflating and
 * binding. Binding also applies a custom font to the intro text and wires the two buttons to
 * FreeMonthClickListener and LoginClickListener, each built from this item and the holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Welcome;

public class WelcomeHeaderView extends HomeSectionItem<Welcome> {
    public WelcomeHeaderView(Welcome data) {
        super(data);
    }

    @Override
    public int getLayoutResource() {
        if (ClipApplication.getInstance().isLargeScreen()) {
            return R.layout.cnew_item_header_welcome_tablet;
        }
        return R.layout.cnew_item_header_welcome;
    }

    @Override
    public ItemViewHolder newHolder(View rootView) {
        return new WelcomeHeaderViewHolder(rootView);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        WelcomeHeaderViewHolder holder = (WelcomeHeaderViewHolder) viewHolder;
        if (ClipApplication.getInstance().isLargeScreen()) {
            // The background is a local drawable loaded through Picasso and tagged with the view's
            // context, like the network images in other rows.
            RequestCreator creator = Picasso.with(holder.mThumb.getContext()).load(R.drawable.bg_welcome_header);
            creator.tag(holder.mThumb.getContext());
            creator.into(holder.mThumb);
        } else {
            RequestCreator creator = Picasso.with(holder.mThumb.getContext()).load(R.drawable.bg_welcome_header_for_phone);
            creator.tag(holder.mThumb.getContext());
            creator.into(holder.mThumb);
        }
        // The typeface is created from the app's assets on each bind; if the font file is absent,
        // createFromAsset throws.
        Typeface typeface = Typeface.createFromAsset(holder.tvIntro.getContext().getAssets(), "fonts/UTM_Libel_KT.ttf");
        holder.tvIntro.setTypeface(typeface);
        holder.btnfreeamonth.setOnClickListener(new FreeMonthClickListener(this, holder));
        holder.btnLogin.setOnClickListener(new LoginClickListener(this, holder));
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the WelcomeHeaderView that
     * created it.
     */
    public class WelcomeHeaderViewHolder extends BindingViewHolder {
        @BindView(R.id.btnLogin)
        Button btnLogin;
        @BindView(R.id.btnfreeamonth)
        Button btnfreeamonth;
        @BindView(R.id.img_bg)
        ImageView mThumb;
        @BindView(R.id.textView1)
        TextView tvIntro;

        public WelcomeHeaderViewHolder(View rootView) {
            super(rootView);
        }
    }
}
