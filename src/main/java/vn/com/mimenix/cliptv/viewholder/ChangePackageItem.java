/*
 * Renders one payment package as a list row showing its name, HTML brief, price, device line and
 * background image, plus two separate cancel controls. Each bind copies the current package from
 * the global account and starts a profile request. cancelPackage posts a cancel action for a given
 * package. The row and its Register button each get a select listener, and the cancel button gets
 * an unregister listener; each listener holds this item. The packageHolder field keeps the holder
 * from the latest bind, and cancelPackage reads its context from that holder, so cancelPackage
 * needs at least one bind first.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.squareup.picasso.Picasso;
import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.net.HttpRequest;

import java.util.HashMap;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.PaymentPackageHolder;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.model.PaymentPackage;

public class ChangePackageItem extends HomeSectionItem<PaymentPackage> {

    /**
     * Holder from the most recent bind; cancelPackage binds its request to a view of this holder.
     */
    PackageItemViewHoder packageHolder;
    /**
     * Set on each bind that finds an account; null when that account has no current package.
     */
    private PaymentPackage currentPackage;

    public ChangePackageItem(PaymentPackage paymentPackage) {
        super(paymentPackage);
    }

    @Override
    public ItemViewHolder newHolder(View item) {
        return new PackageItemViewHoder(item);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        packageHolder = (PackageItemViewHoder) holder;
        packageHolder.tvpackage.setText(data.getName());
        packageHolder.tvContentPackage.setText(Html.fromHtml(data.getBrief()));
        // The footer is set GONE here and on both later branches, so this method never shows it.
        packageHolder.tvMessageFooter.setVisibility(View.GONE);

        Account account = ClipApplication.account;
        // With no account the bind stops after name, brief and footer, so price, device line,
        // listeners, image and cancel controls keep what a recycled holder last showed.
        if (account == null) {
            return;
        }
        currentPackage = account.getCurrentPackage();
        packageHolder.btncanclepk.setVisibility(View.GONE);
        if (ClipApplication.account == null) {
            return;
        }
        // Only the last package in the list may show the cancel button for the current package
        if (position == PaymentPackageHolder.getInstance().getPaymentPackages().size() - 1) {
            // The cancel link appears only for a current package with a nonzero id whose code,
            // lowercased, is not "dt"; for example code "DT" becomes "dt" and keeps the link
            // hidden.
            if (currentPackage != null && currentPackage.getId() != 0 && !currentPackage.getCode().toLowerCase().equals("dt")) {
                packageHolder.btncanclepk.setVisibility(View.VISIBLE);
            } else {
                packageHolder.btncanclepk.setVisibility(View.GONE);
            }

            packageHolder.tvMessageFooter.setVisibility(View.GONE);
        } else {
            packageHolder.tvMessageFooter.setVisibility(View.GONE);
            packageHolder.btncanclepk.setVisibility(View.GONE);
        }
        packageHolder.tvgiapackage.setText(data.getPrice_display());
        // A profile request starts on every bind, so scrolling rows back into view issues it
        // again.
        loadProfile(packageHolder);
        // The device line is the localized label, one space, then the package's suitable-device
        // text.
        packageHolder.compatible_with_devices.setText(packageHolder.tvpackage.getResources().getString(R.string.compatible_with_devices) + " " + data.getSuitable_device());

        // Tapping anywhere on the row goes to a select listener holding this item.
        packageHolder.linearpackage.setOnClickListener(new SelectPackageClickListener(ChangePackageItem.this));
        // The row's Register button takes its own touches: it selects the package as the row does.
        packageHolder.btndk.setOnClickListener(new SelectPackageClickListener(ChangePackageItem.this));

        // A null or empty thumb skips loading and clears the image of a recycled view.
        if (!TextUtils.isEmpty(data.getThumb())) {
            Picasso.with(packageHolder.imgBackground.getContext()).load(data.getThumb())
                    .into(packageHolder.imgBackground);
        } else {
            Picasso.with(packageHolder.imgBackground.getContext()).cancelRequest(packageHolder.imgBackground);
            packageHolder.imgBackground.setImageDrawable(null);
        }

        // This button follows the package's own flag and is set both ways so a recycled row never
        // keeps a stale state; it is independent of the current-package rule used for the link
        // above.
        if (data.isShowCancelButton()) {
            packageHolder.btnCancelPackage.setVisibility(View.VISIBLE);
        } else {
            packageHolder.btnCancelPackage.setVisibility(View.GONE);
        }

        packageHolder.btnCancelPackage.setOnClickListener(new UnregisterPackageClickListener(ChangePackageItem.this));

    }


    /**
     * Posts a cancel action built from the package's type and id, with the id sent as text; for
     * example id 12 becomes "12". A null package returns without a request. The response goes to a
     * callback holding this item.
     */
    void cancelPackage(PaymentPackage pkg) {
        if (pkg == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "cancel");
        params.put("type", pkg.getPType());
        params.put("package_id", "" + pkg.getId());
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setApi(endPoints.accountPayment(params));
        request.setCallback(new ChangePackageAccountCallback(ChangePackageItem.this));
        // The request is tied to the context of the latest bound holder's cancel link.
        request.bindTo(packageHolder.btncanclepk.getContext());
        // Shares its tag with the profile request below.
        request.setTag("get_list");
        request.execute();
    }

    /**
     * Requests the account profile and hands the result, together with the given holder, to a
     * callback holding this item; the request is bound to this item rather than to a context.
     */
    private void loadProfile(final PackageItemViewHoder packageHolder) {
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setApi(endPoints.profile());
        request.setCallback(new PackageItemCallback(ChangePackageItem.this, packageHolder));
        request.bindTo(this);
        request.setTag("get_list");
        request.execute();
    }


    @Override
    public int getLayoutResource() {
        return R.layout.item_change_package;
    }

    /**
     * A click listener holding this item, created once when the item is constructed.
     */
    private View.OnClickListener clickListener = new ChangePackageClickListener(ChangePackageItem.this);

    /**
     * The generated binding class fills these fields by id when the holder is built.
     */
    static class PackageItemViewHoder extends BindingViewHolder {
        @BindView(R.id.tv_package)
        TextView tvpackage;

        @BindView(R.id.ivRippbon)
        ImageView ivRippbon;

        @BindView(R.id.tv_giapackage)
        TextView tvgiapackage;

        @BindView(R.id.ll_package)
        RelativeLayout linearpackage;

        @BindView(R.id.packagechose)
        LinearLayout linearpackagechose;

        @BindView(R.id.img_fll)
        ImageView imgfull;

        @BindView(R.id.tv_content_package)
        TextView tvContentPackage;

        @BindView(R.id.compatible_with_devices)
        TextView compatible_with_devices;

        @BindView(R.id.btndk)
        Button btndk;

        @BindView(R.id.background)
        ImageView imgBackground;

        @BindView(R.id.message_footer)
        TextView tvMessageFooter;

        @BindView(R.id.btn_cancel_pakage)
        TextView btncanclepk;

        @BindView(R.id.btn_cancel)
        Button btnCancelPackage;

        public PackageItemViewHoder(View view) {
            super(view);
        }
    }
}
