package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.object.RechargeVxuObject;
import c.c.a.b.d_2;
import c.c.a.b.e_2;

public class RechargeItemHolder extends PaymentViewHolder<RechargeVxuObject> {
    private TextView titleView;
    private ImageView iconView;

    public RechargeItemHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        iconView = (ImageView) itemView.findViewById(R.id.imageTitle);
    }

    @Override
    public void bind(RechargeVxuObject item) {

        // getContext() must be a NativeActivityBase, otherwise this cast throws
        // ClassCastException.
        NativeActivityBase activity = (NativeActivityBase)getContext();
        e_2 imageLoader = e_2.c();
        d_2 displayImageOptions = null;
        // The options are rebuilt on every bind. The same usd drawable goes to all three int
        // setters.
        d_2.a_2 builder = new d_2.a_2();
        builder.a(true);
        builder.b(true);
        builder.d(true);
        builder.a(R.drawable.usd);
        builder.b(R.drawable.usd);
        builder.c(R.drawable.usd);
        displayImageOptions = builder.a();
        imageLoader.a(item.mRecharge.mIcon, iconView, displayImageOptions);
        titleView.setText(item.mRecharge.mName);

        // A new listener replaces the old one on each bind, so a recycled row always reports its
        // current item.
        itemView.setOnClickListener(new RechargeItemClickListener2(this, item));
    }
}
