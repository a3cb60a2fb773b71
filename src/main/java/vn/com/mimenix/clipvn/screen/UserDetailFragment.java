/*
 * Shows the account-management page: masked phone and email, password, protection state, and
 * Facebook and Google link rows. Rows are hidden in limited mode and disabled for device-generated
 * accounts. loadData binds the views, sets up the Facebook LoginButton, fills in the account data
 * and requests a server timestamp. Facebook results reach the application's shared callback
 * manager through onActivityResult, while Google sign-in runs through a helper stored on the host
 * activity. Facebook is logged out on every start and resume.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;

import java.util.ArrayList;
import java.util.Arrays;

import vn.com.mimenix.clipvn.ApplicationBaseVegaID;
import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.base.ObservableScrollView;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.object.ScrollViewListener;
import vn.com.mimenix.clipvn.object.SocialObject;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class UserDetailFragment extends BaseFragment implements
		ScrollViewListener {
	private TextView passwordText;
	private TextView phoneText;
	private TextView emailText;
	TextView facebookText;
	TextView gmailText;
	private TextView protectedText;
	private ImageView passwordIcon;
	private ImageView phoneIcon;
	private ImageView emailIcon;
	private ImageView protectedIcon;
	ImageView facebookIcon;
	ImageView gmailIcon;
	SocialObject socialObject;
	LoginButton facebookLoginButton;
	String socialName;
	String socialId;
	String socialToken;
	// Ids of the linked Facebook and Google accounts (SocialConnectCallback), sent to unlink them.
	String facebookId;
	String googleId;

	boolean facebookLinked = false;
	boolean googleLinked = false;

	/**
	 * Both lists are recreated empty on every loadData, so anything they held is dropped when the
	 * page reloads.
	 */
	ArrayList<SocialObject> facebookAccounts;
	ArrayList<SocialObject> googleAccounts;

	ObjectCallback facebookCallback = new SocialConnectCallback(
			this);

	private RelativeLayout guardRelative;
	private RelativeLayout convertRelative;
	private TextView convertText;
	private TextView connectTitleText;
	private RelativeLayout passwordRelative;
	RelativeLayout googleRelative;
	RelativeLayout facebookRelative;
	private FrameLayout facebookFrame;
	private RelativeLayout mailRelative;
	private RelativeLayout phoneRelative;

	View.OnClickListener passwordClickListener = new ForwardClickListener(
			this);

	View.OnClickListener phoneClickListener = new FlagResetClickListener(
			this);

	ObjectCallback googleCallback = new AccountLinkCallback(this);

	/**
	 * Passed to updateProtectedIcon in bindAccountInfo; false selects the default icon.
	 */
	private boolean protectedState = false;

	private View.OnClickListener convertClickListener = new OpenRegisterScreenClickListener(
			this);

	private View.OnClickListener passwordNextListener = new OpenChangePasswordClickListener(
			this);

	private View.OnClickListener phoneClickListenerAlt = new EmailPhoneUpdateClick(
			this);

	private View.OnClickListener facebookClickListener = new EmailSendClick(
			this);

	private View.OnClickListener emailClickListener = new EmailUpdateClickListener(
			this);

	private View.OnClickListener protectedClickListener = new DevelopingClick(
			this);

	View.OnClickListener facebookCancelListener = new ShowDialogClick(
			this);

	View.OnClickListener googleCancelListener = new RetryClickListener(
			this);

	/**
	 * Every result, whatever its request code, goes to the shared callback manager, which
	 * dispatches Facebook login results to the callback registered in setupLoginButton.
	 */
	@Override
	public void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		ApplicationBaseVegaID.callbackManager.onActivityResult(requestCode,
				responseCode, intent);
	}

	/**
	 * Logs out of Facebook first, so a tap on the button starts a new login instead of reusing the
	 * current session. It then sets the button up again; this relies on loadData having already
	 * bound facebookLoginButton.
	 */
	@Override
	public void onResume() {
		super.onResume();
		LoginManager.getInstance().logOut();
		setupLoginButton();
	}

	@Override
	public void onStart() {
		super.onStart();
		LoginManager.getInstance().logOut();
	}

	/**
	 * The helper is created once per activity and reused; each call registers a new
	 * GoogleLinkCallback on it. The host must be a VegaIDActivityHome.
	 */
	final void setupFacebookCallback() {
		if (((VegaIDActivityHome) getActivity()).activityResultHelper == null) {
			((VegaIDActivityHome) getActivity()).activityResultHelper = new social.google.login.helper.GoogleSignInHelper(
					this.activity);
		}
		((VegaIDActivityHome) getActivity()).activityResultHelper
				.signIn(new GoogleLinkCallback(this));
	}

	/**
	 * Phone is shown only when longer than 7 characters: an 8-character number gets the fixed icon
	 * and masked text, while a 7-character or null one leaves the text and icon untouched. Email
	 * needs at least one character.
	 */
	private void bindAccountInfo() {
		VegaIDAccountObject accountObject = VegaSdkManager.getInstance().account;
		if (accountObject == null) {
			return;
		}
		if ((accountObject.mMobile != null)
				&& (accountObject.mMobile.length() > 7)) {
			setFixedIcon(phoneIcon);
			String maskedPhoneNumber = MiscUtils.maskAllButLast(
					accountObject.mMobile, 3);
			phoneText.setText(maskedPhoneNumber);
		}
		String maskedEmail = null;
		if ((accountObject.mEmail != null) && (accountObject.mEmail.length() > 0)) {
			setFixedIcon(emailIcon);
			maskedEmail = MiscUtils.maskEmail(accountObject.mEmail);
			emailText.setText(maskedEmail);
		}
		
		// Click listeners are attached whether or not a phone or email exists. The enabled flags
		// set afterwards in loadData decide whether taps on these views reach them.
		emailIcon.setOnClickListener(emailClickListener);
		mailRelative.setOnClickListener(emailClickListener);
		updateProtectedIcon(protectedState);
		phoneIcon.setOnClickListener(phoneClickListenerAlt);
		passwordIcon.setOnClickListener(passwordNextListener);
		protectedIcon.setOnClickListener(protectedClickListener);
		phoneRelative.setOnClickListener(phoneClickListenerAlt);
		guardRelative.setOnClickListener(protectedClickListener);
	}

	private DialogInterface.OnClickListener createFacebookCancelDialog() {
		return new ConfirmDialogListener(this);
	}

	private DialogInterface.OnClickListener createGoogleCancelDialog() {
		return new RetryPaymentDialogListener(this);
	}

	final void showCancelFacebookDialog() {
		// The cancel label is paired with a null listener and the accept label with the handler
		// from createFacebookCancelDialog.
		this.activity.showTwoButtonDialog(
				getString(R.string.cancel_facebook_message),
				getString(R.string.cancel_cancel_connect), null,
				getString(R.string.accept_cancel_connect),
				createFacebookCancelDialog());
	}

	final void showCancelGoogleDialog() {
		// Same layout as the Facebook dialog, with createGoogleCancelDialog handling the accept
		// button.
		this.activity.showTwoButtonDialog(
				getString(R.string.cancel_google_message),
				getString(R.string.cancel_cancel_connect), null,
				getString(R.string.accept_cancel_connect),
				createGoogleCancelDialog());
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.native_fragment_user_detail;
	}

	/**
	 * Returns without binding anything when the fragment is not added. Otherwise every view is
	 * bound before setupLoginButton and bindAccountInfo run, since both use them.
	 */
	@Override
	protected void loadData() {
		if (!isAdded()) {
			return;
		}
		this.convertText = ((TextView) this.rootView
				.findViewById(R.id.user_detail_convert));
		this.convertRelative = ((RelativeLayout) this.rootView
				.findViewById(R.id.relative_convert));
		this.passwordRelative = ((RelativeLayout) this.rootView
				.findViewById(R.id.relative_pass));
		this.phoneRelative = ((RelativeLayout) this.rootView
				.findViewById(R.id.relative_phone));
		this.mailRelative = ((RelativeLayout) this.rootView
				.findViewById(R.id.relative_mail));
		this.guardRelative = ((RelativeLayout) this.rootView
				.findViewById(R.id.relative_guard));
		this.connectTitleText = ((TextView) this.rootView
				.findViewById(R.id.title_connect_account));
		this.facebookFrame = ((FrameLayout) this.rootView
				.findViewById(R.id.frame_facebook));
		this.facebookRelative = ((RelativeLayout) this.rootView
				.findViewById(R.id.relative_facebook));
		this.googleRelative = ((RelativeLayout) this.rootView
				.findViewById(R.id.relative_google));
		this.facebookLoginButton = ((LoginButton) this.rootView
				.findViewById(R.id.btn_loginFacebook));
		// Limited mode hides the phone, mail, guard and both social rows, the connect title and
		// the login button. The Facebook frame keeps its layout visibility.
		if (VegaSdkManager.getInstance().limitedMode) {
			this.phoneRelative.setVisibility(View.GONE);
			this.mailRelative.setVisibility(View.GONE);
			this.guardRelative.setVisibility(View.GONE);
			this.facebookRelative.setVisibility(View.GONE);
			this.googleRelative.setVisibility(View.GONE);
			this.connectTitleText.setVisibility(View.GONE);
			this.facebookLoginButton.setVisibility(View.GONE);
		} else {
			this.phoneRelative.setVisibility(View.VISIBLE);
			this.mailRelative.setVisibility(View.VISIBLE);
			this.guardRelative.setVisibility(View.VISIBLE);
			this.facebookRelative.setVisibility(View.VISIBLE);
			this.googleRelative.setVisibility(View.VISIBLE);
			this.connectTitleText.setVisibility(View.VISIBLE);
			this.facebookLoginButton.setVisibility(View.VISIBLE);
			this.connectTitleText.setVisibility(View.VISIBLE);
			this.facebookFrame.setVisibility(View.VISIBLE);
			this.googleRelative.setVisibility(View.VISIBLE);
		}
		this.passwordText = ((TextView) this.rootView
				.findViewById(R.id.user_detail_password));
		this.phoneText = ((TextView) this.rootView
				.findViewById(R.id.user_detail_phone));
		this.emailText = ((TextView) this.rootView
				.findViewById(R.id.user_detail_email));
		this.facebookText = ((TextView) this.rootView
				.findViewById(R.id.user_detail_facebook));
		this.gmailText = ((TextView) this.rootView
				.findViewById(R.id.user_detail_gmail));
		this.protectedText = ((TextView) this.rootView
				.findViewById(R.id.user_detail_protected));
		this.passwordIcon = ((ImageView) this.rootView
				.findViewById(R.id.user_detail_password_img));
		this.phoneIcon = ((ImageView) this.rootView
				.findViewById(R.id.user_detail_phone_img));
		this.emailIcon = ((ImageView) this.rootView
				.findViewById(R.id.user_detail_email_img));
		this.protectedIcon = ((ImageView) this.rootView
				.findViewById(R.id.user_detail_protected_img));
		this.facebookIcon = ((ImageView) this.rootView
				.findViewById(R.id.user_detail_facebook_img));
		this.gmailIcon = ((ImageView) this.rootView
				.findViewById(R.id.user_detail_gmail_img));

		setupLoginButton();

		this.facebookAccounts = new ArrayList<SocialObject>();
		this.googleAccounts = new ArrayList<SocialObject>();
		bindAccountInfo();
		// device-generated accounts must be converted before they can be edited
		if ((VegaSdkManager.getInstance().account != null)
				&& (VegaSdkManager.getInstance().account.mName != null)
				&& (VegaSdkManager.getInstance().account.mName
						.contains("_device"))) {
			// The name only has to contain "_device" somewhere; "abc_device1" counts. The convert
			// text then gets its listener, and every other row and icon is disabled.
			this.convertRelative.setVisibility(View.VISIBLE);
			this.convertText.setOnClickListener(this.convertClickListener);
			this.passwordRelative.setEnabled(false);
			this.facebookRelative.setEnabled(false);
			this.phoneRelative.setEnabled(false);
			this.mailRelative.setEnabled(false);
			this.guardRelative.setEnabled(false);
			this.googleRelative.setEnabled(false);
			this.passwordIcon.setEnabled(false);
			this.phoneIcon.setEnabled(false);
			this.emailIcon.setEnabled(false);
			this.protectedIcon.setEnabled(false);
			this.facebookIcon.setEnabled(false);
			this.gmailIcon.setEnabled(false);
		} else {
			this.convertRelative.setVisibility(View.GONE);
			this.passwordRelative
					.setOnClickListener(this.passwordNextListener);
			this.passwordRelative.setEnabled(true);
			this.facebookRelative.setEnabled(true);
			this.phoneRelative.setEnabled(true);
			this.mailRelative.setEnabled(true);
			this.guardRelative.setEnabled(true);
			this.googleRelative.setEnabled(true);
			this.passwordIcon.setEnabled(true);
			this.phoneIcon.setEnabled(true);
			this.emailIcon.setEnabled(true);
			this.protectedIcon.setEnabled(true);
			this.facebookIcon.setEnabled(true);
			this.gmailIcon.setEnabled(true);
		}
		// Runs on every load, whichever branch was taken above; ConfirmResultListener receives the
		// result.
		AppUrlHelper.requestTimestamp(this.activity,
				new ConfirmResultListener(this));
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView,
			int x, int y, int oldX, int oldY) {
	}

	@Override
	protected String getScreenName() {
		return getString(R.string.account_controler);
	}

	/**
	 * Called from loadData and from every onResume; needs facebookLoginButton to be bound already.
	 */
	public void setupLoginButton() {
		// Login is started from the parent fragment, so the result arrives at that fragment's
		// onActivityResult; on the foreign header, which adds this page to the activity, from
		// this page itself.
		this.facebookLoginButton.setFragment(getParentFragment() != null ? getParentFragment() : this);
		this.facebookLoginButton.setReadPermissions(Arrays.asList(new String[] {
				"public_profile", "email", "user_friends" }));
		this.facebookLoginButton.registerCallback(
				ApplicationBaseVegaID.callbackManager,
				new FacebookLoginCallback(this));
	}

	// lets other classes in the package obtain the private login callback
	static ObjectCallback newLoginCallback(UserDetailFragment fragment,
			boolean jsonCallback) {
		return fragment.createLoginCallback(jsonCallback);
	}

	/**
	 * true selects the active icon; false selects the default one.
	 */
	private void updateProtectedIcon(boolean enabled) {
		if (enabled) {
			protectedIcon
					.setImageResource(R.drawable.ic_protected_state_active);
		} else {
			protectedIcon
					.setImageResource(R.drawable.ic_protected_state_default);
		}
	}
	
	private ObjectCallback createLoginCallback(
			final boolean jsonCallback) {
		return new VerifyCallback(this);
	}
	
	/**
	 * Gives the phone or email row the fixed icon once that value is present.
	 */
	private void setFixedIcon(ImageView imageView) {
		imageView.setImageResource(R.drawable.ic_user_detail_fix);
	}
}
