/*
 * Assigns the six view fields of a WelcomeSuportView$WelcomeSupViewHolder from a source view by id
 * and releases them on unbind; each binding object can be unbound once.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class WelcomeSuportView$WelcomeSupViewHolder_ViewBinding implements Unbinder {
    private WelcomeSuportView$WelcomeSupViewHolder target;

    public WelcomeSuportView$WelcomeSupViewHolder_ViewBinding(WelcomeSuportView$WelcomeSupViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing from source or the view is not the requested
        // class, so a partial layout stops the constructor at the first missing view.
        target.imgbg1 = Utils.findRequiredViewAsType(source, R.id.img_bg1, "field 'imgbg1'", ImageView.class);
        target.imgbg2 = Utils.findRequiredViewAsType(source, R.id.img_bg2, "field 'imgbg2'", ImageView.class);
        target.imgbg3 = Utils.findRequiredViewAsType(source, R.id.img_bg3, "field 'imgbg3'", ImageView.class);
        target.tvwatch = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'tvwatch'", TextView.class);
        target.tvwatch1 = Utils.findRequiredViewAsType(source, R.id.tv_watch1, "field 'tvwatch1'", TextView.class);
        target.tvwatch2 = Utils.findRequiredViewAsType(source, R.id.tv_watch2, "field 'tvwatch2'", TextView.class);
    }

    @Override
    public void unbind() {
        WelcomeSuportView$WelcomeSupViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgbg1 = null;
        target.imgbg2 = null;
        target.imgbg3 = null;
        target.tvwatch = null;
        target.tvwatch1 = null;
        target.tvwatch2 = null;
    }
}
