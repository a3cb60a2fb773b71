/*
 * Binds one recharge option row: it hides the host activity's back button, loads the option's icon
 * URL with Universal Image Loader, shows the option's name and makes the whole row open the option
 * through RechargeClickListener.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.object.PaywayObject;

public class RechargeViewHolder extends PaymentViewHolder<PaywayObject> {

    private TextView titleView;
    private ImageView iconView;

    public RechargeViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.tv_title);
        iconView = itemView.findViewById(R.id.imageTitle);
    }

    @Override
    public void bind(PaywayObject paywayObject) {
        final NativeActivityBase activity = (NativeActivityBase) getContext();
        // A null context skips only the back-button change; a non-null one must be a
        // NativeActivityBase for the cast above.
        if (activity != null) {
            activity.setBackVisibility(View.GONE);
        }

        // Load the recharge icon, falling back to the default drawable
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Resetting clears a recycled row's old icon; the usd drawable shows while loading, for an
        // empty URI and on failure, and loaded images are cached on disk.
        builder.resetViewBeforeLoading(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.showImageOnLoading(R.drawable.usd);
        builder.showImageForEmptyUri(R.drawable.usd);
        builder.showImageOnFail(R.drawable.usd);
        DisplayImageOptions options = builder.build();
        imageLoader.displayImage(paywayObject.mRecharge.mIcon, iconView, options);

        titleView.setText(paywayObject.mRecharge.mName);

        itemView.setOnClickListener(new RechargeClickListener(this, paywayObject));
    }

}
