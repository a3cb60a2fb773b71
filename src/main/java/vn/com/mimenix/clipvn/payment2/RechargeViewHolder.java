package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import c.c.a.b.d_2;
import c.c.a.b.e_2;
import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.object.PaywayObject;

public class RechargeViewHolder extends PaymentViewHolder<PaywayObject> {

    private TextView titleView;
    private ImageView iconView;

    public RechargeViewHolder(View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        iconView = (ImageView) itemView.findViewById(R.id.imageTitle);
    }

    @Override
    public void bind(PaywayObject paywayObject) {
        // Assumes the holder's context is a NativeActivityBase; a null context only skips hiding
        // the back button.
        final NativeActivityBase activity = (NativeActivityBase) getContext();
        if (activity != null) {
            activity.setBackVisibility(View.GONE);
        }

        // Load the recharge icon, falling back to the default drawable
        e_2 imageLoader = e_2.c();
        d_2.a_2 builder = new d_2.a_2();
        builder.a(true);
        builder.b(true);
        builder.d(true);
        builder.a(R.drawable.usd);
        builder.b(R.drawable.usd);
        builder.c(R.drawable.usd);
        d_2 options = builder.a();
        imageLoader.a(paywayObject.mRecharge.mIcon, iconView, options);

        titleView.setText(paywayObject.mRecharge.mName);

        // Here the whole row is clickable, unlike the logo-only bank and national rows.
        itemView.setOnClickListener(new RechargeClickListener(this, paywayObject));
    }

}
