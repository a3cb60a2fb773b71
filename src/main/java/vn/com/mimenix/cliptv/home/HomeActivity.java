/*
 * Runs the main landscape screen: a navigation drawer with a menu, a toolbar, and one fragment
 * container (container_home). Every screen change goes through showFragment and replaceFragment.
 * Showing a HomeFragment empties the back stack and the toolbar's title stack, while any other
 * fragment is pushed onto the back stack. Drawer taps come in as bus events in onBusEvent and are
 * routed to onMenuItemClicked (fixed entries, by content type) or onMenuSelected (server
 * categories). The toolbar title follows titleStack through pushTitle, popTitle and resetTitle.
 * Lifecycle methods register Cast listeners and two notification receivers that turn FCM extras
 * into dialogs, screens or player launches.
 */
package vn.com.mimenix.cliptv.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.firebase.perf.metrics.Trace;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.base.util.PackageInfoUtil;
import com.vn.vega.base.util.PreferenceUtil;
import com.vn.vega.base.widget.CircularImageView;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.net.HttpRequest.ApiRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

import com.adapter.multiple.viewtype.binder.ViewBindable;
import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.auth.AuthActivity;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.HomeFactory;
import vn.com.mimenix.cliptv.chanel.ChannelListFragment;
import vn.com.mimenix.cliptv.collection.CollectionActivity;
import vn.com.mimenix.cliptv.events.AvatarEvent;
import vn.com.mimenix.cliptv.events.CategoryEvent;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.events.MenuEvent;
import vn.com.mimenix.cliptv.events.PaymentEvent;
import vn.com.mimenix.cliptv.favorite.FavoriteDetailFragment;
import vn.com.mimenix.cliptv.favorite.FavoriteFragment;
import vn.com.mimenix.cliptv.favorite.WatchedHistoryFragment;
import vn.com.mimenix.cliptv.film.CategoryTabFragment;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.firebase.fcm.ClipFCMService;
import vn.com.mimenix.cliptv.home.a.ClipCategoryItem;
import vn.com.mimenix.cliptv.home.mobi.DeviceInfoFragment;
import vn.com.mimenix.cliptv.home.mobi.HomeFragment;
import vn.com.mimenix.cliptv.home.mobi.ShowInfoFragment;
import vn.com.mimenix.cliptv.home.viewholder.ItemClipCategoryContent;
import vn.com.mimenix.cliptv.list.ListActivity;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.HomeRowObject;
import vn.com.mimenix.cliptv.model.ImageDisplayType;
import vn.com.mimenix.cliptv.model.Menu;
import vn.com.mimenix.cliptv.model.PaymentPackage;
import vn.com.mimenix.cliptv.model.SlideItem;
import vn.com.mimenix.cliptv.model.TotalNotifiMenu;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.notify.NotifiMenuFragment;
import vn.com.mimenix.cliptv.payment.ListPaymentPackageActivity;
import vn.com.mimenix.cliptv.promotion.CouponFragment;
import vn.com.mimenix.cliptv.show.ShowCategoryFragment;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;
import vn.com.mimenix.cliptv.state.PlaybackState;
import vn.com.mimenix.cliptv.user.AccountInfoFragment;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.SDKProductObject;
import vn.com.mimenix.clipvn.object.SDKRoleObject;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.imgAvatar)
    CircularImageView mIvAvatar;
    @BindView(R.id.ivLogout)
    ImageView mIvLogout;
    @BindView(R.id.navList)
    RecyclerViewWrapper mRecycler;
    private ActionBarDrawerToggle drawerToggle;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.home_title)
    TextView mTitle;
    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.btn_cast)
    View btnCast;
    @BindView(R.id.btn_filter)
    TextView btnFilter;
    @BindView(R.id.btn_filter_film)
    TextView btnFilterFilm;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_switch_language)
    ImageView btnSwitchLanguage;
    @BindView(R.id.btn_close)
    TextView btnClose;
    @BindView(R.id.llTopMenu)
    LinearLayout btnTopMenu;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * Built in setupDrawerAndMenu from index 0 of menus, and only when that entry is not of type
     * APPLICATION. CategoryEvent CLICK opens its category. Null until a menu with such an entry
     * has been built.
     */
    private ClipCategoryItem firstMenuItem;
    public Toolbar toolbar;
    /**
     * Supplies the badge count on the notification drawer item (0 while null) and is passed whole
     * to NotifiMenuFragment.
     */
    TotalNotifiMenu notificationMenu;
    Trace trace;
    /**
     * homeItem is recreated on every menu build, and selectMenuItem matches by identity, so it
     * always refers to the item in the current menuItems. profileItem is cached until an
     * AvatarEvent clears it.
     */
    private ClipCategoryItem homeItem, profileItem;
    /**
     * Rebuilt from scratch by setupDrawerAndMenu. selectMenuItem iterates it, so it must be built
     * before resetTitle highlights the home item.
     */
    private List<ViewBindable> menuItems;
    private String title;
    /**
     * Compared against 3.0 in updateSubscriptionState: a value of 3.0 or less keeps platform 0,
     * anything higher selects platform 2.
     */
    private float rating;
    private PaymentPackage currentPackage;
    private boolean closeEnabled = true;

    /**
     * Static so isActive can be queried without an instance. Set true in onCreate after the sticky
     * receiver is registered, and false in onDestroy.
     */
    private static boolean alive;
    /**
     * Views excluded from hide-keyboard-on-touch in dispatchTouchEvent. Created empty in onSetup
     * and replaceable through setTouchViews.
     */
    private ArrayList<View> touchViews;

    /**
     * castContext, castStateListener and castSession are only used while castEnabled is true.
     * castSession is kept current by CastSessionListener and by the fallback lookup in onResume.
     */
    private CastContext castContext;
    private CastStateListener castStateListener;
    private CastSession castSession;

    public int rowCount = 0;

    private int selectedIndex = 0;
    /**
     * Titles of nested screens, with the last element being the one displayed. It is replaced with
     * an empty list by resetTitle and whenever a HomeFragment goes into the container.
     */
    private ArrayList<String> titleStack = new ArrayList<>();

    ChannelAdapter menuAdapter;
    /**
     * Final so that onPause removes exactly the instance onResume added; the session manager
     * matches listeners by reference.
     */
    private final SessionManagerListener<CastSession> sessionListener = new CastSessionListener();
    /**
     * Cleared when setupCast throws. onResume and onPause then skip every castContext call, since
     * castContext would still be null.
     */
    private boolean castEnabled = true;
    /**
     * One-shot flag in onBusEvent: it lets a tap on the already-selected top-up or package entry
     * proceed, and is reset right after.
     */
    boolean keepDrawerOpen = false;
    private View.OnClickListener languageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLanguageDialog();
        }
    };

    /**
     * Reports whether an instance is between onCreate and onDestroy. Because the flag is static,
     * it reflects the last instance to change it.
     */
    public static boolean isActive() {
        return alive;
    }

    @Override
    protected boolean isLandscapeLocked() {
        return true;
    }

    @Override
    protected boolean usesDrawer() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }


    /**
     * Server-provided drawer categories read by setupDrawerAndMenu. When null or empty, only the
     * fixed entries are shown.
     */
    List<Menu> menus;

    /**
     * Requests the main menu from the shared endpoints. The response goes to MenuOptionsCallback,
     * which is given this activity. bindTo ties the request to this activity.
     */
    final void loadMainMenu() {
        EndPoints api = ClipApplication.getEndPoints();
        ApiRequest request = new ApiRequest();
        request.setRequest(api.mainMenu());
        request.setCallback(new MenuOptionsCallback(this));
        request.bindTo(this);
        request.execute();
    }

    /**
     * Goes back to the home fragment, then recolours the home tabs. showHome already resets the
     * title and closes the drawer.
     */
    private void reloadHome() {
        showHome();
        updateTabColors();
    }

    /**
     * Sets title to the user's display name before switching. Analytics are recorded before
     * showFragment, so the home check reflects the screen the user is leaving.
     */
    final void openProfile() {
        title = getDisplayName();
        if (isHomeFragmentShown()) {
            AnalyticsTracker.getInstance(this).trackHome("Click menu", 5, "tài khoản");
        } else {
            AnalyticsTracker.getInstance(this).trackMenu("Click tài khoản", 5, "");
        }

        showFragment(new AccountInfoFragment(), null);
        closeDrawer();
    }


    private View.OnClickListener menuClickListener = new MenuClickListener(this);

    /**
     * Resets the title first so the logo is showing when the home fragment arrives.
     * replaceFragment also clears the back stack because the fragment is a HomeFragment.
     */
    private void showHome() {
        resetTitle();
        closeDrawer();
        showFragment(HomeFactory.getInstance().createHomeFragment(), null);
    }

    /**
     * True only when container_home holds a visible HomeFragment. A null or hidden fragment counts
     * as not shown.
     */
    private boolean isHomeFragmentShown() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_home);
        return fragment != null && fragment.isVisible() && fragment instanceof HomeFragment;
    }

    /**
     * Sets the SDK platform, mode and ClipApplication.isInitialized from launch state, package and
     * rating. Not first launch gives platform 2 and false. On first launch, a package with
     * non-zero id and code "dt" (any case) uses platform 0 and the payment-method scan when rating
     * is at most 3, otherwise platform 2. Any other package falls to the enterprise branch below.
     */
    private void updateSubscriptionState() {
        if (ClipApplication.isFirstLaunch) {
            if (currentPackage != null && currentPackage.getId() != 0 && currentPackage.getCode().toLowerCase().equals("dt")) {
                // goi dtinh
                if (rating <= 3.0f) {
                    VegaIdSdkApi.setPlatform(0);
                    if (ClipApplication.paymentMethods != null) {
                        // The scan ends in the enabled mode if any method has type "clip_card".
                        // For example, [atm, clip_card] sets the disabled mode first, then enables
                        // and breaks. [atm] leaves it disabled. An empty list changes nothing.
                        for (int i = 0; i < ClipApplication.paymentMethods.size(); i++) {
                            if (ClipApplication.paymentMethods.get(i).getType().toLowerCase().equals("clip_card")) {
                                ClipApplication.isInitialized = true;
                                VegaIdSdkApi.setMode(VegaIdSdkApi.SdkMode.VGSDK_EN_CLIPK);
                                break;
                            } else {
                                ClipApplication.isInitialized = false;
                                VegaIdSdkApi.setMode(VegaIdSdkApi.SdkMode.VGSDK_AN_CLIPK);
                            }
                        }
                    }
                } else {
                    VegaIdSdkApi.setPlatform(2);
                }
            } else {
                // Enterprise path. A package that is not OTT turns isInitialized off. An OTT or
                // missing field package runs applyClipCardMode, but only when the account has a
                // current package and payment methods are loaded.
                VegaIdSdkApi.setPlatform(0);
                // trường hợp enterpriser
                if (ClipApplication.account != null && ClipApplication.account.getCurrentPackage() != null) {
                    if (currentPackage != null && !currentPackage.isOTT()) {
                        ClipApplication.isInitialized = false;
                    } else {
                        if (ClipApplication.paymentMethods != null) {
                            applyClipCardMode();
                        }
                    }
                }
            }
        } else {
            VegaIdSdkApi.setPlatform(2);
            ClipApplication.isInitialized = false;
        }

    }

    /**
     * Fetches payment packages for this app's version name. The result goes to
     * PaymentPackagesCallback. The tag "get_list" is also used by loadNotifyCount.
     */
    private void loadPaymentPackages() {
        EndPoints billingEndpoint = ClipApplication.getEndPoints();
        String versionApp = PackageInfoUtil.getVersionName(this, getPackageName());
        ApiRequest task = new ApiRequest();
        task.setRequest(billingEndpoint.paymentPackages(versionApp));
        task.setCallback(new PaymentPackagesCallback(this));
        task.bindTo(this);
        task.setTag("get_list");
        task.execute();
    }


    /**
     * The flag tells CouponFragment it was opened from the drawer menu.
     */
    private void openCoupon() {
        Bundle bundle = new Bundle();
        bundle.putString(BundleKeys.showCouponScreenFlag, BundleKeys.showCouponFromMenu);
        showFragment(new CouponFragment(), bundle);
    }

    /**
     * Opens the package list with the "subscribepackagevega" action. Unlike openPackageList, it
     * does not check whether the account has a current package.
     */
    private void openPackageSubscribe() {
        ClipApplication.account.getCurrentPackage();
        closeDrawer();
        Intent listPaymentIntent = new Intent(this, ListPaymentPackageActivity.class);
        listPaymentIntent.putExtra("passing type package action", "subscribepackagevega");
        startActivity(listPaymentIntent);
    }

    /**
     * Intro, rules and feedback (openRules, openFeedback) share one pattern: record analytics by
     * screen, then open ShowInfoFragment with a URL string resource and a "page about" index.
     */
    private void openIntro() {
        if (isHomeFragmentShown()) {
            AnalyticsTracker.getInstance(this).trackHome("Click menu", 17, "giới thiệu");
        } else {
            AnalyticsTracker.getInstance(this).trackMenu("Click giới thiệu", 17, "");
        }

        Bundle bundle = new Bundle();
        bundle.putString("url webview", getString(R.string.url_intro));
        bundle.putInt("page about", 0); //Thông tin khác
        showFragment(new ShowInfoFragment(), bundle);
    }

    private void openRules() {
        if (isHomeFragmentShown()) {
            AnalyticsTracker.getInstance(this).trackHome("Click menu", 18, "quy chế sử dụng");
        } else {
            AnalyticsTracker.getInstance(this).trackMenu("Click quy chế sử dụng", 18, "");
        }

        Bundle bundle = new Bundle();
        bundle.putString("url webview", getString(R.string.url_quyche));
        bundle.putInt("page about", 1);// Quy che
        showFragment(new ShowInfoFragment(), bundle);
    }

    private void openFeedback() {
        if (isHomeFragmentShown()) {
            AnalyticsTracker.getInstance(this).trackHome("Click menu", 19, "góp ý - báo lỗi");
        } else {
            AnalyticsTracker.getInstance(this).trackMenu("Click góp ý - báo lỗi", 19, "");
        }

        Bundle bundle = new Bundle();
        bundle.putString("url webview", getString(R.string.url_qa));
        bundle.putInt("page about", 2); //QA
        showFragment(new ShowInfoFragment(), bundle);
    }



    /**
     * DrawerLayout throws IllegalArgumentException when no drawer has the given gravity; that case
     * is ignored here.
     */
    final void openDrawer() {
        try {
            if (mDrawerLayout != null) {
                mDrawerLayout.openDrawer(3);  // 3 == Gravity.LEFT
            }
        } catch (IllegalArgumentException exc) {
            // ignored
        }
    }

    /**
     * PlaybackState holds two tab views. The left one is reset to white, and the right one is
     * coloured yellow and then becomes the new left view. Both must be TextViews for the casts to
     * succeed.
     */
    private void updateTabColors() {
        View v = PlaybackState.getInstance().getLeftView();
        if (v != null) {
            ((TextView) v).setTextColor(getResources().getColor(R.color.white));
        }
        View rv = PlaybackState.getInstance().getRightView();
        if (rv != null) {
            ((TextView) rv).setTextColor(getResources().getColor(R.color.yellow_view_all));
            PlaybackState.getInstance().setLeftView(rv);
        }
    }

    /**
     * Does nothing until the logo view is bound. Otherwise it empties titleStack, shows the logo
     * instead of the title, and highlights the home drawer item when the account has a current
     * package.
     */
    private void resetTitle() {
        if (mLogo == null) {
            return;
        }
        titleStack = new ArrayList<>();

        if (mTitle != null && mTitle.getVisibility() == View.VISIBLE) {
            mTitle.setVisibility(View.GONE);
        }
        if (mLogo.getVisibility() != View.VISIBLE) {
            mLogo.setVisibility(View.VISIBLE);
        }

        if (ClipApplication.account != null && ClipApplication.account.getCurrentPackage() != null) {
            selectMenuItem(this.homeItem);
        }
    }

    /**
     * Builds the profile header once from the SDK avatar URL (empty when there is no SDK account)
     * and the display name. An AvatarEvent nulls profileItem first to force a rebuild. A non-empty
     * URL loads through Picasso, tagged with the context and falling back to ic_avatar on error.
     * An empty URL shows ic_avatar directly.
     */
    private void setupProfileHeader() {
        if (profileItem == null) {
            profileItem =
                    new ClipCategoryItem(ClipApplication.sdkAccount != null ? ClipApplication.sdkAccount.mAvatar : "", getDisplayName(), ClipCategoryItem.ItemType.HEADER);
        }
        profileItem.setContentType(ItemClipCategoryContent.ClipCategoryType.PROFILE);
        if (!TextUtils.isEmpty(profileItem.getKey())) {
            RequestCreator request = Picasso.with(mIvAvatar.getContext()).load(profileItem.getKey());
            request.tag(mIvAvatar.getContext());
            request.error(R.drawable.ic_avatar);
            request.into(mIvAvatar);
        } else {
            mIvAvatar.setImageResource(R.drawable.ic_avatar);
        }

        mIvLogout.setOnClickListener(view -> logOut());

        tvUser.setText(profileItem.getTitle());
        LinearLayout llUserName = (LinearLayout) tvUser.getParent();
        llUserName.setOnClickListener(new RecyclerItemClickListener(this));
        btnTopMenu.setOnClickListener(new ProfileClickListener(this));

    }

    /**
     * Same scan as in updateSubscriptionState: any "clip_card" method type means enabled mode and
     * isInitialized true. Otherwise the last method seen leaves it disabled. Requires
     * paymentMethods to be non-null.
     */
    private void applyClipCardMode() {
        for (int i = 0; i < ClipApplication.paymentMethods.size(); i++) {
            if (ClipApplication.paymentMethods.get(i).getType().toLowerCase().equals("clip_card")) {
                ClipApplication.isInitialized = true;
                VegaIdSdkApi.setMode(VegaIdSdkApi.SdkMode.VGSDK_EN_CLIPK);
                break;
            } else {
                ClipApplication.isInitialized = false;
                VegaIdSdkApi.setMode(VegaIdSdkApi.SdkMode.VGSDK_AN_CLIPK);
            }
        }
    }

    /**
     * Builds a centered, wrap-content language chooser that can be cancelled by back or an outside
     * touch. Each button listener receives the dialog so it can dismiss it. The window layout is
     * set after setContentView so it applies to the inflated content.
     */
    final void showLanguageDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomDialogThemeNoBackground);
        dialog.setContentView(R.layout.select_language_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Button btnEnglish = dialog.findViewById(R.id.btn_english);
        Button btnTimor = dialog.findViewById(R.id.btn_timor);
        ImageView btnClose = dialog.findViewById(R.id.btn_close_dialog);
        btnEnglish.setOnClickListener(new EnglishLanguageClickListener(this, dialog));
        btnTimor.setOnClickListener(new TagalogLanguageClickListener(this, dialog));

        btnClose.setOnClickListener(new DialogDismissClickListener(this, dialog));

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        dialog.show();
    }


    /**
     * Opens the package list only when the account already has a current package; otherwise the
     * tap does nothing. Requires ClipApplication.account to be non-null.
     */
    final void openPackageList() {
        PaymentPackage paymentPackage = ClipApplication.account.getCurrentPackage();
        if (paymentPackage != null) {
            // người dùng đã có package
            Intent listPaymentIntent = new Intent(this, ListPaymentPackageActivity.class);
            listPaymentIntent.putExtra("passing type package action", "subscribepackagevega");
            startActivity(listPaymentIntent);
        }
    }

    private void closeDrawer() {
        try {
            if (mDrawerLayout != null) {
                mDrawerLayout.closeDrawer(3);  // 3 == Gravity.LEFT
            }
        } catch (IllegalArgumentException exc) {
            // ignored
        }
    }

    /**
     * Clears the stored user preference immediately and sets isCrashReportingEnabled.
     * doOnTerminate runs on completion or error, so the in-memory accounts stay set while the
     * logout request runs. The activity then opens WelcomeActivity and finishes without waiting
     * for the response.
     */
    final void logOut() {
        PreferenceUtil.putString(this, "vega_user", null);
        ClipApplication.isCrashReportingEnabled = true;
        EndPoints platform = ClipApplication.getEndPoints();
        ApiRequest apiRequest = new ApiRequest();
        // sent with the member; the accounts are cleared once it ends
        apiRequest.setRequest(platform.logOut().doOnTerminate(() -> {
            ClipApplication.account = null;
            ClipApplication.sdkAccount = null;
        }));
        apiRequest.setCallback(new HomeAccountCallback(this));
        apiRequest.bindTo(this);
        apiRequest.execute();
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Picks a name by priority: SDK full name if non-empty, else the account phone if non-null,
     * else the SDK short name if non-empty. Returns "" when there is no account. For example, full
     * name "" and phone null with short name "abc" gives "abc". An empty but non-null phone wins
     * over the short name.
     */
    private String getDisplayName() {
        String name = "";
        Account mAccount = ClipApplication.account;
        SDKAccountObject vegaSdkAccount = ClipApplication.sdkAccount;
        if (mAccount != null) {
            if (vegaSdkAccount != null && vegaSdkAccount.mFullName != null && vegaSdkAccount.mFullName.length() > 0) {
                name = vegaSdkAccount.mFullName;
            } else if (mAccount.getPhone() != null) {
                name = mAccount.getPhone();
            } else if (vegaSdkAccount != null && vegaSdkAccount.mName != null && vegaSdkAccount.mName.length() > 0) {
                name = vegaSdkAccount.mName;
            }
        }

        return name;
    }

    /**
     * Runs the hide-keyboard check on every touch before normal dispatch, so a tap outside
     * touchViews closes the keyboard but is still delivered.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AppUtils.hideKeyboardOnTouchOutside(this, ev, touchViews);
        return super.dispatchTouchEvent(ev);
    }


    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container_home);
    }

    /**
     * Bound to the logo. It does not call resetTitle, but replaceFragment still clears the back
     * stack and titleStack for a HomeFragment.
     */
    @OnClick(R.id.logo)
    public void goHome() {
        showFragment(HomeFactory.getInstance().createHomeFragment(), null);
    }

    /**
     * Empties touchViews; the early return only skips clearing an already empty list.
     */
    public void clearImageCache() {
        if (touchViews.size() == 0) {
            return;
        }
        touchViews.clear();
    }

    /**
     * Back handling in order: close an open drawer; else, with a back stack, pop one entry from
     * FavoriteDetailFragment or return home from any other non-home fragment; else confirm exit. A
     * visible HomeFragment with a non-empty back stack consumes the press without acting.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_home);
                if (fragment != null && fragment.isVisible()) {
                    if (!(fragment instanceof HomeFragment)) {
                        if (getCurrentFragment() instanceof FavoriteDetailFragment) {
                            getSupportFragmentManager().popBackStack();
                        } else {
                            reloadHome();
                        }
                    }
                }
            } else {
                // Exit confirmation. On large screens the width comes from a dimension resource.
                // Cancel dismisses through HomeDismissListener, and accept goes to
                // LogoutClickListener.
                final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_exit_app);

                if (ClipApplication.getInstance().isLargeScreen()) {
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width = (int) getResources().getDimension(R.dimen.dialog_logout_acc);
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                    dialog.getWindow().setAttributes(lp);
                }

                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(true);
                TextView btnAcceptLogoutDialog = dialog.findViewById(R.id.btn_accept_logout);
                TextView btnCancelLogoutDialog = dialog.findViewById(R.id.btn_cancel_logout);
                btnCancelLogoutDialog.setOnClickListener(new HomeDismissListener(this, dialog));
                btnAcceptLogoutDialog.setOnClickListener(new LogoutClickListener(this, dialog));
                dialog.show();
            }
        }
    }

    /**
     * Forwards configuration changes so the drawer toggle icon stays consistent. The toggle is
     * null until setupDrawerAndMenu runs.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Setup order matters. The toolbar must be the action bar before the first fragment is shown,
     * and the sticky receiver is registered before alive is set. A missing account clears the
     * cached home fragment and opens WelcomeActivity, but setup continues. The language button
     * shows the flag of the other language: "en" shows the Timor-Leste flag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        if (ClipApplication.account == null) {
            Log.e("Recovery from crash", "Recovery from crash");
            HomeFactory.getInstance().setHomeFragment(null);
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        }
        initHooks();
        VegaIdSdkApi.setActivity(this);
        toolbar = findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);
        toolbar.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        loadMainMenu();
        showFragment(HomeFactory.getInstance().createHomeFragment(), null);
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(new SearchClickListener(this));

        if (btnFilterFilm != null) {
            btnFilterFilm.setOnClickListener(new FilmFilterClickListener(this));
        }

        // Registering for a sticky action delivers any pending sticky notification intent at once,
        // which stickyReceiver handles and then removes.
        registerReceiver(stickyReceiver, new IntentFilter(ClipFCMService.ACTION_NOTIFICATION));
        alive = true;
        updateSubscriptionState();

        loadPaymentPackages();
        setupCast(savedInstanceState);
        btnSwitchLanguage.setOnClickListener(languageClickListener);

        if (ClipApplication.language.equals("en")) {
            btnSwitchLanguage.setImageResource(R.drawable.ic_timor_leste_flag);
        } else {
            btnSwitchLanguage.setImageResource(R.drawable.ic_english_flag);
        }
    }

    /**
     * unregisterReceiver throws if the receiver was not registered. The catch then nulls the field
     * so it is not tried again.
     */
    @Override
    protected void onDestroy() {
        alive = false;
        ClipApplication.isCrashReportingEnabled = true;
        HomeFactory.getInstance().setHomeFragment(null);
        try {
            if (stickyReceiver != null) unregisterReceiver(stickyReceiver);
        } catch (Exception e) {
            stickyReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Mirrors onResume: Cast listeners are removed only if setupCast succeeded, and fcmReceiver,
     * registered on each resume, is unregistered on each pause.
     */
    @Override
    protected void onPause() {
        if (castEnabled) {
            castContext.removeCastStateListener(castStateListener);
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        }
        super.onPause();
        try {
            if (fcmReceiver != null) {
                unregisterReceiver(fcmReceiver);
            }
        } catch (IllegalArgumentException exc) {
            fcmReceiver = null;
        }
    }

    /**
     * Syncs the drawer indicator after state restore, if the toggle already exists.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    /**
     * Adds the Cast listeners each resume. If none has reported a session yet, it falls back to
     * the shared context's current session. Tab colours are refreshed only while home is showing.
     * fcmReceiver is registered here and released in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (castEnabled) {
            castContext.addCastStateListener(castStateListener);
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            if (castSession == null) {
                castSession = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
            }
        }

        if (getCurrentFragment() instanceof HomeFragment) {
            updateTabColors();
        }
        registerReceiver(fcmReceiver, new IntentFilter(ClipFCMService.ACTION_NOTIFICATION));
    }

    /**
     * Removes the fragment the factory returns, then clears the factory's stored fragment. The
     * fragment shown is whatever createHomeFragment returns after that reset.
     */
    public void reloadCurrent() {
        removeFragment(HomeFactory.getInstance().createHomeFragment());
        HomeFactory.getInstance().setHomeFragment(null);
        showFragment(HomeFactory.getInstance().createHomeFragment(), null);
    }


    /**
     * Hides the soft keyboard only when some view has focus and the input method reports it is
     * accepting text.
     */
    public void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager.isAcceptingText()) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

    }

    public boolean isLogoVisible() {
        return mLogo != null && mLogo.getVisibility() == View.VISIBLE;
    }


    /**
     * Sends the language code without a callback or bindTo, so the result is not observed.
     */
    void pushLanguage(String languageCode) {
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setRequest(apiService.pushLangCode(languageCode));
        request.execute();
    }


    /**
     * Fetches the notification count; NotificationMenuListener receives the response with this
     * activity.
     */
    public void loadNotifyCount() {
        EndPoints endPoints = ClipApplication.getEndPoints();
        ApiRequest request = new ApiRequest();
        request.setRequest(endPoints.getCountNotifiMenu());
        request.setCallback(new NotificationMenuListener(this));
        request.bindTo(this);
        request.setTag("get_list");
        request.execute();
    }

    /**
     * Replaces the SearchClickListener that onCreate attached to btnClose.
     */
    public void setCloseClickListener() {
        btnClose.setOnClickListener(new AccountInfoSearchClickListener(this));
    }

    /**
     * Drops the top title and shows the one beneath it. For example, [A, B] becomes [A] and shows
     * "A" with title = "A". [A] becomes empty, which triggers resetTitle and shows the logo. An
     * empty stack is left untouched.
     */
    public void popTitle() {
        if (titleStack != null && titleStack.size() > 0) {
            titleStack.remove(titleStack.size() - 1);
            if (titleStack.size() == 0) {
                resetTitle();
                return;
            }
            if (mTitle == null) {
                return;
            }
            if (mTitle.getVisibility() != View.VISIBLE) {
                mTitle.setVisibility(View.VISIBLE);
            }
            if (isLogoVisible()) {
                if (mLogo != null) {
                    mLogo.setVisibility(View.GONE);
                }
            }

            mTitle.setText(String.valueOf(titleStack.get(titleStack.size() - 1)));
            title = mTitle.getText().toString().trim();

        }

    }

    /**
     * Rebuilds the whole drawer. The order is: renewal (only with a current package), favorites,
     * watched, notifications, profile, home, server categories, then the fixed footer from
     * addMenuItems. A new toggle, list and adapter are created on each call, and homeItem starts
     * highlighted.
     */
    public synchronized void setupDrawerAndMenu() {
        drawerToggle = new DrawerToggle(this, this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.addDrawerListener(drawerToggle);
        menuItems = new ArrayList<>();
        menuAdapter = new ChannelAdapter();

        //heather
        setupProfileHeader();

        if (ClipApplication.account != null && ClipApplication.account.getCurrentPackage() != null) {
            //gia hạn gói cước
            ClipCategoryItem itemExtend = new ClipCategoryItem(this.getString(R.string.register_package_text), R.drawable.ic_menu_register_package, -1, false, ClipCategoryItem.ItemType.CONTENT);
            itemExtend.setContentType(ItemClipCategoryContent.ClipCategoryType.GIA_HAN_GOI);
            menuItems.add(itemExtend);
        }

        // yêu thích
        ClipCategoryItem itemFav = new ClipCategoryItem(this.getString(R.string.favorite), R.drawable.ic_menu_favorite, -1, false, ClipCategoryItem.ItemType.CONTENT);
        itemFav.setContentType(ItemClipCategoryContent.ClipCategoryType.FAVORITES);
        menuItems.add(itemFav);
        // đang xem
        ClipCategoryItem selectedWatched = new ClipCategoryItem(this.getString(R.string.watchered), R.drawable.ic_menu_watched, -1, false, ClipCategoryItem.ItemType.CONTENT);
        selectedWatched.setContentType(ItemClipCategoryContent.ClipCategoryType.WATCHED);
        menuItems.add(selectedWatched);

        // thông báo
        ClipCategoryItem itemNotify;
        // Badge count: the loaded total, or 0 when no notification count has arrived yet.
        itemNotify = new ClipCategoryItem(this.getString(R.string.notification), R.drawable.ic_menu_notify, notificationMenu != null ? notificationMenu.getTotal() : 0, false, ClipCategoryItem.ItemType.CONTENT);
        itemNotify.setContentType(ItemClipCategoryContent.ClipCategoryType.NOTIFICATION);
        menuItems.add(itemNotify);
        // account
        itemFav = new ClipCategoryItem(this.getString(R.string.text_profile), R.drawable.ic_menu_account, -1, false, ClipCategoryItem.ItemType.CONTENT);
        itemFav.setClickable(true);
        itemFav.setContentType(ItemClipCategoryContent.ClipCategoryType.PROFILE);
        menuItems.add(itemFav);

        // home
        this.homeItem = new ClipCategoryItem(this.getString(R.string.home));
        homeItem.setHighlighted(true);
        homeItem.setContentType(ItemClipCategoryContent.ClipCategoryType.HOME_PAGE);
        menuItems.add(homeItem);
        // APPLICATION entries are skipped, but indices still count the full list. For menus [FILM,
        // APPLICATION, SHOW], FILM becomes firstMenuItem and is not clickable, while SHOW is
        // clickable. If the last entry is APPLICATION, no category is marked clickable.
        if (menus != null && menus.size() != 0) {
            for (int i = 0; i < menus.size(); i++) {
                // không hiển menu từ dashboard
                if (menus.get(i).getType() != Type.APPLICATION) {
                    ClipCategoryItem menu = new ClipCategoryItem(menus.get(i).getTitle());
                    menu.setMenu(menus.get(i));
                    if (i == menus.size() - 1) {
                        menu.setClickable(true);
                    } else {
                        menu.setClickable(false);
                    }
                    if (i == 0) {
                        this.firstMenuItem = menu;
                    }
                    menuItems.add(menu);
                }

            }
        }
        addMenuItems(menuItems);
        menuAdapter.setItems(menuItems);
        mRecycler.setScrollBarSize(0);
        mRecycler.setVerticalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        mRecycler.setAdapter(menuAdapter);
        btnBack.setOnClickListener(backClickListener);
    }


    /**
     * Routes a server category by type: FILM to CategoryTabFragment, SHOW and CLIP to
     * ShowCategoryFragment, LIVE_CHANNEL to ChannelListFragment, with the Menu under "id
     * category". Other types only close the drawer. Both tracking branches are identical.
     */
    private void onMenuSelected(Menu menu) {
        this.title = menu.getTitle();
        if (isHomeFragmentShown()) {
            trackMenuClick(menu);
        } else {
            trackMenuClick(menu);
        }

        if (menu.getType() == Type.FILM) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("id category", menu);
            showFragment(new CategoryTabFragment(), bundle);
        } else if (menu.getType() == Type.SHOW || menu.getType() == Type.CLIP) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("id category", menu);
            showFragment(new ShowCategoryFragment(), bundle);
        } else if (menu.getType() == Type.LIVE_CHANNEL) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("id category", menu);
            showFragment(new ChannelListFragment(), bundle);
        }
        closeDrawer();
    }

    private void setProfileItem(ClipCategoryItem item) {
        this.profileItem = item;
    }

    /**
     * Appends footer entries to the given list in place: intro, rules and device info always, plus
     * coupon on first launch.
     */
    private synchronized void addMenuItems(List<ViewBindable> menuItems) {
        ClipCategoryItem introItem = new ClipCategoryItem(this.getString(R.string.intro));
        introItem.setContentType(ItemClipCategoryContent.ClipCategoryType.INTRO);
        menuItems.add(introItem);
        // rule
        ClipCategoryItem rules = new ClipCategoryItem(this.getString(R.string.rule));
        rules.setContentType(ItemClipCategoryContent.ClipCategoryType.RULE);
        menuItems.add(rules);
        // info device
        ClipCategoryItem infoDevice = new ClipCategoryItem(this.getString(R.string.info_device));
        infoDevice.setContentType(ItemClipCategoryContent.ClipCategoryType.INFO_DEVICE);
        menuItems.add(infoDevice);

        if (ClipApplication.isFirstLaunch) {
            // coupon
            ClipCategoryItem coupon = new ClipCategoryItem(this.getString(R.string.coupon));
            coupon.setContentType(ItemClipCategoryContent.ClipCategoryType.COUPON);
            menuItems.add(coupon);
        }
    }

    /**
     * Sets the SDK role from the package id and account name, then starts payment. The price is
     * promoPrice unless it is 0, in which case the package's P_Price is used. For example, promo 0
     * charges P_Price. A clip-code pay listener bound to this package is then stored on the SDK
     * manager.
     */
    private void startPackagePayment(PaymentPackage pp, int promoPrice) {
        SDKRoleObject mRole = new SDKRoleObject();
        mRole.setRoleId(pp.getId() + "");
        mRole.setRoleName(ClipApplication.account.getAccount_name() + "");
        mRole.setServerId("0");
        VegaIdSdkApi.setRole(mRole);
        PaymentListener paymentListener = new PaymentListener(this);
        SDKProductObject product = new SDKProductObject();
        product.setProductId(pp.getId() + "");
        product.setProductName(pp.getName() + "");
        product.setProductRequestPrice(promoPrice == 0 ? pp.getP_Price() : promoPrice);
        VegaIdSdkApi.pay(product, paymentListener);
        VegaSdkManager.getInstance().clickPayClipCodeListener = new PayClipCodeClickListener(this, pp);
    }

    /**
     * Posts the switch to the current thread's looper, so it runs after the message being handled
     * now finishes.
     */
    public void showFragmentDelayed(final Fragment fragment, final Bundle bundle) {
        Handler handler = new Handler();
        handler.post(new ShowFragmentRunnable(this, fragment, bundle));
    }

    /**
     * Highlights exactly the given item by identity and clears every other ClipCategoryItem, then
     * refreshes the whole list. Null is ignored.
     */
    private void selectMenuItem(ClipCategoryItem selectedItem) {

        if (null == selectedItem) {
            return;
        }

        for (ViewBindable item : menuItems) {
            if (item instanceof ClipCategoryItem) {
                if (item == selectedItem) {
                    ((ClipCategoryItem) item).setHighlighted(true);
                } else {
                    ((ClipCategoryItem) item).setHighlighted(false);
                }
            }
        }
        mRecycler.getAdapter().notifyDataSetChanged();
    }

    /**
     * Handles only the update-version extra. An UPDATE_VERSION item with a non-empty title shows
     * the update dialog. Other types, a missing bundle, or a cast or null failure (logged) do
     * nothing.
     */
    private void handleFcmUpdate(Intent intent) {
        Bundle bundle = intent.getBundleExtra(ClipFCMService.EXTRA_UPDATE_VERSION);
        if (bundle != null) {
            try {
                SlideItem sideItem = (SlideItem) bundle.getSerializable("clip_data");
                if (sideItem.getId() == 0 && sideItem.getType() != Type.UPDATE_VERSION) {
                    return; // bail!
                }

                if (sideItem.getType() == Type.UPDATE_VERSION) {
                    // force update here
                    if (!sideItem.getTitle().isEmpty()) {
                        AppUtils.showUpdateDialog(sideItem.getTitle(), this);
                    }
                }

            } catch (Exception exc) {
                exc.printStackTrace();
            }


        }
    }

    public void setFilterClickListener(View.OnClickListener listener) {
        btnFilter.setOnClickListener(listener);
    }

    /**
     * Single entry point for screen changes; all of them target container_home.
     */
    public void showFragment(Fragment fragment, Bundle bundle) {
        replaceFragment(fragment, bundle, R.id.container_home);
    }

    public void setCloseVisible(boolean visible) {
        this.btnClose.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps castSession pointing at the active session. invalidateOptionsMenu rebuilds the options
     * menu after each change. Starting, ending, failure and suspension callbacks do nothing.
     */
    private class CastSessionListener implements SessionManagerListener<CastSession> {

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            HomeActivity.this.castSession = session;
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            HomeActivity.this.castSession = session;
            invalidateOptionsMenu();
        }


        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            // Clears the field only if the ended session is the tracked one, so a stale end event
            // does not drop a newer session.
            if (session == HomeActivity.this.castSession) {
                HomeActivity.this.castSession = null;
            }
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }
    }

    /**
     * Resets isWelcomeShown, which only HOME sets back to true. Two chains run in turn: the first
     * handles PROFILE, HOME, NOTIFICATION and WATCHED. The second handles FAVORITES, or any
     * non-HEADER type through the inner dispatch. Types handled by the first chain match nothing
     * in the second. The drawer is closed at the end in every case.
     */
    private void onMenuItemClicked(String title, ItemClipCategoryContent.ClipCategoryType contentType) {
        ClipApplication.isWelcomeShown = false;
        this.title = title;
        if (ItemClipCategoryContent.ClipCategoryType.PROFILE == contentType) {
            openProfile();
        } else if (ItemClipCategoryContent.ClipCategoryType.HOME_PAGE == contentType) {
            ClipApplication.isWelcomeShown = true;
            if (isHomeFragmentShown()) {
                AnalyticsTracker.getInstance(this).trackHome("Click menu", 10, "trang chủ");
            } else {
                AnalyticsTracker.getInstance(this).trackMenu("Click trang chủ", 10, "");
            }
            showHome();
        } else if (ItemClipCategoryContent.ClipCategoryType.NOTIFICATION == contentType) {
            closeDrawer(); // for good measure
            this.title = getString(R.string.notification);
            Bundle bundle = new Bundle();
            bundle.putSerializable("TOTAL_NOTIFICATION", notificationMenu);
            showFragment(new NotifiMenuFragment(), bundle);
            // Fragment commits are asynchronous, so this check still sees the fragment that was
            // showing before the switch.
            if (isHomeFragmentShown()) {
                AnalyticsTracker.getInstance(this).trackHome("Click menu", 20, "Thông báo");
            } else {
                AnalyticsTracker.getInstance(this).trackMenu("Click Thông báo", 20, "");
            }
        } else if (ItemClipCategoryContent.ClipCategoryType.WATCHED == contentType) {
            closeDrawer();
            this.title = getString(R.string.watcher);
            showFragment(new WatchedHistoryFragment(), null);
            if (isHomeFragmentShown()) {
                AnalyticsTracker.getInstance(this).trackHome("Click menu", 9, "đang xem");
            } else {
                AnalyticsTracker.getInstance(this).trackMenu("click đang xem", 9, "");
            }
        }

        if (ItemClipCategoryContent.ClipCategoryType.FAVORITES == contentType) {
            closeDrawer();
            this.title = getString(R.string.favorite);

            showFragment(new FavoriteFragment(), null);
            if (isHomeFragmentShown()) {
                AnalyticsTracker.getInstance(this).trackHome("Click menu", 8, getString(R.string.favorite_1));
            } else {
                AnalyticsTracker.getInstance(this).trackMenu("Click " + getString(R.string.favorite_1), 8, "");
            }
        } else if (ItemClipCategoryContent.ClipCategoryType.HEADER != contentType) {
            if (ItemClipCategoryContent.ClipCategoryType.GIA_HAN_GOI == contentType) {
                openPackageSubscribe();
            } else if (contentType == ItemClipCategoryContent.ClipCategoryType.INTRO) {
                openIntro();
            } else if (contentType == ItemClipCategoryContent.ClipCategoryType.INFO_DEVICE) {
                if (isHomeFragmentShown()) {
                    AnalyticsTracker.getInstance(this).trackHome("Click menu", 21, "thông tin thiết bị");
                } else {
                    AnalyticsTracker.getInstance(this).trackMenu("Click thông tin thiết bị", 21, "");
                }
                showFragment(new DeviceInfoFragment(), null);
            } else if (contentType == ItemClipCategoryContent.ClipCategoryType.RULE) {
                openRules();
            } else if (contentType == ItemClipCategoryContent.ClipCategoryType.SUGGEST) {
                openFeedback();
            } else if (contentType == ItemClipCategoryContent.ClipCategoryType.COUPON) {
                openCoupon();
            }
        }
        closeDrawer();
    }

    /**
     * Compares the title case-insensitively against localized category strings to choose the
     * analytics code. Unmatched titles use the final fallback code.
     */
    private void trackMenuClick(Menu menu) {
        if (menu.getTitle().toLowerCase().equals(this.getString(R.string.title_header_search_Film).toLowerCase())) {
            AnalyticsTracker.getInstance(this).trackMenu("Click menu", 12, menu.getTitle());
        } else if (menu.getTitle().toLowerCase().equals(this.getString(R.string.category_truyen_hinh).toLowerCase())) {
            AnalyticsTracker.getInstance(this).trackMenu("Click menu", 11, menu.getTitle());
        } else if (menu.getTitle().toLowerCase().equals(this.getString(R.string.category_thieu_nhi).toLowerCase())) {
            AnalyticsTracker.getInstance(this).trackMenu("Click menu", 13, menu.getTitle());
        } else if (menu.getTitle().toLowerCase().equals(this.getString(R.string.category_hai).toLowerCase())) {
            AnalyticsTracker.getInstance(this).trackMenu("Click menu", 14, menu.getTitle());
        } else if (menu.getTitle().toLowerCase().equals(this.getString(R.string.category_nhac).toLowerCase())) {
            AnalyticsTracker.getInstance(this).trackMenu("Click menu", 15, menu.getTitle());
        } else if (menu.getTitle().toLowerCase().equals(this.getString(R.string.category_khac).toLowerCase())) {
            AnalyticsTracker.getInstance(this).trackMenu("Click menu", 16, menu.getTitle());
        } else {
            AnalyticsTracker.getInstance(this).trackMenu("Click menu", 69, menu.getTitle());
        }
    }

    /**
     * Removes without touching the back stack; commitAllowingStateLoss lets it run after state is
     * saved.
     */
    public void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * Each event type is checked independently, and only the ClickEvent branch can stop the method
     * early. For a drawer tap on the entry whose title equals the current left view, the drawer
     * just closes. The exception is the top-up or package entries, which go on to their action.
     * Fixed entries carry a content type, while server categories carry a Menu.
     */
    @Override
    public void onBusEvent(Object event) {
        super.onBusEvent(event);
        if (event instanceof MenuEvent) {
            MenuEvent menuEvent = (MenuEvent) event;
            if (menuEvent.getType() == MenuEvent.MenuEventType.CLICK_ITEM_MENU) {
                ClipCategoryItem item = (ClipCategoryItem) menuEvent.getData();
                View view = PlaybackState.getInstance().getLeftView();
                if (view instanceof TextView) {
                    TextView oldSelected = (TextView) view;
                    if (oldSelected.getText().toString().equals(item.getTitle())) {
                        if (oldSelected.getText().toString().equals(getString(R.string.text_nap_tien))) {
                            keepDrawerOpen = true;
                        } else if (oldSelected.getText().toString().equals(getString(R.string.register_package_text))) {
                            keepDrawerOpen = true;
                        }
                        if (!keepDrawerOpen) {
                            closeDrawer();
                            return;
                        } else {
                            keepDrawerOpen = false;
                        }
                    }
                }

                if (item != null) {
                    if (item.getContentType() != null) {
                        onMenuItemClicked(item.getTitle(), item.getContentType());
                    } else {
                        onMenuSelected(item.getMenu());
                    }
                }
            }
        }
        if (event instanceof PaymentEvent) {
            PaymentEvent paymentEvent = (PaymentEvent) event;
            if (paymentEvent.getType() == PaymentEvent.PaymentEventType.CLOSE_SUGGEST_PAYMENT_HOME_FOR_EXTEND) {
                PaymentPackage pp = (PaymentPackage) paymentEvent.getData();
                // The promotional price comes from the event's package, but payment is made for
                // the account's current package. A null event package means price 0, so the
                // package's own price is used.
                int promoPrice = pp != null ? pp.getPrice() : 0;
                startPackagePayment(ClipApplication.account.getCurrentPackage(), promoPrice);
            }
        }
        if (event instanceof AvatarEvent) {
            AvatarEvent avatarEvent = (AvatarEvent) event;
            if (avatarEvent.getType() == AvatarEvent.AvatarEventType.CHANGE_AVATAR) {
                setProfileItem(null);
                setupProfileHeader();
            }
        }
        if (event instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) event;
            // Retry works only while home is showing and the network is up: the content view is
            // restored, then the home fragment is recreated.
            if (clickEvent.getType() == ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK) {
                if (!(getCurrentFragment() instanceof HomeFragment)) {
                    return;
                }
                if (NetworkUtil.isConnected(this)) {
                    showContent();
                    goHome();
                }
            } else if (clickEvent.getType() == ClickEvent.ClickEventType.UPDATE_COUNT_NOTIFI_MENU) {
                loadNotifyCount();
            }
        }
        if (event instanceof ContentDetailEvent) {
            ContentDetailEvent contentDetailEvent = (ContentDetailEvent) event;
            if (contentDetailEvent.getType() == ContentDetailEvent.ContentDetailEventType.FINISH) {
                finish();
            }

        }
        if (event instanceof CategoryEvent) {
            CategoryEvent categoryEvent = (CategoryEvent) event;
            // Opens the first server category, then expands the adapter item whose title matches
            // it. Every adapter item is cast to ClipCategoryItem while scanning.
            if (categoryEvent.getType() == CategoryEvent.CategoryEventType.CLICK) {
                if (null != firstMenuItem) {
                    onMenuSelected(firstMenuItem.getMenu());
                    if (this.menuAdapter != null && this.menuAdapter.getItemCount() > 0) {
                        for (int i = 0; i < this.menuAdapter.getItemCount(); i++) {
                            if (((ClipCategoryItem) this.menuAdapter.getItem(i)).getTitle().equals(firstMenuItem.getTitle())) {
                                ((ClipCategoryItem) this.menuAdapter.getItem(i)).setExpanded(true);
                                break;
                            }
                        }
                    }
                    menuAdapter.notifyDataSetChanged();
                }
            } else if (categoryEvent.getType() == CategoryEvent.CategoryEventType.CLICK_CATEGORY) {
                // Forces landscape images on the row before showing all its items in
                // ShowAllDetailFragment.
                HomeRowObject o = (HomeRowObject) categoryEvent.getData();
                o.setImage_display_type(ImageDisplayType.IMAGE_LANDSCAPE);
                Bundle bundler = new Bundle();
                bundler.putSerializable("BUNDLE RESULT SEARCH DETAIL", o);
                showFragment(new ShowAllDetailFragment(), bundler);
            }
        }
    }

    /**
     * Routes a notification payload by type: LIST, VIP, LIVE_CHANNEL_SCHEDULE, SHOW, FILM, CLIP,
     * LIVE_CHANNEL or COLLECTION. An id of 0 is ignored unless the type is UPDATE_VERSION, and
     * that type then reaches the final else and returns. Any exception is logged and the intent
     * dropped.
     */
    private void handleFcmIntent(Intent intent) {
        Bundle bundle = intent.getBundleExtra(ClipFCMService.EXTRA_NOTIFICATION_DATA);

        if (bundle != null) {
            try {
                SlideItem sideItem = (SlideItem) bundle.getSerializable("clip_data");
                if (sideItem.getId() == 0 && sideItem.getType() != Type.UPDATE_VERSION) {
                    return; // bail!
                }
                if (sideItem.getType() == Type.LIST) {
                    Bundle bundleListId = new Bundle();
                    bundleListId.putInt(BundleKeys.typeListId, sideItem.getId());
                    Intent intentList = new Intent(this, ListActivity.class);
                    intentList.putExtra(BundleKeys.bundleListSubCollection, bundleListId);
                    startActivity(intentList);
                } else if (sideItem.getType() == Type.VIP) {
                    if (!(this.getCurrentFragment() instanceof AccountInfoFragment)) {
                        showFragment(new AccountInfoFragment(), null);
                    }
                } else if (sideItem.getType() == Type.LIVE_CHANNEL_SCHEDULE) {
                    openScheduleDetail(sideItem);

                } else if (sideItem.getType() == Type.SHOW) {
                    AppUtils.loadProgramDetail(this, sideItem.getId());
                } else if (sideItem.getType() == Type.FILM) {
                    // Action 0 opens the film detail page. Any other action goes straight to the
                    // player with a card that has no payload.
                    if (sideItem.getAction() == 0) {
                        Intent it = new Intent(this, FilmDetailActivity.class);
                        it.putExtra("id category detail", sideItem.getId());
                        startActivity(it);
                    } else {
                        Card card = new Card();
                        card.setId(sideItem.getId());
                        card.setDataType(sideItem.getType());
                        card.setPayLoad(null);
                        Intent playerIntent = new Intent(this, FilmPlayerActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("BUNDER_CARD", card);
                        playerIntent.putExtras(b);
                        startActivity(playerIntent);
                    }
                } else if (sideItem.getType() == Type.CLIP) {
                    // Clips and live channels carry the slide item as payload. Clips also set
                    // continue to false, and live channels use the live player.
                    Card card = new Card();
                    card.setId(sideItem.getId());
                    card.setDataType(sideItem.getType());
                    card.setPayLoad(sideItem);
                    card.setContinue(false);
                    Intent playerIntent = new Intent(this, FilmPlayerActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("BUNDER_CARD", card);
                    playerIntent.putExtras(b);
                    startActivity(playerIntent);
                } else if (sideItem.getType() == Type.LIVE_CHANNEL) {
                    Card card = new Card();
                    card.setId(sideItem.getId());
                    card.setDataType(sideItem.getType());
                    card.setPayLoad(sideItem);
                    Intent playerIntent = new Intent(this, LiveTvPlayerActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("BUNDER_CARD", card);
                    playerIntent.putExtras(b);
                    startActivity(playerIntent);
                } else {
                    if (sideItem.getType() != Type.COLLECTION) {
                        return;
                    }
                    Bundle bBundle = new Bundle();
                    bBundle.putInt(BundleKeys.bundleCollectionListId, sideItem.getId());
                    Intent collectionIntent = new Intent(this, CollectionActivity.class);
                    collectionIntent.putExtra(BundleKeys.bundleCollectionDataPassing, bBundle);
                    startActivity(collectionIntent);
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }

        }

    }

    /**
     * Fetches the programme detail for the item id; ScheduleCallback receives the result together
     * with the original item.
     */
    private void openScheduleDetail(SlideItem sideItem) {
        if (sideItem == null) {
            return;
        }
        ApiRequest request = new ApiRequest();
        request.setRequest(ClipApplication.getEndPoints().tvProgramDetail(sideItem.getId()));
        request.setCallback(new ScheduleCallback(this, sideItem));
        request.bindTo(this);
        request.setTag("get_schedule_detail");
        request.execute();

    }

    public void setCastVisible(boolean isEnable) {
        if (this.btnCast != null) {
            this.btnCast.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        }
    }

    public void setFilterVisible(boolean isEnable) {
        if (this.btnFilter != null) {
            this.btnFilter.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        }
    }

    public void setLanguageVisible(boolean isEnable) {
        if (isEnable) {
            btnSwitchLanguage.setVisibility(View.VISIBLE);
        } else {
            btnSwitchLanguage.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the cast button and shared CastContext. Any exception, including btnCast not being a
     * MediaRouteButton, turns castEnabled off so the lifecycle methods skip Cast.
     */
    public void setupCast(Bundle savedInstanceState) {
        try {
            CastButtonFactory.setUpMediaRouteButton(this, (MediaRouteButton) btnCast);
            castStateListener = new NoOpCastStateListener(this);
            castContext = CastContext.getSharedInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
            castEnabled = false;
        }
    }

    public void setCloseIcon(int icon) {
        btnClose.setBackgroundResource(icon);
    }

    public void setCloseEnabled(boolean isEnable) {
        this.closeEnabled = isEnable;
    }

    public void setBackIcon(int icon) {
        btnBack.setBackgroundResource(icon);
    }

    /**
     * A HomeFragment pops the whole back stack, clears titleStack and replaces without adding a
     * back-stack entry, and its bundle is ignored. Any other fragment gets the bundle as arguments
     * and is added to the back stack under its class name, which popBackStack in onBackPressed
     * relies on.
     */
    @Override
    public void replaceFragment(Fragment fragment, Bundle bundle, int containerId) {
        if (fragment instanceof HomeFragment) {
            try {
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            titleStack = new ArrayList<>();
            getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        } else {
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(containerId, fragment).addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
        }
    }

    /**
     * Shows title in place of the logo and pushes it onto titleStack. A null title becomes "null"
     * through String.valueOf. The selected state is what lets a marquee-ellipsized TextView
     * scroll.
     */
    public void pushTitle(String title) {
        if (mTitle == null) {
            return;
        }
        if (mTitle.getVisibility() != View.VISIBLE) {
            mTitle.setVisibility(View.VISIBLE);
        }
        if (isLogoVisible()) {
            if (mLogo != null) {
                mLogo.setVisibility(View.GONE);
            }
        }
        mTitle.setText(String.valueOf(title));
        mTitle.setSelected(true);
        titleStack.add(String.valueOf(title));
    }

    /**
     * Called through the base setup. A missing account sends the user to AuthActivity. touchViews
     * must exist before the first touch reaches dispatchTouchEvent. The back icon reflects
     * notifyCount at setup time, before loadNotifyCount's response.
     */
    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        if (ClipApplication.account == null) {
            startActivity(new Intent(this, AuthActivity.class));
            finish();
        }
        touchViews = new ArrayList<>();
        VegaIdSdkApi.setTokenExpiredListener(new TokenExpiredListener(this));
        VegaIdSdkApi.setOnCloseListener(new HomeCloseListener(this));
        loadNotifyCount();
        if (ClipApplication.notifyCount > 0) {
            setBackIcon(R.drawable.ic_menu_left);
        } else {
            setBackIcon(R.drawable.ic_menu_left_no_notify);
        }

    }

    /**
     * The filter-film button may be absent from the layout. The resulting NullPointerException is
     * logged instead of thrown.
     */
    public void setFilterFilmVisible(boolean isEnable) {
        try {
            if (isEnable) {
                btnFilterFilm.setVisibility(View.VISIBLE);
            } else {
                btnFilterFilm.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setTouchViews(ArrayList<View> list) {
        touchViews = list;
    }

    private void initHooks() {
    }

    /**
     * Handles content deep links from notifications, then removes the sticky broadcast so the same
     * intent is not delivered again on the next registration.
     */
    private BroadcastReceiver stickyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                handleFcmIntent(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            removeStickyBroadcast(intent);
        }
    };


    /**
     * Listens on the same action as stickyReceiver but reads only the update-version extra, so
     * each receiver handles its own part of a broadcast.
     */
    private BroadcastReceiver fcmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleFcmUpdate(intent);

        }
    };

    /**
     * Attached to btnBack at the end of setupDrawerAndMenu.
     */
    private View.OnClickListener backClickListener = new BackPressClickListener(this);
}
