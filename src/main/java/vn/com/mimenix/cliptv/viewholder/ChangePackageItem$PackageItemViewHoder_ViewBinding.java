/*
 * Fills the thirteen views of a package-row holder by looking up each resource id under the source
 * view and casting it to the field's widget type, then clears them all on unbind. The binding
 * keeps the target from construction until unbind, so a holder is bound at most once per binding
 * object.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class ChangePackageItem$PackageItemViewHoder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it stays set until unbind, and null afterwards marks the bindings as
     * cleared.
     */
    private ChangePackageItem.PackageItemViewHoder target;

    public ChangePackageItem$PackageItemViewHoder_ViewBinding(ChangePackageItem.PackageItemViewHoder target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in its message, when the id is absent
        // under source or the view is not of the requested class, so a layout missing any of these
        // ids fails at construction.
        target.tvpackage = Utils.findRequiredViewAsType(source, R.id.tv_package, "field 'tvpackage'", TextView.class);
        target.ivRippbon = Utils.findRequiredViewAsType(source, R.id.ivRippbon, "field 'ivRippbon'", ImageView.class);
        target.tvgiapackage = Utils.findRequiredViewAsType(source, R.id.tv_giapackage, "field 'tvgiapackage'", TextView.class);
        target.linearpackage = Utils.findRequiredViewAsType(source, R.id.ll_package, "field 'linearpackage'", RelativeLayout.class);
        target.linearpackagechose = Utils.findRequiredViewAsType(source, R.id.packagechose, "field 'linearpackagechose'", LinearLayout.class);
        target.imgfull = Utils.findRequiredViewAsType(source, R.id.img_fll, "field 'imgfull'", ImageView.class);
        target.tvContentPackage = Utils.findRequiredViewAsType(source, R.id.tv_content_package, "field 'tvContentPackage'", TextView.class);
        target.compatible_with_devices = Utils.findRequiredViewAsType(source, R.id.compatible_with_devices, "field 'compatible_with_devices'", TextView.class);
        target.btndk = Utils.findRequiredViewAsType(source, R.id.btndk, "field 'btndk'", Button.class);
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'imgBackground'", ImageView.class);
        target.tvMessageFooter = Utils.findRequiredViewAsType(source, R.id.message_footer, "field 'tvMessageFooter'", TextView.class);
        target.btncanclepk = Utils.findRequiredViewAsType(source, R.id.btn_cancel_pakage, "field 'btncanclepk'", TextView.class);
        target.btnCancelPackage = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancelPackage'", Button.class);
    }

    @Override
    public void unbind() {
        // The holder is read into a local and the field is nulled before any view is cleared, so a
        // second unbind fails at the null check instead of clearing an already released holder.
        ChangePackageItem.PackageItemViewHoder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view reference lets the views be collected even while the holder object
        // itself is still reachable.
        target.tvpackage = null;
        target.ivRippbon = null;
        target.tvgiapackage = null;
        target.linearpackage = null;
        target.linearpackagechose = null;
        target.imgfull = null;
        target.tvContentPackage = null;
        target.compatible_with_devices = null;
        target.btndk = null;
        target.imgBackground = null;
        target.tvMessageFooter = null;
        target.btncanclepk = null;
        target.btnCancelPackage = null;
    }
}
