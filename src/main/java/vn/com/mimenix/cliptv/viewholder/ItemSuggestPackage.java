/*
 * Binds a SuggestPackage into a package suggestion tile. The title is split into two date labels,
 * the price is formatted and followed by a suffix character, and an optional promotion line is
 * shown with a leading asterisk. A click listener is attached to the whole tile.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.SuggestPackage;
import vn.com.mimenix.cliptv.util.AppUtils;

public class ItemSuggestPackage extends HomeSectionItem<SuggestPackage> {

    public ItemSuggestPackage(SuggestPackage object) {
        super(object);
    }

    @Override
    public ItemViewHolder newHolder(View v) {
        return new SuggestViewHolder(v);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        SuggestViewHolder viewHolder = (SuggestViewHolder) holder;
        // The title must not be null, since split runs outside the try. The split is on single
        // spaces: "12 months" fills "12" and "months", "12  months" gives an empty second label,
        // and any words past the second are dropped.
        String[] parts = data.getTitle().split(" ");
        try {
            viewHolder.tv_date.setText(parts[0]);
            viewHolder.tv_date_2.setText(parts[1]);
        } catch (Exception e) {
            viewHolder.tv_date_2.setText("");
        }

        // A zero price clears tv_price's text. The character U+0110 is appended after
        // the formatted price.
        if (data.getPrice() != 0) {
            viewHolder.tv_price.setText(AppUtils.formatMillisSuffix(data.getPrice()) +"\u0110");
        } else {
            viewHolder.tv_price.setText("");
        }

        if (data.getTitle_promotion() != null && !data.getTitle_promotion().isEmpty()) {
            viewHolder.tv_gift.setVisibility(View.VISIBLE);
            viewHolder.tv_gift.setText("*" + data.getTitle_promotion());
        } else {
            // INVISIBLE, unlike GONE, keeps the gift line's space in the layout, so the tile does
            // not change size when there is no promotion.
            viewHolder.tv_gift.setVisibility(View.INVISIBLE);
        }

        viewHolder.rl_suggest_payment.setOnClickListener(new SuggestPackageClickListener(this,viewHolder));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_suggest_package_fragment;
    }

    public class SuggestViewHolder extends BindingViewHolder {
        @BindView(R.id.tv_date) TextView tv_date;
        @BindView(R.id.tv_date_2) TextView tv_date_2;
        @BindView(R.id.tv_price) TextView tv_price;
        @BindView(R.id.tv_gift) TextView tv_gift;
        @BindView(R.id.rl_suggest_payment)
        RelativeLayout rl_suggest_payment;
        public SuggestViewHolder(View itemView) {
            super(itemView);
        }
    }
}
