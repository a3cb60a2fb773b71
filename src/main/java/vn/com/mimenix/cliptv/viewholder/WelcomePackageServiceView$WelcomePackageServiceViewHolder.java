/*
 * Holds a 4K image view and a package text view for a welcome package row; the matching
 * _ViewBinding class in this package assigns both fields by id.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;

public class WelcomePackageServiceView$WelcomePackageServiceViewHolder extends BindingViewHolder {
    @BindView(R.id.img_4k)
    ImageView img_4k;
    @BindView(R.id.tv_package_gd)
    TextView tvpackagegd;

    protected WelcomePackageServiceView$WelcomePackageServiceViewHolder() {
        super(null);
    }
}
