/*
 * Lists payment packages and runs subscribe and cancel requests for them. Packages come from the
 * PaymentPackageHolder cache, or, when it is empty, from the paymentPackages endpoint, whose
 * result goes to PackageListCallback. A PaymentEvent SELECT_PACKAGE subscribes at once or after a
 * confirm dialog. An UnregisterEvent UNREGISTER cancels at once or after a confirm dialog. Both
 * send accountPayment with action, type and package_id, but use different callbacks. Helper
 * listener and callback classes hold this fragment and call its package-private final methods.
 */
package vn.com.mimenix.cliptv.payment;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.util.PackageInfoUtil;
import com.vn.vega.base.util.PreferenceUtil;
import com.vn.vega.net.request.ApiRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.HashMap;
import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseClipFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.PaymentPackageHolder;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.PaymentEvent;
import vn.com.mimenix.cliptv.events.UnregisterEvent;
import vn.com.mimenix.cliptv.home.WelcomeActivity;
import vn.com.mimenix.cliptv.model.PaymentPackage;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

public class ListPackageFragment extends BaseClipFragment {


    ChannelAdapter adapter;
    @BindView(R.id.listpackage)
    RecyclerViewWrapper mRecycler;
    /**
     * Set in initViews from the intent extra "passing type package action", or to defaultAction
     * when the intent has no extras.
     */
    private String passingType;
    private String defaultAction = "subscribepackagevega";
    private String payCodeAction = "paycodeclip";
    /**
     * Copied from the logged-in account in initViews when it has a current package; otherwise it
     * stays null.
     */
    PaymentPackage currentPackage;
    /**
     * Attached in initViews to the btn_cancel_service view of the root layout.
     */
    private View.OnClickListener clickListener = new CancelServiceClickListener(this);
    private boolean isLoading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_package;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Returns early when detached, because the activity is needed for preferences, the intent and
     * finish. The stored user is cleared first. The server logout is then sent without waiting
     * for it, and the welcome screen is opened; the in-memory accounts are cleared once it ends.
     */
    final void logout() {
        if (getActivity() == null) {
            return;
        }
        PreferenceUtil.putString(getActivity(), "vega_user", null);
        showToast(getString(R.string.logout_success));
        EndPoints billing = ClipApplication.getEndPoints();
        ApiRequest request = new ApiRequest();
        // doOnTerminate runs when the logout call completes or errors, so the in-memory accounts
        // are cleared in both cases.
        request.setObservable(billing.logOut().doOnTerminate(() -> {
            ClipApplication.account = null;
            ClipApplication.sdkAccount = null;
        }));
        request.setCallback(new EmptyAccountCallback(this));
        request.attach(this);
        request.execute();

        Intent intent = new Intent(getActivity(), WelcomeActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    final void loadPackages() {
        // Uses the cache only when it is non-null and non-empty; an empty list triggers a network
        // load.
        if (PaymentPackageHolder.getInstance().getPaymentPackages() != null && PaymentPackageHolder.getInstance().getPaymentPackages().size() > 0) {
            List<PaymentPackage> loadPackages = PaymentPackageHolder.getInstance().getPaymentPackages();
            adapter = new ChannelAdapter();
            mRecycler.setVerticalScrollBarEnabled(true);
            // Large screens get a two-column grid with 16 on every side of the decoration.
            // Otherwise the wrapper's own layout manager is kept, and the decoration gets 8, 8, 0,
            // 8.
            if (ClipApplication.getInstance().isLargeScreen()) {
                mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                mRecycler.addItemDecoration(new SpacingItemDecoration(16, 16, 16, 16));
            } else {
                mRecycler.addItemDecoration(new SpacingItemDecoration(8, 8, 0, 8));
            }
            mRecycler.getRecyclerView().setHasFixedSize(true);
            mRecycler.setScrollBarSize(0);
            adapter.addItems(loadPackages);
            mRecycler.setAdapter(adapter);
        } else {
            // Sends the installed app's version name with the package request.
            String version = PackageInfoUtil.getVersionName(getActivity(), getActivity().getPackageName());
            ApiRequest request = new ApiRequest();
            request.setObservable(endPoints.paymentPackages(version));
            request.setCallback(new PackageListCallback(this));
            request.attach(this);
            // The same "get_list" tag is used by the cancel and subscribe requests.
            request.setTag("get_list");
            request.execute();
        }
    }

    /**
     * Builds the cancel-package popup with a close button and a confirm button. Any exception
     * while building it is printed, and no dialog is shown.
     */
    final void showCancelDialog() {
        try {
            final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_70);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (ClipApplication.getInstance().isLargeScreen()) {
                dialog.setContentView(R.layout.fragment_cancel_package_tablet);
            } else dialog.setContentView(R.layout.fragment_cancel_package);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Button btn_closec = dialog.findViewById(R.id.btn_closec);
            Button btn_confirm = dialog.findViewById(R.id.btn_confirm);
            btn_closec.setBackground(getResources().getDrawable(R.drawable.button_normal));
            btn_closec.setBackgroundResource(R.drawable.button_normal);
            btn_closec.setOnClickListener(new ClosePopupListener(
                    this, dialog));
            btn_confirm.setOnClickListener(new CancelPackageListener(
                    this, dialog));

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Requests the profile; AccountRefreshCallback handles the result.
     */
    final void loadProfile() {
        ApiRequest request = new ApiRequest();
        request.setObservable(endPoints.profile());
        request.setCallback(new AccountRefreshCallback(this));
        request.attach(this);
        request.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * "Yes" sits in the negative-button slot and runs ConfirmPurchaseListener for this package;
     * "No" sits in the neutral slot.
     */
    private void showSubscribeConfirm(final PaymentPackage pp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomDialogThemeNoBackground);
        builder.setMessage(pp.getConfirmMessage());
        builder.setNegativeButton(getString(R.string.common_yes), new ConfirmPurchaseListener(this, pp));
        builder.setCancelable(true);
        builder.setNeutralButton(getString(R.string.common_no), new DismissDialogListener(this));
        AlertDialog dialog = builder.create();

        // The window size and gravity are set after create() and before show(), which is when the
        // dialog window exists.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        dialog.show();
    }


    /**
     * Sends a cancel request for the package; a null package does nothing. The id is sent as a
     * string, so id 12 becomes "12". The request is attached to the activity, not the fragment,
     * and the result goes to AccountUpdateCallback.
     */
    final void cancelPackage(PaymentPackage pack) {
        if (pack == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "cancel");
        params.put("type", pack.getPType());
        params.put("package_id", pack.getId() + "");
        ApiRequest request = new ApiRequest();
        request.setObservable(endPoints.accountPayment(params));
        request.setCallback(new AccountUpdateCallback(this));
        request.attach(getActivity());
        request.setTag("get_list");
        request.execute();


    }

    /**
     * Same request shape as cancelPackage, but with action "subscribe" and the result handled by
     * AccountRequestCallback.
     */
    final void subscribePackage(PaymentPackage pack) {
        if (pack == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "subscribe");
        params.put("type", pack.getPType());
        params.put("package_id", pack.getId() + "");
        ApiRequest request = new ApiRequest();
        request.setObservable(endPoints.accountPayment(params));
        request.setCallback(new AccountRequestCallback(this));
        request.attach(getActivity());
        request.setTag("get_list");
        request.execute();

    }

    /**
     * Shows the package's cancel text as HTML, with a single close button. That button gets this
     * package and the dialog through ConfirmDialogListener. Build errors are printed and the
     * dialog is skipped.
     */
    final void showTelcoCancelConfirm(final PaymentPackage pp) {
        try {
            final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_70);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //setting custom layout to dialog
            dialog.setContentView(R.layout.fragment_confirm_cancel_package_telco);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            TextView tv_cancel_telco = dialog.findViewById(R.id.tv_cancel_telco);
            Button btn_close_telco = dialog.findViewById(R.id.btn_close_telco);
            tv_cancel_telco.setText(Html.fromHtml(pp.getText_cancel()));
            btn_close_telco.setOnClickListener(new ConfirmDialogListener(
                    this, pp, dialog));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Telco cancel popup, with a tablet layout on large screens. Confirm goes to
     * SelectPackageListener with the package, and close goes to DismissButtonListener.
     */
    final void showTelcoCancelDialog(final PaymentPackage pp) {
        try {
            final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog_70);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //setting custom layout to dialog
            if (ClipApplication.getInstance().isLargeScreen()) {
                dialog.setContentView(R.layout.fragment_cancel_package_telco_tablet);
            } else
                dialog.setContentView(R.layout.fragment_cancel_package_telco);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Button btn_confirm_telco = dialog.findViewById(R.id.btn_confirm_telco);
            Button btn_closec_telco = dialog.findViewById(R.id.btn_closec_telco);
            btn_closec_telco.setBackground(getResources().getDrawable(R.drawable.button_normal));
            btn_closec_telco.setOnClickListener(new DismissButtonListener(
                    this, dialog));
            btn_confirm_telco.setOnClickListener(new SelectPackageListener(
                    this, pp, dialog));

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Stops before any activity access when the fragment is not attached.
        if (!isAdded()) {
            return;
        }
        if (ClipApplication.account != null && ClipApplication.account.getCurrentPackage() != null) {
            currentPackage = ClipApplication.account.getCurrentPackage();
        }
        VegaIdSdkApi.setActivity(getActivity());
        // The SDK is given this activity and a token-expired listener on every initViews.
        VegaIdSdkApi.setTokenExpiredListener(new TokenExpiredListener(
                this));
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            // If extras exist but lack this key, Bundle.getString returns null, so passingType is
            // null, not defaultAction.
            passingType = getActivity().getIntent().getExtras().getString("passing type package action");
        } else {
            passingType = defaultAction;
        }
        loadPackages();
        rootView.findViewById(R.id.btn_cancel_service).setOnClickListener(clickListener);
    }


    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof PaymentEvent) {
            PaymentEvent clickEvent = (PaymentEvent) event;
            if (clickEvent == null) return;
            PaymentPackage pp = (PaymentPackage) clickEvent.getData();
            if (clickEvent.getType() == PaymentEvent.PaymentEventType.SELECT_PACKAGE) {
                // An empty confirm message subscribes immediately. The message must not be null,
                // because isEmpty is called on it directly.
                if (pp.getConfirmMessage().isEmpty()) {
                    subscribePackage(pp);
                } else showSubscribeConfirm(pp);
            }
        }
        if (event instanceof UnregisterEvent) {
            UnregisterEvent unregisterEvent = (UnregisterEvent) event;
            // Other UnregisterEvent types are ignored.
            if (unregisterEvent.getType() != UnregisterEvent.UnregisterEventType.UNREGISTER) return;
            PaymentPackage pp = (PaymentPackage) unregisterEvent.getData();
            if (pp != null) {
                // A confirm dialog appears only when isShowConfirmCancel is true and the cancel
                // message is non-empty. In every other case with a non-null package, the cancel is
                // sent right away.
                if (pp.isShowConfirmCancel()) {
                    if (!pp.getCancelMessage().isEmpty()) {
                        showCancelConfirm(pp);
                    } else cancelPackage(pp);
                } else cancelPackage(pp);
            }
        }
    }

    /**
     * "Yes" runs PurchasePackageListener with this package, and "No" runs CancelDialogListener.
     * Sizing and position match showSubscribeConfirm.
     */
    private void showCancelConfirm(PaymentPackage pp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomDialogThemeNoBackground);
        builder.setMessage(pp.getCancelMessage());
        builder.setNegativeButton(getString(R.string.common_yes), new PurchasePackageListener(this, pp));
        builder.setCancelable(true);
        builder.setNeutralButton(getString(R.string.common_no), new CancelDialogListener(this));
        AlertDialog dialog = builder.create();

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }


    /**
     * The dialog cannot be cancelled by Back or an outside touch, so its button is the only way
     * out. buttonType is passed to DialogActionListener to choose what happens on that tap.
     */
    final void showSuccessDialog(String message, final int buttonType) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_paycode_cliptv_success);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Button btnOk = dialog.findViewById(R.id.btn_closea);
        TextView tvMessage = dialog.findViewById(R.id.message);
        tvMessage.setText(message);
        btnOk.setOnClickListener(new DialogActionListener(
                this, buttonType, dialog));

        dialog.show();
    }

}
