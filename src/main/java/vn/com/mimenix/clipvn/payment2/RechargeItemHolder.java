/*
 * Shows one recharge method in a list row. bind loads the method's icon by URL through Universal
 * Image Loader, sets the method's name as the title, and makes a tap on the row send the method to
 * the item's listener.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.object.RechargeVxuObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RechargeItemHolder extends PaymentViewHolder<RechargeVxuObject> {
    private TextView titleView;
    private ImageView iconView;

    public RechargeItemHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        iconView = itemView.findViewById(R.id.imageTitle);
    }

    @Override
    public void bind(RechargeVxuObject item) {

        NativeActivityBase activity = (NativeActivityBase)getContext();
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions displayImageOptions = null;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Resetting clears a recycled view's previous icon before the new one loads. The same
        // placeholder appears while loading, for an empty URL and on failure.
        builder.resetViewBeforeLoading(true);
        // With disk caching the loader can show the icon again from disk instead of fetching it
        // anew.
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.showImageOnLoading(R.drawable.usd);
        builder.showImageForEmptyUri(R.drawable.usd);
        builder.showImageOnFail(R.drawable.usd);
        displayImageOptions = builder.build();
        imageLoader.displayImage(item.mRecharge.mIcon, iconView, displayImageOptions);
        titleView.setText(item.mRecharge.mName);

        itemView.setOnClickListener(new RechargeRowClickListener(this, item));
    }
}
