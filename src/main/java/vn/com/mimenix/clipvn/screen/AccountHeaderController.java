/*
 * Builds the account header screen. loadData looks up the header views, wires their click
 * listeners, puts a new UserDetailFragment into the content frame, then calls
 * updateArguments(null) to size the avatar views, bind the account and set up the recharge button.
 * The account and platform come from the shared VegaSdkManager singleton and are read again on
 * each use, including in onResume, which re-sets the display name. A new avatar goes through
 * openImagePicker and onActivityResult. A camera result hands over its returned bitmap, and a
 * gallery result is first decoded down with decodeSampledBitmap; both then request a timestamp
 * with a listener that carries the bitmap.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.base.CustomFrameLayout;
import vn.com.mimenix.clipvn.base.NativeCircularImage;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.BitmapHelper;
import vn.com.mimenix.clipvn.helper.Limits;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.AccountType;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class AccountHeaderController extends BaseFragment {
	public CustomFrameLayout headerContentView;
	private ImageView headerBackground;

	ProgressBar avatarProgress;
	private FrameLayout avatarFrame, contentFrame;
	private NativeCircularImage changeAvatarButton;
	private NativeCircularImage avatarImage;

	private TextView nameText, rechargeButton, logoutButton;
	private TextView updateMoreButton;
	ObjectCallback avatarLoadListener = new TotalPayCallback(this);

	@Override
	protected int getLayoutResId() {
		return R.layout.native_account_controller_header_foreign;
	}

	@Override
	protected void loadData() {
		// Setup is skipped when the fragment is not attached, because the steps below use the
		// activity, its fragment manager and the inflated rootView.
		if (!isAdded()) {
			return;
		}

		VegaSdkManager.getInstance().loginListener = null;

		if (activity != null) {
			activity.setBackVisibility(View.GONE);
		}

		avatarProgress = (ProgressBar) rootView.findViewById(R.id.progress_avatar);
		changeAvatarButton = (NativeCircularImage) rootView.findViewById(R.id.change_avatar);
		avatarFrame = (FrameLayout) rootView.findViewById(R.id.avatar_framelayout);
		headerBackground = (ImageView) rootView.findViewById(R.id.user_header_background_top);
		updateMoreButton = (TextView) rootView.findViewById(R.id.user_controller_update_more);
		logoutButton = (TextView) rootView.findViewById(R.id.user_controller_logout);
		nameText = (TextView) rootView.findViewById(R.id.user_controller_name);
		contentFrame = (FrameLayout) rootView.findViewById(R.id.content);
		rechargeButton = (TextView) rootView.findViewById(R.id.user_controller_recharge);
		avatarImage = (NativeCircularImage) rootView
				.findViewById(R.id.user_controller_avatar);
		headerContentView = (CustomFrameLayout) rootView
				.findViewById(R.id.user_header_content_view);

		avatarImage.setOnClickListener(avatarClickListener);
		updateMoreButton.setOnClickListener(updateMoreClickListener);

		AccountType type = VegaSdkManager.getInstance().platform;

		// Each call replaces whatever sits in the content frame with a new UserDetailFragment.
		// commitAllowingStateLoss does not throw if the activity has already saved its state, but
		// then the change may be lost on restore.
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		UserDetailFragment userDetail = new UserDetailFragment();
		ft.replace(R.id.content, userDetail);
		ft.commitAllowingStateLoss();

		// Must run after the views above are found, since updateArguments and its helpers use
		// avatarFrame, changeAvatarButton and rechargeButton without null checks; the Bundle
		// argument is ignored.
		updateArguments(null);

		rechargeButton.setOnClickListener(activityClickListener);
	}

	@Override
	public boolean updateArguments(Bundle args) {
		// Sizes are applied before binding, so the avatar image loads into its final frame.
		layoutAvatarViews();
		bindAccountInfo();

		// On ZENID only the label changes and visibility is left as it is; on other platforms
		// MiscUtils decides whether the button is visible or gone.
		if (VegaSdkManager.getInstance().platform == AccountType.ZENID) {
			rechargeButton.setText("Nạp Zen");
		} else {
			rechargeButton.setText("Nạp Vxu");
			boolean isShowRechargeWallet = MiscUtils.isRechargeWalletShown();

			if (isShowRechargeWallet) {
				rechargeButton.setVisibility(View.VISIBLE);
			} else {
				rechargeButton.setVisibility(View.GONE);
			}
		}

		return true;
	}

	/**
	 * Sizes come from integer division of the screen width. Example: width 1080 gives boundWidth
	 * 360 and avatarBoundWidth 90, so the avatar frame is 270x270 and the change button 90x90.
	 * Both use bottom margin 36 and left margin 45, which puts the button at the frame's
	 * bottom-left corner. The host activity must be a VegaIDActivityHome or the cast throws.
	 */
	private void layoutAvatarViews() {
		int activityWidth = ((VegaIDActivityHome) getActivity()).getScreenWidth();
		int boundWidth = activityWidth / 3;

		FrameLayout.LayoutParams layoutParams = null;

		int avatarBoundWidth = boundWidth / 4;

		layoutParams = new FrameLayout.LayoutParams(avatarBoundWidth * 3, avatarBoundWidth * 3);

		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.bottomMargin = boundWidth / 10;
		layoutParams.leftMargin = boundWidth / 8;

		avatarFrame.setLayoutParams(layoutParams);

		layoutParams = new FrameLayout.LayoutParams(avatarBoundWidth, avatarBoundWidth);
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.bottomMargin = boundWidth / 10;
		layoutParams.leftMargin = boundWidth / 8;

		changeAvatarButton.setLayoutParams(layoutParams);
		// Asks the whole root to lay out again so the new params take effect.
		rootView.requestLayout();
	}

	/**
	 * With no account, nothing is bound, including the logout listener at the end of this method.
	 */
	private void bindAccountInfo() {
		if (VegaSdkManager.getInstance().account == null)
			return;

		VegaIDAccountObject account = VegaSdkManager.getInstance().account;

		ImageLoader imageLoader = ImageLoader.getInstance();
		// Both of the shared loader's caches are cleared, for every image and not just the avatar.
		// The avatar below is therefore fetched again instead of being served from cache.
		imageLoader.clearMemoryCache();
		imageLoader.clearDiskCache();

		// An empty avatar URL starts no load, and the view keeps its current image.
		if (!account.mAvatar.isEmpty()) {
			ImageLoader.getInstance().displayImage(
					account.mAvatar, avatarImage,
					buildImageOptions(R.drawable.ic_personal_default),
					new ImageLoadProgressListener(this));
		}

		// Name order: a non-empty nickname, then a non-empty full name, then mName as it is, which
		// may itself be empty.
		if (account.mNickName != null) {
			if (account.mNickName.isEmpty()) {
				if (VegaSdkManager.getInstance().account != null
						&& VegaSdkManager.getInstance().account.mFullName != null
						&& !VegaSdkManager.getInstance().account.mFullName.isEmpty()) {
					setDisplayName(VegaSdkManager.getInstance().account.mFullName);
				} else {
					setDisplayName(VegaSdkManager.getInstance().account.mName);
				}
			} else {
				nameText.setText(account.mNickName);
			}
		} else {
			if (VegaSdkManager.getInstance().account != null
					&& VegaSdkManager.getInstance().account.mFullName != null
					&& !VegaSdkManager.getInstance().account.mFullName.isEmpty()) {
				setDisplayName(VegaSdkManager.getInstance().account.mFullName);
			} else {
				setDisplayName(VegaSdkManager.getInstance().account.mName);
			}
		}

		// A new logout listener is attached on every bind.
		logoutButton.setOnClickListener(new HeaderLogoutClickListener(this));
	}

	/**
	 * The sample size only depends on the app's memory class in MB. For 32 it is 64/32 = 2; for 48
	 * it is 64/48 = 1, then raised to 2; for 16 it is 4. At 64 or above it is left at its default.
	 * Images get rounded corners (radius 200), the default drawable while loading or for an empty
	 * URI, memory caching, and RGB_565, which is 2 bytes per pixel.
	 */
	private DisplayImageOptions buildImageOptions(int defaultResourceId) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		if (ApplicationBase.memoryClassMb < 64) {
			opts.inSampleSize = 64 / ApplicationBase.memoryClassMb;
		}

		if (ApplicationBase.memoryClassMb < 64 && opts.inSampleSize < 2) {
			opts.inSampleSize = 2;
		}

		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.displayer(new RoundedBitmapDisplayer(200));
		builder.showImageOnLoading(defaultResourceId);
		builder.showImageForEmptyUri(defaultResourceId);
		builder.decodingOptions(opts);
		builder.imageScaleType(ImageScaleType.NONE);
		builder.cacheInMemory(true);
		builder.bitmapConfig(Bitmap.Config.RGB_565);

		return builder.build();
	}

	/**
	 * These listeners are created when the fragment is constructed and each holds this fragment;
	 * loadData attaches them to the recharge, update-more and avatar views.
	 */
	private View.OnClickListener activityClickListener = new RechargeClickListener(
			this);

	private View.OnClickListener updateMoreClickListener = new AddCardClickListener(
			this);

	private View.OnClickListener avatarClickListener = new ShowProfileClickListener(
			this);

	@Override
	protected String getScreenName() {
		return getString(R.string.account_controler);
	}

	private void setDisplayName(String name) {
		if (nameText != null) {
			nameText.setText(name);
		}
	}

	/**
	 * Reads the whole stream into memory first, because the bytes are decoded twice: once for
	 * bounds, once for pixels. Returns null when an Exception is caught or the bytes do not
	 * decode. An OutOfMemoryError is not an Exception, so it reaches the caller. The stream is not
	 * closed here.
	 */
	public Bitmap decodeSampledBitmap(InputStream in, int reqWidth, int reqHeight) {
		Bitmap bmp = null;
		byte[] byteArr = new byte[0];
		byte[] buffer = new byte[1024];
		int len;
		int count = 0;
		try {
			while ((len = in.read(buffer)) > -1) {
				// A read of 0 bytes adds nothing and the loop keeps reading until -1.
				if (len != 0) {
					// Enlarge the size.
					if (count + len > byteArr.length) {
						byte[] newbuf = new byte[(count + len) * 2];
						System.arraycopy(byteArr, 0, newbuf, 0, count);
						byteArr = newbuf;
					}
					System.arraycopy(buffer, 0, byteArr, count, len);
					count += len;
				}
			}

			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels
			// are allocated.
			BitmapFactory.decodeByteArray(byteArr, 0, count, options);
			// Calculate inSampleSize
			options.inSampleSize = calculateInSampleSize(options, reqWidth,
					reqHeight);
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inJustDecodeBounds = false;
			// The second decode uses the computed sample size and ARGB_8888, which is 4 bytes per
			// pixel.
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bmp = BitmapFactory.decodeByteArray(byteArr, 0, count, options);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmp;
	}

	/**
	 * Takes the ratio of image to requested size on each axis, rounds each to the nearest integer,
	 * and uses the smaller one; an image no larger than the request on both axes gives 1. Example:
	 * height 1000 and width 800 against 200x200 give ratios 5 and 4, so the result is 4. Rounding
	 * can go up: 500/200 = 2.5 rounds to 3.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = Math.round((float) height
					/ (float) reqHeight);
			final int halfWidth = Math.round((float) width / (float) reqWidth);
			// Choose the smallest ratio as inSampleSize value.
			inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
		}
		return inSampleSize;
	}

	/**
	 * Offers camera, gallery and cancel as the three dialog buttons. Each button's listener
	 * receives this fragment.
	 */
	final void openImagePicker() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(getString(R.string.camera_or_gallery));
		builder.setNegativeButton(getString(R.string.camera), new CameraCaptureClickListener(this));
		builder.setNeutralButton(getString(R.string.gallery), new GalleryClickListener(this)
		);
		builder.setPositiveButton(getString(R.string.cancel_dialog_label),new ImagePickerCancelClickListener(this)
		);

		AlertDialog dialog = builder.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For this request code the result's extras must hold a Bitmap under "data". It is passed
		// to the timestamp listener while a cancelable loading message is shown.
		if (requestCode == Limits.firstLimit) {
			if (resultCode == getActivity().RESULT_OK) {
				if (data != null) {
					Bitmap bm = null;
					bm = (Bitmap) data.getExtras().get("data");
					activity.showCancelableMessage(getString(R.string.loading_please), new CameraLoadingCancelListener(this));
					AppUrlHelper.requestTimestamp(activity, new SendImageResultListener(this, bm));
				}
			}
		}
		// Checked separately from the first code, not as an else branch.
		if (requestCode == Limits.secondLimit) {
			if (resultCode == getActivity().RESULT_OK) {
				if (data != null) {
					Uri selectedImage = data.getData();
					activity.showCancelableMessage(getString(R.string.loading_please), new DialogCancelListener(this));
					InputStream in = null;
					try {
						in = activity.getContentResolver().openInputStream(
										selectedImage);
						// The picked image is decoded toward roughly 200x200. It is then processed
						// together with its URI string before the timestamp request.
						Bitmap bitmap = decodeSampledBitmap(in, 200, 200);
						final String tempPath = selectedImage.toString();
						Bitmap bmp = BitmapHelper.processBitmap(tempPath, bitmap);
						AppUrlHelper.requestTimestamp(activity, new ShareResultListener(this, bmp));
					} catch (OutOfMemoryError e) {
						activity.showToast(getString(R.string.error_up_avatar)); //show message error
						Log.e("error avatar", e.toString());
						activity.dismissProgress();
					} catch (FileNotFoundException e) {
						Log.e("error find file", e.toString());
						activity.dismissProgress();
					} finally {
						// The stream is closed here on every path, since decodeSampledBitmap
						// leaves it open.
						if (in != null) {
							try {
								in.close();
							} catch (IOException e) {
								Log.e("error close file", e.toString());
							}
						}
					}
				}
			}
		}

		// The superclass sees every result after this handling, whatever the request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (activity != null) {
			// Back stays hidden on every resume as well as on load.
			activity.setBackVisibility(View.GONE);
		}

		// Overrides the name set by bindAccountInfo: ZENID prefers nickname, other platforms skip
		// it. The last fallbacks are skipped when no account is set.
		if (VegaSdkManager.getInstance().platform == AccountType.ZENID) {
			if (VegaSdkManager.getInstance().account != null && VegaSdkManager.getInstance().account.mNickName != null
					&& !VegaSdkManager.getInstance().account.mNickName.isEmpty()) {
				setDisplayName(VegaSdkManager.getInstance().account.mNickName);
			} else if (VegaSdkManager.getInstance().account != null
					&& VegaSdkManager.getInstance().account.mFullName != null
					&& !VegaSdkManager.getInstance().account.mFullName.isEmpty()) {
				setDisplayName(VegaSdkManager.getInstance().account.mFullName);
			} else if (VegaSdkManager.getInstance().account != null) {
				setDisplayName(VegaSdkManager.getInstance().account.mName);
			}
		} else {
			if (VegaSdkManager.getInstance().account != null && VegaSdkManager.getInstance().account.mFullName != null
					&& !VegaSdkManager.getInstance().account.mFullName.isEmpty()) {
				setDisplayName(VegaSdkManager.getInstance().account.mFullName);
			} else if (VegaSdkManager.getInstance().account != null) {
				setDisplayName(VegaSdkManager.getInstance().account.mName);
			}
		}

		// Only these two platforms refresh through a timestamp request and reset the label to Vxu;
		// ZENID keeps the label set in updateArguments.
		if (VegaSdkManager.getInstance().platform == AccountType.VEGAID || VegaSdkManager.getInstance().platform == AccountType.VEGAGAME) {
			AppUrlHelper.requestTimestamp(activity, new PayTimeResultListener(this));
			rechargeButton.setText("Nạp Vxu");
		}

	}
}
