/*
 * Hosts the SDK's payment screens. onCreate wires the back and close views, sets the title logo
 * for the platform and asks for the balance. Once the balance arrives, loadScreenFromIntent reads
 * the "flag" extra, copies intent data and registry callbacks into the shared VegaSdkManager, and
 * shows the matching payment fragment. Back navigation later uses the same flag to pick the screen
 * it restores. In onResume, the shared showLog and isLoading flags decide whether the start screen
 * loads again or the activity closes.
 */
package vn.com.mimenix.clipvn.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.ads.conversiontracking.AdWordsConversionReporter;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.CallbackRegistry;
import vn.com.mimenix.clipvn.object.OnBackPressNavigationButtonClick;
import vn.com.mimenix.clipvn.object.OnCloseListener;
import vn.com.mimenix.clipvn.object.OnVegaIdPaymentListener;
import vn.com.mimenix.clipvn.object.SDKProductObject;
import vn.com.mimenix.clipvn.object.SDKRecharseCoinObject;
import vn.com.mimenix.clipvn.screen.PaywayFragment;
import vn.com.mimenix.clipvn.screen.PaymentWayFragment;
import vn.com.mimenix.clipvn.screen.PayPackageFragment;
import vn.com.mimenix.clipvn.screen.GabaPaywayFragment;
import vn.com.mimenix.clipvn.screen.VxuPaywayFragment;

public class VegaIDActivityBilling extends NativeActivityBase {
	
	/**
	 * Set from the "flag" extra in loadScreenFromIntent and compared again on each back press to
	 * rebuild the start screen. It stays null while the intent has no extras.
	 */
	public String flag;
	private Intent intent;
	/**
	 * When true, which is the default, back presses restore the flag's start screen from the
	 * fragment back stack. When false, they only hide the keyboard and call backPressListener.
	 */
	private boolean useFragmentBack = true;
	private FragmentManager fragmentManager;
	public boolean finishOnBack = false;
	/**
	 * Views whose screen bounds count as inside for a touch. A touch outside all of them clears
	 * focus and hides the keyboard.
	 */
	private ArrayList<View> touchViews;
    /**
     * Called instead of fragment navigation when useFragmentBack is false.
     */
    OnBackPressNavigationButtonClick backPressListener;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		touchViews = new ArrayList<View>();
		super.onCreate(savedInstanceState);
		// If the base onCreate already called finish, none of the view setup below runs.
		if (isFinishing())
			return;
		// Any exception from the conversion report is only printed, so the screen still sets up.
		try {

			AdWordsConversionReporter.reportWithConversionId(
					getApplicationContext(),
					getString(R.string.conversion_id_payment),
					getString(R.string.conversion_name_payment),
					getClass().getSimpleName(),
					true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		intent = getIntent();
        // Falls back to the placeholder views in this layout when the base class left these fields
        // null.
        if (backNavigationView == null) {
            backNavigationView = findViewById(R.id.back_navigation_fake);
        }
        backNavigationView.setOnClickListener(backClickListener);
        if (closeNavigationView == null) {
            closeNavigationView = findViewById(R.id.close_navigation_fake);
        }
		closeNavigationView.setOnClickListener(closeClickListener);
        if (musicCloseButton == null) {
            musicCloseButton = findViewById(R.id.btnCloseNhac);
        }
        musicCloseButton.setOnClickListener(closeClickListener);
		if (backNavigationView != null)
			backNavigationView.setVisibility(View.GONE);
        if (titleImage != null) {
            // The title logo follows the platform stored in VegaSdkManager. Any other platform
            // keeps whatever image the view already has.
            if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAID) {
                titleImage.setImageResource(R.drawable.vegaid);
            } else if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
                titleImage.setImageResource(R.drawable.logo_game);
            } else if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                titleImage.setImageResource(R.drawable.zenid);
            } else if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.GABAID) {
                titleImage.setImageResource(R.drawable.gaba);
            }
		}

		// A close signal from the SDK finishes this activity, and the error string is ignored.
		VegaIdSdkApi.setOnCloseListener(new OnCloseListener() {
			
			@Override
			public void onResult(String error) {
				finish();
			}
		});
		// The first screen loads once the balance is known (BillingBalanceListener), not again in
		// onResume because an earlier billing screen left showLog set.
		VegaSdkManager.getInstance().showLog = false;
		VegaIdSdkApi.getBalance(new BillingBalanceListener(this));
	}

	/**
	 * Runs when the balance read in onCreate arrives, and from onResume while showLog is true. It
	 * clears showLog at the end, so the start screen is not loaded again on every resume.
	 */
	final void loadScreenFromIntent () {
		// Without extras, nothing is loaded and showLog keeps its current value.
		if (intent.getExtras() != null) {
			flag = intent.getExtras().getString("flag");
			// Package payment stores the package name and the SDKProductObject in the shared
			// manager before PayPackageFragment is shown.
			if (flag.equals("thanh toán gói cước")) {	
				VegaSdkManager.getInstance().vipPackageName = intent.getExtras().getString("package amount");
				VegaSdkManager.getInstance().productObject = (SDKProductObject) intent.getExtras().getSerializable("amount");
				replaceFragment(new PayPackageFragment(), null);	
			}
			else if (flag.equals("thanh toán gói cước game")) {
				// The callback is read from CallbackRegistry under the shared key. The recharge
				// object's getExtGame value is then stored as errorMessage before PaywayFragment
				// is shown.
				VegaSdkManager.getInstance().paymentListener = (OnVegaIdPaymentListener) CallbackRegistry.getInstance().get("put callback interface");
				VegaSdkManager.getInstance().rechargeCoinObject = (SDKRecharseCoinObject) intent.getExtras().getSerializable("amount");
				VegaSdkManager.getInstance().errorMessage = VegaSdkManager.getInstance().rechargeCoinObject.getExtGame();
                replaceFragment(new PaywayFragment(), null);
            } 
            else if (flag.equals("nạp vxu vào tài khoản vegaid")  ) {	
                
                // This is the only branch that adds the fragment instead of replacing it.
                addFragment(new VxuPaywayFragment(), null);

            }else if (flag.equals("thanh toán cho gaba")  ) {	
                
                VegaSdkManager.getInstance().paymentListener = (OnVegaIdPaymentListener) CallbackRegistry.getInstance().get("put callback interface");
                replaceFragment(new GabaPaywayFragment(), null);

            }else if (flag.equals("RECHARGE_ZEN")  ) {	
                
                // A flag value that matches no branch shows nothing, yet showLog is still cleared
                // below.
                replaceFragment(new PaymentWayFragment(), null);
                
            }			
			VegaSdkManager.getInstance().showLog = false;
		}
	}

    // Hides the keyboard when a touch lands outside every registered view.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When the base context or the event is null, the event is not dispatched and false is
        // returned.
        if(getBaseContext() !=null && event !=null){
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                // With no focused view there is nothing to unfocus, so the touch goes straight to
                // the base dispatch.
                if (v == null) {
                    return super.dispatchTouchEvent(event);
                }
                if (touchViews != null && touchViews.size() > 0) {
                    int i;
                    // The loop stops at the first registered view containing the raw screen point,
                    // so i reaches size only when no view did. An empty list skips this block, and
                    // the keyboard stays up.
                    for (i = 0; i < touchViews.size(); i++) {
                        if (isTouchInside(touchViews.get(i), (int) event.getRawX(), (int) event.getRawY()))
                            break;
                    }
                    if (i == touchViews.size()) {
                        v.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
            return super.dispatchTouchEvent(event);
        }
       return  false;
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is forwarded only when the container holds one of these four payment screens.
		// Any other fragment gets nothing.
		Fragment f = (Fragment) getSupportFragmentManager().findFragmentById(R.id.container);
		if (f instanceof PayPackageFragment) {
			f.onActivityResult(requestCode, resultCode, data);
		}
		if (f instanceof VxuPaywayFragment) {
			f.onActivityResult(requestCode, resultCode, data);
		}
		if (f instanceof PaywayFragment) {
			f.onActivityResult(requestCode, resultCode, data);
		}
        if (f instanceof PaymentWayFragment) {
            f.onActivityResult(requestCode, resultCode, data);
        }
	}

	@Override
	public void onBackPressed() {
		// The inherited back handling runs first, so the back stack count below is read after it.
		super.onBackPressed();
		if (!useFragmentBack) {
			hideKeyboard();
			if (backPressListener != null)
            	backPressListener.onClick();
		}
		else {
			fragmentManager = getSupportFragmentManager();
			if (fragmentManager.getBackStackEntryCount() > 0) {
				// With a single entry left, the action bar's up arrow is turned off.
				if (fragmentManager.getBackStackEntryCount() == 1) {
					getSupportActionBar().setDisplayHomeAsUpEnabled(false);
				}
				// The flag's start screen is put back without a new back stack entry. For example,
				// a "RECHARGE_ZEN" flag restores PaymentWayFragment.
				if (flag.equals("thanh toán gói cước")) {	
					replaceFragmentNoStack(new PayPackageFragment(), null);
				}
				else if (flag.equals("thanh toán gói cước game")) {
					replaceFragmentNoStack(new PaywayFragment(), null);
				}
				else if (flag.equals("nạp vxu vào tài khoản vegaid")) {
					replaceFragmentNoStack(new VxuPaywayFragment(), null);
				}
				else if (flag.equals("thanh toán cho gaba")) {
					replaceFragmentNoStack(new GabaPaywayFragment(), null);
				}
                else if (flag.equals("RECHARGE_ZEN")) {
                    replaceFragmentNoStack(new PaymentWayFragment(), null);
                }
			}
			else {
				// With an empty stack the finish is posted, so it runs after the current back
				// handling returns.
				new Handler().post(new Runnable() {
					
					@Override
					public void run() {
						VegaIDActivityBilling.this.finish();

					}
				});
			}
		}
	}


	public void clearTouchViews () {
		// Empties the list in place. With an empty list, outside touches no longer hide the
		// keyboard.
		if (touchViews.size() != 0) {
			touchViews.clear();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The progress indicator is dismissed before the activity leaves the foreground.
		dismissProgress();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		dismissProgress();
		Log.e("NOVA", "FLAG BILLING:" + VegaSdkManager.getInstance().isLoading);
		// isLoading set elsewhere in the SDK means this screen closes on return. The flag is reset
		// so it fires once, and the finish is posted to run after onResume completes.
		if (VegaSdkManager.getInstance().isLoading) {
			Log.e("NOVA", "CLOSE SDK BILLING");
			VegaSdkManager.getInstance().isLoading = false;
			new Handler().post(new Runnable() {
				
				@Override
				public void run() {
					VegaIDActivityBilling.this.finish();
				}
			});
		}

		Fragment f = (Fragment)getCurrentFragment();
		if (f != null) {
			Log.e("ACT BILLING", "Current Fragment ---> " + f.getClass().getName());
		}
		// Reloading depends only on showLog. When the intent has no extras, loadScreenFromIntent
		// never clears it, so this check repeats on every resume.
		if (VegaSdkManager.getInstance().showLog) {
			loadScreenFromIntent();
		}
	}


	/**
	 * Back handling for the on-screen back view. It follows onBackPressed but skips the inherited
	 * back step, also hides the back view when one entry remains, and calls dismiss instead of
	 * finish when the stack is empty.
	 */
	public void handleBackPressed()
	{
		if (!useFragmentBack) {
			hideKeyboard();
			backPressListener.onClick();
		}
		else {
			fragmentManager = getSupportFragmentManager();
			if (fragmentManager.getBackStackEntryCount() > 0) {
				if (fragmentManager.getBackStackEntryCount() == 1) {
					getSupportActionBar().setDisplayHomeAsUpEnabled(false);
					backNavigationView.setVisibility(View.GONE);
				}
				if (flag.equals("thanh toán gói cước")) {	
					replaceFragmentNoStack(new PayPackageFragment(), null);
				}
				else if (flag.equals("thanh toán gói cước game")) {
					replaceFragmentNoStack(new PaywayFragment(), null);
				}
				else if (flag.equals("nạp vxu vào tài khoản vegaid")) {
					replaceFragmentNoStack(new VxuPaywayFragment(), null);
				}
				else if (flag.equals("thanh toán cho gaba")) {
					replaceFragmentNoStack(new GabaPaywayFragment(), null);
				}
                else if (flag.equals("RECHARGE_ZEN")) {
                    replaceFragmentNoStack(new PaymentWayFragment(), null);
                }
			}
			else {
				new Handler().post(new Runnable() {
					
					@Override
					public void run() {
						dismiss();
					}
				});
			}
		}
	}
	
	public void setUseFragmentBack(boolean value) {
		useFragmentBack = value;
	}
	public void setBackPressListener(OnBackPressNavigationButtonClick listener) {
        backPressListener = listener;
    }

	/**
	 * The close view and the music close button both dismiss the SDK screen through this listener.
	 */
	private View.OnClickListener closeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();

		}
	};
	/**
	 * The on-screen back view goes through handleBackPressed, not the system back path.
	 */
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			handleBackPressed();
		}
	};
	
	/**
	 * Billing has no home screen, so null is returned.
	 */
	@Override
	protected Intent getHomeIntent() {
		return null;
	}
	
	public void setTouchViews(ArrayList<View> viewList) {
		// Stores the caller's list itself, so the caller's later changes and clearTouchViews act
		// on the same list.
		touchViews = viewList;
	}
	
	/**
	 * Hit test in screen pixels with inclusive edges. For example, a view at (100, 200) sized 50
	 * by 30 accepts x from 100 to 150 and y from 200 to 230.
	 */
	private boolean isTouchInside(View v, int x, int y) {
		int[] location = new int[2] ;
		v.getLocationOnScreen(location);
		int left = location[0], right = left + v.getWidth(), top = location[1], bot = top + v.getHeight();
		if (x >=left && x <= right && y>=top && y<= bot)
			return true;
		return false;
	}

}
