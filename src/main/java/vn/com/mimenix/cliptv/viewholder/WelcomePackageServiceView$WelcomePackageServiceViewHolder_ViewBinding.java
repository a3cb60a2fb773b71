/*
 * Connects the two fields of a WelcomePackageServiceView$WelcomePackageServiceViewHolder to views
 * found by id in a source view, and clears them again on unbind.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class WelcomePackageServiceView$WelcomePackageServiceViewHolder_ViewBinding implements Unbinder {
    private WelcomePackageServiceView$WelcomePackageServiceViewHolder target;

    public WelcomePackageServiceView$WelcomePackageServiceViewHolder_ViewBinding(WelcomePackageServiceView$WelcomePackageServiceViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the quoted field, if the id is missing from source
        // or the view has a different type.
        target.img_4k = Utils.findRequiredViewAsType(source, R.id.img_4k, "field 'img_4k'", ImageView.class);
        target.tvpackagegd = Utils.findRequiredViewAsType(source, R.id.tv_package_gd, "field 'tvpackagegd'", TextView.class);
    }

    @Override
    public void unbind() {
        WelcomePackageServiceView$WelcomePackageServiceViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        this.target = null;
        target.img_4k = null;
        target.tvpackagegd = null;
    }
}
