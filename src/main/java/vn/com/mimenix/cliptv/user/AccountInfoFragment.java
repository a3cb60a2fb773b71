/*
 * Runs the account screen: it shows the signed-in user's name, avatar, current package and expiry,
 * and offers package, history, registration and logout actions. initViews pushes the screen title,
 * gives the SDK the host activity and a token-expiry listener, fills the views from the shared
 * ClipApplication account state and requests the package list. onResume reloads the profile each
 * time; ProfileCallback writes the answer into ClipApplication.account and calls
 * updateAccountViews. Clicks go to small listener classes that hold this fragment and call its
 * package-private final methods. Payment runs through the SDK, whose results come back through
 * PaymentResultListener, ClipCodePayListener and PaymentEvent on the event bus.
 */
package vn.com.mimenix.cliptv.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.util.PackageInfoUtil;
import com.vn.vega.base.util.PreferenceUtil;
import com.vn.vega.base.widget.CircularImageView;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.auth.AuthActivity;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.PaymentEvent;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.home.WelcomeActivity;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.model.PaymentPackage;
import vn.com.mimenix.cliptv.payment.ListPaymentPackageActivity;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;
import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.SDKProductObject;
import vn.com.mimenix.clipvn.object.SDKRoleObject;

public class AccountInfoFragment extends BaseFragment {

    /**
     * Set from the account's current package near the end of updateAccountViews; a null value
     * there pops this fragment off the back stack.
     */
    private PaymentPackage accountPackage;

    @BindView(R.id.img_icon)
    CircularImageView img_icon;
    @BindView(R.id.rlt_code_cliptv)
    RelativeLayout rlt_code_cliptv;
    @BindView(R.id.btn_codeclip)
    TextView btncodeclip;
    /**
     * Latest package read in updateAccountViews; an id of 0 makes the label show its brief instead
     * of its name.
     */
    PaymentPackage currentPackage;
    @BindView(R.id.tv_goicuoc)
    TextView tvPackageName;
    @BindView(R.id.tv_time_package)
    TextView tv_time_package;
    @BindView(R.id.btn_logout)
    TextView btnLogout;
    @BindView(R.id.layout_change_package)
    RelativeLayout layout_change_package;
    @BindView(R.id.line_layout_change_package)
    View line_layout_change_package;
    @BindView(R.id.btn_payment_history)
    TextView btnPaymentHistory;
    @BindView(R.id.tv_time_package_trail)
    TextView tv_time_package_trail;
    @BindView(R.id.line_view_code_clip)
    View line_view_code_clip;
    @BindView(R.id.tv_name)
    TextView tvname;
    @BindView(R.id.btn_dangky)
    TextView btndangky;
    @BindView(R.id.btn_changepackage)
    TextView btnchangepk;
    @BindView(R.id.btn_history_login)
    TextView btnhistorylogin;
    @BindView(R.id.btnChangeInfoAcc)
    TextView btnChangeInfoAcc;
    @BindView(R.id.btnBoxDevice)
    TextView btnBoxDevice;
    @BindView(R.id.relativa_layout_edit_account)
    RelativeLayout btnEditAccount;
    @BindView(R.id.line_relativa_layout_edit_account)
    View line_edit_account;
    @BindView(R.id.layout_history_transactions)
    RelativeLayout btnHistoryTransaction;
    @BindView(R.id.line_history_transactions)
    View line_history_transactions;
    @BindView(R.id.layout_register_package)
    RelativeLayout btnRegister;
    @BindView(R.id.line_layout_register_package)
    View line_layout_register_package;
    /**
     * Created once per fragment and attached to btnRegister only when updateAccountViews takes the
     * non-first-launch branch.
     */
    private View.OnClickListener registerClickListener = new RegisterClickListener(this);


    /**
     * Wired to btnChangeInfoAcc by AccountInfoFragment_ViewBinding.
     */
    @OnClick(R.id.btnChangeInfoAcc)
    void clickChangeInfo() {
        openEditProfile();
    }

    @OnClick(R.id.btnBoxDevice)
    void clickBoxDevice() {
    }

    /**
     * Logs the tap, turns off HomeActivity's close control, then opens the SDK's account screen
     * with an AccountChangeListener bound to this fragment.
     */
    private void openEditProfile() {
        AnalyticsTracker.getInstance(getActivity()).trackAccountScreen("Click edit profile", 65, "");

        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setCloseEnabled(false);
        }
        VegaIdSdkApi.showAccountInfo(new AccountChangeListener(this));
    }

    /**
     * Returns at once when detached. The server logout call is sent with the member, and the
     * in-memory accounts are cleared once it ends; navigation does not wait for that call to answer.
     */
    final void logout() {
        if (getActivity() == null) {
            return;
        }

        // Clear the stored VegaID user
        PreferenceUtil.putString(getActivity(), "vega_user", null);

        ClipApplication.isCrashReportingEnabled = true;

        // Fire-and-forget: LogoutCallback only posts an event when the call finishes, and by then
        // the activity has already been finished below. Once the call ends ClipApplication.account
        // and sdkAccount are null, so any code that reads them must handle null.
        EndPoints billing = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest<VegaObject<Account>> apiRequest = new HttpRequest.ApiRequest<>();
        // doOnTerminate runs whether the call completes or fails, so both shared accounts are
        // cleared even when the server rejects the logout.
        apiRequest.setRequest(billing.logOut().doOnTerminate(() -> {
            ClipApplication.account = null;
            ClipApplication.sdkAccount = null;
        }));
        apiRequest.setCallback(new LogoutCallback(this));
        apiRequest.setOwner(this);
        apiRequest.execute();

        // Checked again because every navigation step below dereferences getActivity().
        if (getActivity() == null) {
            return;
        }

        // Hosts flagged as first launch go to WelcomeActivity; all others go to AuthActivity with
        // the trial flag set to false.
        if (ClipApplication.isFirstLaunch == true) {
            ClipApplication.isFirstLaunch = true;
            Intent intent = new Intent(getActivity(), WelcomeActivity.class);
            getActivity().startActivity(intent);
            getActivity().finish();
        } else {
            ClipApplication.isFirstLaunch = false;
            Intent intent = new Intent(getActivity(), AuthActivity.class);
            intent.putExtra("BUNDLE_LOGIN_IS_TRIAL", false);
            startActivity(intent);
            getActivity().finish();
        }

    }

    /**
     * Attaches the four button listeners, loads the avatar, then fills the account views.
     * Returning early when there is no context also skips updateAccountViews.
     */
    private void setupViews() {

        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setCastVisible(true);
        }

        btnchangepk.setOnClickListener(new ChangePackageClickListener(this));
        btnPaymentHistory.setOnClickListener(new TransactionHistoryClickListener(this));
        btnLogout.setOnClickListener(new LogoutClickListener(this));
        btnhistorylogin.setOnClickListener(new LoginHistoryClickListener(this));
        SDKAccountObject account = ClipApplication.sdkAccount;

        // An avatar URL loads through Picasso with ic_avatar as the error image. A null or empty
        // one, for example "", loads ic_avatar directly.
        if (account != null && account.mAvatar != null && !account.mAvatar.isEmpty()) {
            RequestCreator creator = Picasso.with(getContext()).load(account.mAvatar);
            creator.error(R.drawable.ic_avatar);
            creator.into(img_icon);
            Log.e("Image Avatar", "" + ClipApplication.sdkAccount.mAvatar);
        } else {
            if (getContext() == null) {
                return;
            }
            RequestCreator creator = Picasso.with(getContext()).load(R.drawable.ic_avatar);
            creator.into(img_icon);

        }

        updateAccountViews();
    }

    /**
     * Sends the app's version name to the package endpoint; PaymentPackagesCallback stores the
     * answer in PaymentPackageHolder. No request is made while detached.
     */
    private void loadPaymentPackages() {
        EndPoints api = ClipApplication.getEndPoints();

        if (getActivity() == null) {
            return;
        }
        String version = PackageInfoUtil.getVersionName(getActivity(), getActivity().getPackageName());
        HttpRequest.ApiRequest<VegaObject<List<PaymentPackage>>> apiRequest = new HttpRequest.ApiRequest<>();
        apiRequest.setRequest(api.paymentPackages(version));
        apiRequest.setCallback(new PaymentPackagesCallback(this));
        apiRequest.setOwner(this);
        apiRequest.setTag("get_list");
        apiRequest.execute();
    }

    /**
     * Acts only when isFirstLaunch is set: it logs the tap and opens ListPaymentPackageActivity
     * with an action extra under the same key ClipCodePayListener uses.
     */
    final void openPackageList() {
        if (ClipApplication.isFirstLaunch) {
            AnalyticsTracker.getInstance(getActivity()).trackAccountScreen("Click đăng ký gói", 64, "");
            {
                Intent intent = new Intent(getActivity(), ListPaymentPackageActivity.class);
                {
                    intent.putExtra("passing type package action", "subscribepackagevega");
                    getActivity().startActivity(intent);
                }
            }
        }
    }

    /**
     * Picks the shown name in order: SDK full name, then account phone, then SDK short name; it
     * stays empty when there is no account. Example: empty full name, null phone and short name
     * "abc" gives "abc". It expects sdkAccount to be set whenever account is, because it reads
     * sdkAccount without a null check.
     */
    final void updateAccountName() {
        Account account = ClipApplication.account;
        SDKAccountObject accountObject = ClipApplication.sdkAccount;

        String name = "";
        if (account != null) {
            if (accountObject.mFullName != null && accountObject.mFullName.length() > 0) {
                name = accountObject.mFullName;
            } else {
                if (account.getPhone() != null) {
                    name = account.getPhone();
                } else if (accountObject.mName != null && accountObject.mName.length() > 0) {
                    name = accountObject.mName;
                }
            }
        }
        tvname.setText(name);
    }

    /**
     * Called at the end of updateAccountViews and again by RegisterClickListener; each call
     * replaces btndangky's listener with a new RegisterPackageClickListener.
     */
    final void bindRegisterClick() {
        btndangky.setOnClickListener(new RegisterPackageClickListener(this));
    }

    /**
     * Builds the logout confirmation from dialog_logout. Accept goes to LogoutConfirmListener,
     * which runs logout and then dismisses. Cancel goes to DialogDismissClickListener.
     */
    final void showLogoutDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_logout);
        // Only large screens get a fixed width; other screens keep the theme's window size.
        if (ClipApplication.getInstance().isLargeScreen()) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            //set px tu dp
            float width = getResources().getDimension(R.dimen.dialog_logout_acc);
            // getDimension already converts the dimen resource to pixels, and the cast drops the
            // fraction, so 300.5 becomes 300.
            lp.width = (int) width;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        TextView btn_accept_logout = dialog.findViewById(R.id.btn_accept_logout);
        TextView btn_cancel_logout = dialog.findViewById(R.id.btn_cancel_logout);
        btn_cancel_logout.setOnClickListener(new DialogDismissClickListener(this, dialog));
        btn_accept_logout.setOnClickListener(new LogoutConfirmListener(this, dialog));
        dialog.show();
    }

    /**
     * The loading indicator shown here is hidden by ProfileCallback on both success and error.
     */
    private void loadProfile() {
        showLoading();

        HttpRequest.ApiRequest<VegaObject<Account>> apiRequest = new HttpRequest.ApiRequest<>();
        apiRequest.setRequest(apiService.profile());
        apiRequest.setCallback(new ProfileCallback(this));
        apiRequest.setOwner(this);
        apiRequest.setTag("get_list");
        apiRequest.execute();
    }

    /**
     * Fills the name, package and expiry from ClipApplication.account and switches rows between
     * the first-launch and normal layouts. It does nothing when no account is loaded.
     */
    final void updateAccountViews() {
        Account account = ClipApplication.account;

        if (account == null) {
            return;
        }

        if (account != null) {
            // Overwritten by updateAccountName at the end of this method, so the account name
            // shows only when that method finds nothing better.
            tvname.setText(account.getAccount_name());
            currentPackage = ClipApplication.account.getCurrentPackage();
            if (currentPackage != null && currentPackage.getId() == 0) {
                tvPackageName.setText(currentPackage.getBrief());
                tv_time_package.setText(currentPackage.getExpire_string());
            } else if (currentPackage != null) {
                tvPackageName.setText(currentPackage.getName());
                tv_time_package.setText(currentPackage.getExpire_string());
            }
        }


        btndangky.setText(getContext().getResources().getString(R.string.register_package_text));

        // First launch shows the transaction-history row and the register text button. Otherwise
        // the register row, wired to registerClickListener, replaces them. Edit-account stays
        // hidden in both cases.
        if (ClipApplication.isFirstLaunch) {
            btnHistoryTransaction.setVisibility(View.VISIBLE);
            btnEditAccount.setVisibility(View.GONE);
            line_edit_account.setVisibility(View.GONE);
            line_history_transactions.setVisibility(View.VISIBLE);
            line_layout_register_package.setVisibility(View.GONE);
            btnRegister.setVisibility(View.GONE);
            btndangky.setVisibility(View.VISIBLE);
            tvPackageName.setVisibility(View.VISIBLE);
        } else {
            btndangky.setVisibility(View.GONE);
            tvPackageName.setVisibility(View.GONE);
            btnRegister.setOnClickListener(registerClickListener);
            btnRegister.setVisibility(View.VISIBLE);
            line_layout_register_package.setVisibility(View.VISIBLE);

            btnHistoryTransaction.setVisibility(View.GONE);
            btnEditAccount.setVisibility(View.GONE);
            line_history_transactions.setVisibility(View.GONE);
            line_edit_account.setVisibility(View.GONE);


        }

        // Re-read from the shared account rather than reusing currentPackage.
        accountPackage = ClipApplication.account.getCurrentPackage();

        // Without a current package there is nothing to show here
        if (accountPackage == null) {
            // popBackStack is asynchronous, so the lines below still run against this fragment's
            // views.
            getActivity().getSupportFragmentManager().popBackStack();
        }
        rlt_code_cliptv.setVisibility(View.GONE);
        line_view_code_clip.setVisibility(View.GONE);

        layout_change_package.setVisibility(View.GONE);
        line_layout_change_package.setVisibility(View.GONE);
        // Runs after the package rows are set so its name replaces the one written above.
        updateAccountName();
        bindRegisterClick();
    }

    /**
     * Clears the SDK singleton's listener only when it is a ClipCodePayListener, so listeners set
     * by other screens stay in place.
     */
    @Override
    public void onDestroy() {
        if (VegaSdkManager.getInstance().clickPayClipCodeListener instanceof ClipCodePayListener) {
            VegaSdkManager.getInstance().clickPayClipCodeListener = null;
        }
        super.onDestroy();
    }

    /**
     * Undoes what initViews and onResume changed on HomeActivity: pops the pushed title, hides the
     * close control and shows cast again.
     */
    @Override
    public void onDestroyView() {
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setCloseClickListener();
            ((HomeActivity) getActivity()).popTitle();
            ((HomeActivity) getActivity()).setCloseVisible(false);
            ((HomeActivity) getActivity()).setCastVisible(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setCloseClickListener();
        }
        super.onPause();
    }

    /**
     * Casts to HomeActivity without checking, so it assumes that host. The back icon reflects
     * pending notifications, and the profile is reloaded on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setCloseVisible(true);
        }
        if (ClipApplication.notifyCount > 0) {
            ((HomeActivity) getActivity()).setBackIcon(R.drawable.ic_menu_left);
        } else {
            ((HomeActivity) getActivity()).setBackIcon(R.drawable.ic_menu_left_no_notify);
        }
        loadProfile();
    }

    /**
     * Both layouts must contain every id the view binding requires, since a missing one throws
     * while binding.
     */
    @Override
    protected int getLayoutId() {

        if (ClipApplication.getInstance().isLargeScreen()) {
            return R.layout.fragment_account_infor_tablet;
        } else {
            return R.layout.fragment_account_infor;
        }
    }

    /**
     * A CLOSE_SUGGEST_PAYMENT_ACCOUNT_FOR_EXTEND event starts payment for the account's current
     * package, using the price of the package carried in the event. Null event data gives a price
     * of 0.
     */
    @Override
    public void handleEvent(Object ev) {
        super.handleEvent(ev);

        if (ev instanceof PaymentEvent) {
            PaymentEvent event = (PaymentEvent) ev;
            if (event.getType() == PaymentEvent.PaymentEventType.CLOSE_SUGGEST_PAYMENT_ACCOUNT_FOR_EXTEND) {
                PaymentPackage pp = (PaymentPackage) event.getData();
                int price = 0;
                if (pp != null) price = pp.getPrice();
                startPackagePayment(ClipApplication.account.getCurrentPackage(), price);
                AnalyticsTracker.getInstance(getActivity()).trackAccountScreen("Click gia hạn gói", 61, "");
            }
        }
    }

    /**
     * Registers a role with the SDK (package id, account name, server "0"), sends a product for
     * payment, then installs the clip-code listener. pp must be non-null because its id is read at
     * once.
     */
    private void startPackagePayment(PaymentPackage pp, int price) {
        AnalyticsTracker.getInstance(getActivity()).trackAccountScreen("Click đăng ký gói", 64, "");
        SDKRoleObject sdkRoleObject = new SDKRoleObject();
        sdkRoleObject.setRoleId("" + pp.getId());
        sdkRoleObject.setRoleName("" + ClipApplication.account.getAccount_name());
        sdkRoleObject.setServerId("" + 0);
        VegaIdSdkApi.setRole(sdkRoleObject);
        PaymentResultListener resultListener = new PaymentResultListener(this);
        SDKProductObject sdkProductObject = new SDKProductObject();
        sdkProductObject.setProductId("" + pp.getId());
        sdkProductObject.setProductName("" + pp.getName());
        // A price of 0 falls back to the package's P_Price. Example: event price 50000 uses 50000,
        // and price 0 uses pp.getP_Price().
        sdkProductObject.setProductRequestPrice(price == 0 ? pp.getP_Price() : price);
        VegaIdSdkApi.pay(sdkProductObject, resultListener);

        // Set on the SDK singleton after pay(), replacing any earlier listener. It keeps this
        // fragment and pp alive until it is replaced or cleared in onDestroy.
        VegaSdkManager.getInstance().clickPayClipCodeListener = new ClipCodePayListener(this, pp);
    }

    /**
     * The title pushed here is popped in onDestroyView. The SDK receives the activity before any
     * SDK call can come from this screen. Views are filled before the package request is sent.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);


        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).pushTitle(getString(R.string.account_info_title));
        }
        VegaIdSdkApi.setActivity(getActivity());
        VegaIdSdkApi.setTokenExpiredListener(new TokenExpiredListener(this));
        setupViews();
        loadPaymentPackages();
    }


    /**
     * Enables handleEvent for PaymentEvent and postEvent for the callbacks.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }
}
