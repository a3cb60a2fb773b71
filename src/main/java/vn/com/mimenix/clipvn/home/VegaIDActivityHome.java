/*
 * Hosts the SDK's account screens. onCreate reads the "screen show" extra and, unless
 * titleSuppressed is set, sets the platform logo and wires the header and footer views.
 * handleScreenFlag then picks the fragment, usually after moving the caller's listener from
 * CallbackRegistry into VegaSdkManager. Some screen names run an action instead of showing a
 * screen, such as logging out or requesting the profile. dispatchTouchEvent hides the keyboard on
 * outside touches and turns vertical drags over the account screen into tab scroll callbacks.
 * Results from other activities go to the current fragment and to ActivityResultHelper.
 */
package vn.com.mimenix.clipvn.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.facebook.CallbackManager;

import java.util.ArrayList;

import ext.sdk.result.support.ActivityResultHelper;
import vn.com.mimenix.clipvn.ApplicationBaseVegaID;
import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CallbackRegistry;
import vn.com.mimenix.clipvn.helper.Marker;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnLogoutListener;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.object.OnVegaIDLoginGameListener;
import vn.com.mimenix.clipvn.object.OnVegaIDShowAccountInfoListener;
import vn.com.mimenix.clipvn.object.OnVegaIdLoginListener;
import vn.com.mimenix.clipvn.object.OnVegaIdPaymentListener;
import vn.com.mimenix.clipvn.object.OnVegaIdVerifyListener;
import vn.com.mimenix.clipvn.object.ServiceOTT;
import vn.com.mimenix.clipvn.screen.IntroFragment;
import vn.com.mimenix.clipvn.screen.UpdateEmailOrPhoneFragment;
import vn.com.mimenix.clipvn.screen.NicknameUpdateFragment;
import vn.com.mimenix.clipvn.screen.RegisterFragment;
import vn.com.mimenix.clipvn.screen.VegaIDFragmentAccountController;
import vn.com.mimenix.clipvn.screen.LoginFragment;
import vn.com.mimenix.clipvn.screen.AccountHeaderController;
import vn.com.mimenix.clipvn.screen.GabaRechargeHistoryFragment;
import vn.com.mimenix.clipvn.account.ProfileRequest;

public class VegaIDActivityHome extends NativeActivityBase implements Marker {


	private FragmentManager fragmentManager;
	/**
	 * Value of the "screen show" extra. handleScreenFlag finishes the activity when it is null or
	 * empty.
	 */
	private String screenName = "";
	/**
	 * True until the intro button is first clicked. The first click slides the intro in from the
	 * left, and later clicks use the normal replace.
	 */
	private boolean firstLaunch = true;


	private Display display;

	/**
	 * Shared instance taken from ApplicationBaseVegaID in onCreate.
	 */
	public CallbackManager callbackManager;

    /**
     * Created in onCreate only after the titleSuppressed check, so it can be null. In that case
     * onActivityResult creates it on demand.
     */
    public ActivityResultHelper activityResultHelper;



	private int logoResId = 0;
	private boolean footerVisible = true;

	
	private TextView introButton, rulesButton, helpButton;
	
	public boolean running = false;
	/**
	 * Views that keep the keyboard up when touched, as tested in dispatchTouchEvent.
	 */
	private ArrayList<View> touchViews;
	/**
	 * Matches the request code handled in onRequestPermissionsResult.
	 */
	public int permissionRequestCode = 10393;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.enter, R.anim.exit);
		// Keeps the soft keyboard hidden when the window gains focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		callbackManager = ApplicationBaseVegaID.callbackManager;

		touchViews = new ArrayList<View>();

		display = getWindowManager().getDefaultDisplay();

		logoResId = R.drawable.logo;

		Intent intent = getIntent();
		if (intent != null) {
			// screenName becomes null here when the extra is absent, and handleScreenFlag treats
			// that like an empty name.
			screenName = intent.getStringExtra("screen show");
		}
		// With titleSuppressed set, setup stops here. No logo, listeners, views or screen are set
		// up, and activityResultHelper stays null.
		if (titleSuppressed)
			return;
        activityResultHelper = new ActivityResultHelper(this);

		if(VegaSdkManager.getInstance().platform ==  VegaIdSdkApi.AccountType.VEGAID){
			titleImage.setImageResource(R.drawable.vegaid);
		}else if(VegaSdkManager.getInstance().platform ==  VegaIdSdkApi.AccountType.VEGAGAME){
			titleImage.setImageResource(R.drawable.logo_game);
		}else if(VegaSdkManager.getInstance().platform ==  VegaIdSdkApi.AccountType.ZENID){
			titleImage.setImageResource(R.drawable.zenid);
		}else if(VegaSdkManager.getInstance().platform ==  VegaIdSdkApi.AccountType.GABAID){
			titleImage.setImageResource(R.drawable.gaba);
		}
        // The back arrow runs rulesClickListener, which presses back. Close and music close both
        // close the SDK screen.
        backNavigationView.setOnClickListener(rulesClickListener);
        closeNavigationView.setOnClickListener(new HomeCloseClickListener(this));
        musicCloseButton.setOnClickListener(new HomeCloseClickListener(this));
		bindViews();
		handleScreenFlag();
	}

	private void bindViews () {
		introButton = findViewById(R.id.btn_intro);
		rulesButton = findViewById(R.id.btn_rules);
		helpButton = findViewById(R.id.btn_help);
		// The footer view is stored in the inherited headerLayout field. Only the intro button
		// gets a click listener.
		headerLayout = findViewById(R.id.footer);
		introButton.setOnClickListener(introClickListener);
	}

	/**
	 * Pops one back stack entry, or finishes when the stack is empty. A null fragment manager does
	 * nothing.
	 */
	final void popFragmentOrFinish() {
		fragmentManager = getSupportFragmentManager();
		if (fragmentManager != null) {
			if (fragmentManager.getBackStackEntryCount() > 0) {
				fragmentManager.popBackStack();
			}
			else {
				finish();
			}
		}
	}

	private void handleScreenFlag () {
		// A missing or empty screen name finishes the activity at once.
		if (screenName == null || (screenName != null && screenName.isEmpty()))
			finish();
		else {
			switch (screenName) {
				case "show login game": 
					// The caller's listener is read from CallbackRegistry and cast to the type
					// this screen reports to. The NHAC service uses its own login fragment.
					VegaSdkManager.getInstance().loginGameListener = (OnVegaIDLoginGameListener) CallbackRegistry.getInstance().get("put callback interface");
					if(VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC){
						replaceFragment(new vn.com.mimenix.clipvn.screen.register.NhacLoginFragment(), null);
					}else {
						replaceFragment(new LoginFragment(), null);
					}

					break;
				case "show account information":						
					// The account screen needs two callbacks: the info listener and a separate
					// payment listener under another key. Test mode shows AccountHeaderController
					// instead.
					VegaSdkManager.getInstance().showAccountInfoListener = (OnVegaIDShowAccountInfoListener) CallbackRegistry.getInstance().get("put callback interface");
					VegaSdkManager.getInstance().paymentListener = (OnVegaIdPaymentListener) CallbackRegistry.getInstance().get("passing callback payment");
					if (VegaSdkManager.getInstance().isTestMode) {
						replaceFragment(new AccountHeaderController(), null);
					}
					else {
						replaceFragment(new VegaIDFragmentAccountController(), null);
					}
					break;
				case "show login":
					VegaSdkManager.getInstance().loginListener = (OnVegaIdLoginListener) CallbackRegistry.getInstance().get("put callback interface");
					if(VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC){
						replaceFragment(new vn.com.mimenix.clipvn.screen.register.NhacLoginFragment(), null);
					}else {
						replaceFragment(new LoginFragment(), null);
					}
					break;		
				case "show update nickname"	:
					Bundle bundle = new Bundle();
					// Tells NicknameUpdateFragment the flow came from auto login.
					bundle.putString ("type login", "auto login");
					replaceFragment(new NicknameUpdateFragment(), bundle);
					break;
				case "verify":
					// Without a logged-in account, no screen is shown and the activity stays open.
					if (VegaSdkManager.getInstance().account != null) {
						VegaSdkManager.getInstance().verifyListener = (OnVegaIdVerifyListener) CallbackRegistry.getInstance().get("put callback interface");
						replaceFragment(new UpdateEmailOrPhoneFragment(), null);
					}
					break;
				case "show register screen"	:
					VegaSdkManager.getInstance().loginListener = (OnVegaIdLoginListener) CallbackRegistry.getInstance().get("put callback interface");
					// Here the NHAC test is inverted: every service except NHAC gets the default
					// RegisterFragment.
					if(VegaSdkManager.getInstance().ottService != ServiceOTT.NHAC) {
						replaceFragment(new RegisterFragment(), null);
					}else {
						replaceFragment(new vn.com.mimenix.clipvn.screen.register.RegisterFragment(), null);
					}
					break;		
				case "Action logout by Intent"	:
					// Logout by intent clears the account and the stored token before telling the
					// listener, then finishes without showing a screen.
					VegaSdkManager.getInstance().account = null;
					PrefsStore.clearAccessToken(VegaIDActivityHome.this);
					((OnLogoutListener) CallbackRegistry.getInstance().get("put callback interface")).onResult(getString(R.string.logout_success));
                    finish();
					break;
				case "get account information":
					// The profile request needs a server timestamp, so it is sent from the
					// timestamp callback. It is built for VegaSdkManager's activity, and this
					// activity stays open.
					AppUrlHelper.requestTimestamp(this, new OnTimeListener() {
						@Override
						public void onResult(String data) {
							ProfileRequest task = new ProfileRequest(VegaSdkManager.getInstance().activity, null);
							task.setRequestTime(data);
							task.requestProfile();
						}
					});
					
					break;
				case "show history":										
					VegaSdkManager.getInstance().showAccountInfoListener = (OnVegaIDShowAccountInfoListener) CallbackRegistry.getInstance().get("put callback interface");
					VegaSdkManager.getInstance().paymentListener = (OnVegaIdPaymentListener) CallbackRegistry.getInstance().get("passing callback payment");
					if (VegaSdkManager.getInstance().isTestMode) {
						replaceFragment(new AccountHeaderController(), null);
					}
					else {
						replaceFragment(new VegaIDFragmentAccountController(), null);
					}
					break;
				case "gaba show history":
						replaceFragment(new GabaRechargeHistoryFragment(), null);
					break;
				// An unknown screen name shows nothing and leaves the activity open.
				default:
					break;
			}
		}

	}

	private View.OnClickListener introClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			v.setSelected(true);
			if (!firstLaunch) {
				replaceFragment(IntroFragment.newInstance(), null);
			}
			else {
				replaceFragmentShowLeft(IntroFragment.newInstance(), null);
			}
			firstLaunch = false;
		}
	};

	private View.OnClickListener rulesClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The button is marked selected and then acts as back.
			v.setSelected(true);
            onBackPressed();
		}
	};

	/**
	 * Raw Y of the last move over the account screen. Only ACTION_MOVE updates it, so it carries
	 * over from one gesture to the next.
	 */
	private float lastTouchY = 0;

	@Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Touch forwarding and footer scrolling apply only while the account controller is in the
        // container.
        boolean canHideFooter = fragment instanceof VegaIDFragmentAccountController;
        if (canHideFooter) {
            // Every event is forwarded to the controller's touch listener. Any exception, such as
            // one from an unset listener, is logged and the event is still dispatched.
            try {
                ((VegaIDFragmentAccountController) fragment).touchListener.onTouch(event);
            } catch (Exception ex) {
                Log.e("ex", ex.toString());
            }

        }
        // Hides the keyboard when a touch lands outside every registered view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Focus is cleared and the keyboard hidden only when a focused view exists and no
            // registered view contains the point. An empty list skips the check.
            if (!touchViews.isEmpty()) {
                int i;
                for (i = 0; i < touchViews.size(); i++) {
                    if (isTouchInside(touchViews.get(i), (int) event.getRawX(), (int) event.getRawY()))
                        break;
                }
                if (i == touchViews.size() && v != null) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE && canHideFooter) {

            if (event.getRawY() > lastTouchY) {
                // A downward drag is reported only when the previous point was above Y 100 and the
                // jump exceeds 40 pixels. For example, 80 to 130 gives 50 and calls
                // onScroll(true).
                if (lastTouchY < 100 && event.getRawY() - lastTouchY > 40) {
                    Log.e("EVENT MOTION", "oldy : " + lastTouchY + " - event.getRawY() : " + event.getRawY());

                    if (isScrollCallbackEnabled()) {
                        VegaSdkManager.getInstance().tabScrollListener.onScroll(true);
                    }
                }
            } else if (lastTouchY - event.getRawY() > 40) {
                // An upward drag of more than 40 pixels anywhere calls onScroll(false), for
                // example 500 to 450. Smaller moves report nothing but still update lastTouchY.
                Log.e("EVENT MOTION", "oldy : " + lastTouchY + " - event.getRawY() : " + event.getRawY());

                if (isScrollCallbackEnabled()) {
                    VegaSdkManager.getInstance().tabScrollListener.onScroll(false);
                }
            }
            lastTouchY = event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected Intent getHomeIntent() {
        // The home intent restarts this same activity.
        return new Intent(this, VegaIDActivityHome.class);
    }

    @Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results and results without data go only to the base class, not to the
		// fragment or the helper.
		if (resultCode != Activity.RESULT_CANCELED && data != null) {

            Fragment f = (Fragment) getSupportFragmentManager().findFragmentById(R.id.container);

            // The container's fragment receives the result when it is the account controller or
            // any BaseFragment.
            if (f instanceof VegaIDFragmentAccountController)
			{
				f.onActivityResult(requestCode, resultCode, data);
			}
				if(f instanceof BaseFragment){
					f.onActivityResult(requestCode, resultCode, data);
				}
            try {
                // A NullPointerException, as when the helper was never created, builds a new
                // helper, which then handles the result again.
                activityResultHelper.onActivityResult(requestCode, resultCode, data);
            } catch (NullPointerException npe) {
                activityResultHelper = new ActivityResultHelper(this);
                activityResultHelper.onActivityResult(requestCode, resultCode, data);
            }
		}
		super.onActivityResult(requestCode,resultCode,data);
	}

	@Override
	public void onBackPressed() {
		// After the inherited back handling, one more entry is popped if any remain. Otherwise
		// dismiss and finish are posted to run after this press is handled.
		super.onBackPressed();

		fragmentManager = getSupportFragmentManager();
		if (fragmentManager.getBackStackEntryCount() > 0) {
			fragmentManager.popBackStack();
		}
		else {
			new Handler().post(new Runnable() {

				@Override
				public void run() {
					dismiss();
					VegaIDActivityHome.this.finish();

				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		// For this code, each granted permission is only logged. Denied ones are ignored and
		// nothing else happens.
		case 10393: {
				for(int i=0; i < permissions.length ; i++ ){
					if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
						Log.e("open permission", permissions[i].toString());
					}
				}
			break;
		}
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A pending isLoading flag closes the activity on return and is reset so it fires once.
		// Here finish is called directly, not posted.
		if (VegaSdkManager.getInstance().isLoading) {
			VegaSdkManager.getInstance().isLoading = false;
			finish();
		}
	}

	public void clearTouchViews () {
		// Empties the list in place. With an empty list, outside touches no longer hide the
		// keyboard.
		if (touchViews.size() != 0) {
			touchViews.clear();
		}
	}

	public boolean isWalletEnabled() {
		// Wallet availability is the shared VIP flag.
		return VegaSdkManager.getInstance().isVipActive;
	}

	public int getScreenWidth () {

		// Pixel width of the default display captured in onCreate.
		return display.getWidth();
	}

	/**
	 * The listener is told first, while the session still exists. The server logout goes out with
	 * the timestamp, and the activity finishes without waiting for it.
	 */
	public void logout() {
		if (VegaSdkManager.getInstance().showAccountInfoListener != null) {
			// The listener receives the LOGOUT action with a success message and no account data.
			VegaSdkManager.getInstance().showAccountInfoListener.onChanged("Đăng xuất thành công", null, VegaIdSdkApi.AccountAction.LOGOUT);
		}
		VegaSdkManager.getInstance().resetSession();	
		AppUrlHelper.requestTimestamp(this, new HomeTaskListener(this));
		finish();
	}


	public void setTouchViews(ArrayList<View> viewList) {
		// Stores the caller's list itself, so the caller's later changes and clearTouchViews act
		// on the same list.
		touchViews = viewList;
	}

	private boolean isTouchInside(View v, int x, int y) {
        // Any exception while locating the view counts as a miss. Otherwise edges are inclusive;
        // for example, a view at (0, 300) sized 200 by 100 accepts y from 300 to 400.
        int left=0,right=0,top=0,bot=0;
        try {
            int[] location = new int[2] ;
            v.getLocationOnScreen(location);
             left = location[0];
             right = left + v.getWidth();
             top = location[1];
             bot = top + v.getHeight();

        }catch (Exception e){
            Log.e("exception",e.toString());
            return false;
        }

        if (x >=left && x <= right && y>=top && y<= bot)
			return true;
		return false;
	}

}
