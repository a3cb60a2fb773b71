/*
 * Account screen that shows the user's avatar, name, balance, recharge and upgrade buttons, above
 * a tabbed ViewPager of account pages. loadData finds the views, binds the listeners and calls
 * updateArguments, which loads the account info, rebuilds the pager adapter, picks the starting
 * page and sets the balance and recharge views for the current platform. Replacing the avatar runs
 * through showAvatarDialog, then onActivityResult, either the system crop intent (request 2) or
 * the Crop library (REQUEST_CROP), and then a timestamp request whose listener receives the
 * bitmap. State is shared with the VegaSdkManager singleton (account, platform, balance,
 * isLoginDialogShown) and with the helper listener classes, which read the package-private fields.
 */
package vn.com.mimenix.clipvn.screen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.soundcloud.android.crop.Crop;
import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.adapter.MainPagerAdapter;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.base.NativeCircularImage;
import vn.com.mimenix.clipvn.customview.PagerSlidingTabStrip;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.OnScrollTabListener;
import vn.com.mimenix.clipvn.object.TouchListener;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ObjectCallback;

/**
 * The Class VegaIDFragmentAccountController.
 */
public class VegaIDFragmentAccountController extends BaseFragment {

    /**
     * The viewpager object
     */
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private MainPagerAdapter pagerAdapter;
    private ImageView headerBackgroundView;
    private TextView nameView, rechargeView;
    TextView coinView;
    private ImageView blurImage;

    /**
     * Avatar image view
     */
    private NativeCircularImage avatarView;
    private TextView updateMoreView;
    private TextView logoutView;
    private Intent pendingIntent = null;
    /**
     * Read by startImageCrop as the crop source, and its file is deleted after a request-2 result,
     * so it must be set before either runs.
     */
    Uri imageUri;
    private ImageView coinIcon;
    ProgressBar avatarProgress;

    ObjectCallback permissionCallback = new AccountInfoCallback(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, cancelled ones included, is first passed to the current page when that
        // page is a UserDetailFragment.
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof UserDetailFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // Results other than RESULT_OK stop here, except for Crop.REQUEST_CROP, so no other
        // request code below runs and super.onActivityResult is skipped. The page forwarding
        // above runs first, so a UserDetailFragment page also sees cancelled results.
        if (resultCode != activity.RESULT_OK && requestCode != Crop.REQUEST_CROP) {
            return;
        }
        switch (requestCode) {
        case 1:
            // From Android M on, read access to storage must be granted at runtime. The crop
            // starts only if it is already granted; otherwise permission is requested with code
            // 1003, and onRequestPermissionsResult does not start the crop itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasWRITE_EXTERNAL_STORAGE = getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                List<String> listPermissionsNeeded = new ArrayList<String>();

                if (hasWRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    startImageCrop();
                }

                if (!listPermissionsNeeded.isEmpty()) {
                    requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1003);
                }
            } else {
                startImageCrop();
            }
            break;
        case 2:
            // The system crop was started with return-data set to true, so the cropped bitmap
            // comes back in the extras under "data". The loading message and timestamp request run
            // only when extras exist.
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                activity.showCancelableMessage(getString(R.string.loading_please), new AccountCancelListener(this));
                AppUrlHelper.requestTimestamp(activity, new AvatarUploadListener(this, photo));
            }
            // The temporary file behind imageUri is deleted whether or not a bitmap came back.
            File f = new File(imageUri.getPath());
            if (f.exists()) {
                f.delete();
            }
            break;
        case 3:
            // For request 3 the picked image's uri is in the result data and goes straight to the
            // Crop library.
            Uri selectedImageUri = data.getData();
            startCropping(selectedImageUri);
            break;
        case 200:
            // Request 200 may come from the camera or from a picker, and getImageUriFromResult
            // decides which uri to crop.
            Uri photoSelectedUri = getImageUriFromResult(data);
            Log.e("IMage-URI-CAMERA", photoSelectedUri.toString());
            startCropping(photoSelectedUri);
            break;
        // This case also receives cancelled and error results, which handleCropResult sorts out.
        case Crop.REQUEST_CROP:
            handleCropResult(resultCode, data);
            break;
        default:
            break;
        }
        // Reached only for results that passed the filter above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adapter for the crop app chooser dialog. It inflates a crop_selector row only when no
     * recycled view is given, then fills in the icon and label from the option at that position.
     */
    public class CropOptionAdapter extends ArrayAdapter<CropOption> {
        private ArrayList<CropOption> options;
        private LayoutInflater inflater;

        public CropOptionAdapter(Context context, ArrayList<CropOption> options) {
            super(context, R.layout.crop_selector, options);
            this.options = options;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.crop_selector, null);
            }
            CropOption item = options.get(position);

            if (item != null) {
                ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageDrawable(item.icon);
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.label);
                return convertView;
            }
            return null;
        }
    }

    /**
     * One crop app offered in the chooser: its label and icon, plus a copy of the crop intent
     * aimed at that app's activity.
     */
    public class CropOption {
        public CharSequence label;
        public Drawable icon;
        public Intent intent;
    }

    /**
     * On click listener
     */
    private View.OnClickListener rechargeClickListener = new AccountRechargeClickListener(this);

    /**
     * On click listener
     */
    private View.OnClickListener updateMoreClickListener = new ServicePurchaseClickListener(this);

    /**
     * avatar image view click
     */
    private View.OnClickListener avatarClickListener = new AccountClickListener(this);

    /**
     * load account info
     */
    private void loadAccountInfo() {
        // Without a signed-in account nothing is loaded, and the logout listener below is not
        // bound either.
        if (VegaSdkManager.getInstance().account == null) {
            return;
        }
        VegaIDAccountObject profile = VegaSdkManager.getInstance().account;

        //reset image loader caches
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Clearing both caches makes the displayImage calls below fetch and decode the avatar
        // again instead of reusing a cached copy.
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
        if (profile == null) {
            return;
        }

        //check avatar
        if (!profile.mAvatar.isEmpty()) {
            // mAvatar must be non-null. An empty string skips loading, so both image views keep
            // whatever they showed before.
            ImageLoader.getInstance().displayImage(profile.mAvatar, avatarView, buildImageOptions(R.drawable.ic_personal_default), new AccountImageLoadListener(this));
            ImageLoader.getInstance().displayImage(profile.mAvatar, blurImage, buildImageOptions(R.drawable.ic_personal_default), new BlurImageLoadingListener(this));
        }
        // Name priority: a non-empty nickname is shown directly, otherwise the full name and then
        // mName. When the nickname is null and both other names are empty, nameView keeps its old
        // text.
        if (profile.mNickName != null) {
            if (profile.mNickName.isEmpty()) {
                if (VegaSdkManager.getInstance().account != null && VegaSdkManager.getInstance().account.mFullName != null && !VegaSdkManager.getInstance().account.mFullName.isEmpty()) {
                    showUserName(VegaSdkManager.getInstance().account.mFullName);
                } else {
                    showUserName(VegaSdkManager.getInstance().account.mName);
                }
            } else {
                nameView.setText(profile.mNickName);
            }
        } else {
            if (VegaSdkManager.getInstance().account != null && VegaSdkManager.getInstance().account.mFullName != null && !VegaSdkManager.getInstance().account.mFullName.isEmpty()) {
                showUserName(VegaSdkManager.getInstance().account.mFullName);
            } else if (VegaSdkManager.getInstance().account != null && VegaSdkManager.getInstance().account.mName != null && !VegaSdkManager.getInstance().account.mName.isEmpty()) {
                showUserName(VegaSdkManager.getInstance().account.mName);
            }
        }
        logoutView.setOnClickListener(new LogoutClickListener(this));
    }

    /**
     * show the dialog to pick a new avatar from the camera or the gallery
     */
    final void showAvatarDialog() {
        // A detached fragment has no context for the dialog, so it returns quietly.
        if (getActivity() == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        Dialog dialog = new Dialog(getActivity(), R.style.FullHeightDialog);
        dialog.setContentView(R.layout.request_get_image_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button cameraButton = (Button) dialog.findViewById(R.id.btnCamera);
        Button galleryButton = (Button) dialog.findViewById(R.id.btnGallery);
        ((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new AccountDismissClickListener(this, dialog));
        // Each button listener is given this dialog instance; gallery and camera lead to the
        // results handled in onActivityResult.
        galleryButton.setOnClickListener(new PickImageClickListener(this, dialog));
        cameraButton.setOnClickListener(new CameraChooserClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1003 is the code used in onActivityResult's request 1. Other codes go to the default
        // handling.
        if (requestCode == 1003) {
            for (int i = 0; i < permissions.length; i++) {
                // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED. A grant is
                // only logged, and a denial shows a toast asking for gallery access.
                if (grantResults[i] == 0) {
                    Log.e("open permission", permissions[i].toString());
                } else if (grantResults[i] == -1) {
                    Toast.makeText(getActivity(), "Chúng tôi cần bạn cấp quyền truy cập bộ sưu tập để thay đổi ảnh!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        if (activity == null) {
            return;
        }
        if (activity != null) {
            activity.setBackVisibility(View.GONE);
        }
        //refresh name
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            // On ZENID the balance and name refresh only once loadData has assigned coinView.
            if (coinView != null) {
                // balance must be a numeric string, because Double.parseDouble throws on null or
                // non-numeric text.
                coinView.setText(MiscUtils.formatDouble(Double.parseDouble(VegaSdkManager.getInstance().balance)) + " " + getString(R.string.currency));
                if (VegaSdkManager.getInstance().account != null && VegaSdkManager.getInstance().account.mNickName != null && !VegaSdkManager.getInstance().account.mNickName.isEmpty()) {
                    showUserName(VegaSdkManager.getInstance().account.mNickName);
                } else if (VegaSdkManager.getInstance().account != null && VegaSdkManager.getInstance().account.mFullName != null && !VegaSdkManager.getInstance().account.mFullName.isEmpty()) {
                    showUserName(VegaSdkManager.getInstance().account.mFullName);
                } else if (VegaSdkManager.getInstance().account != null && VegaSdkManager.getInstance().account.mName != null && !VegaSdkManager.getInstance().account.mName.isEmpty()) {
                    showUserName(VegaSdkManager.getInstance().account.mName);
                }
            }
        } else {
            // Outside ZENID the nickname is not used, and only the full name or mName can replace
            // the shown name.
            if (VegaSdkManager.getInstance().account != null && VegaSdkManager.getInstance().account.mFullName != null && !VegaSdkManager.getInstance().account.mFullName.isEmpty()) {
                showUserName(VegaSdkManager.getInstance().account.mFullName);
            } else if (VegaSdkManager.getInstance().account != null && VegaSdkManager.getInstance().account.mName != null && !VegaSdkManager.getInstance().account.mName.isEmpty()) {
                showUserName(VegaSdkManager.getInstance().account.mName);
            }
        }
        // On VEGAID and VEGAGAME the recharge label is reset to its fixed text on each resume.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAID || VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
            if (rechargeView != null) {
                rechargeView.setText("Nạp Vxu");
            }
        }
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public VegaIDFragmentAccountController() {
    }

    private void showUserName(String username) {
        // Null or empty names are ignored, so an earlier shown name stays in place rather than
        // being blanked.
        if (nameView != null && username != null && !username.isEmpty()) {
            nameView.setText(username);
        }
    }

    /**
     * Looks for apps that handle the system crop action for images. With none it shows an error,
     * with one it starts that app directly under request 2, and with several it lets the user
     * choose from a dialog.
     */
    private void startImageCrop() {
        final ArrayList<CropOption> cropOptions = new ArrayList<CropOption>();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, 0);
        int size = list.size();
        if (size == 0) {
            Toast.makeText(activity, getString(R.string.error_up_avatar), Toast.LENGTH_SHORT).show();
            return;
        } else {
            //resize image
            intent.setDataAndType(imageUri, "image/*");
            // Requests a 1:1 crop scaled to 200 x 200, returned as data. Request 2 in
            // onActivityResult reads that bitmap from the extras.
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", true);

            if (size == 1) {
                Intent i = new Intent(intent);
                ResolveInfo res = list.get(0);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                startActivityForResult(i, 2);
            } else {
                // Each option gets its own copy of the configured intent, aimed at one app's
                // activity, so picking a row launches exactly that app.
                for (ResolveInfo res : list) {
                    final CropOption co = new CropOption();
                    co.label = activity.getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
                    co.icon = activity.getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
                    co.intent = new Intent(intent);
                    co.intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                    cropOptions.add(co);
                }
                CropOptionAdapter adapter = new CropOptionAdapter(activity.getApplicationContext(), cropOptions);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Chỉnh sửa ảnh");
                // The item listener receives the same option list the adapter shows, so row
                // positions match options.
                builder.setAdapter(adapter, new AccountItemClickListener(this, cropOptions));
                builder.setOnCancelListener(new ControllerCancelListener(this));
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    /**
     * Temp photo path.
     *
     * @return the uri
     */
    final Uri getTempImageUri() {
        // getExternalCacheDir returns null when external storage is unavailable, and then no temp
        // uri is produced.
        File photoSelectedFile = getActivity().getExternalCacheDir();
        if (photoSelectedFile == null) {
            return null;
        }
        // The file name is fixed, so each capture overwrites the previous temp image.
        return Uri.fromFile(new File(photoSelectedFile.getPath(), "pickImageResult.jpeg"));
    }

    /**
     * select the initial tab
     */
    private void selectInitialPage() {
        // After the login dialog, the billing base URL is chosen by platform, the pager opens page
        // 1, and the flag is cleared so this happens only once; otherwise page 0 opens. It needs
        // the adapter set first, as updateArguments does.
        if (VegaSdkManager.getInstance().isLoginDialogShown) {
            if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                ApplicationBase.baseUrl = getString(R.string.base_url_billing_zenid);
            } else {
                ApplicationBase.baseUrl = getString(R.string.base_url_billing);
            }
            viewPager.setCurrentItem(1);
            VegaSdkManager.getInstance().isLoginDialogShown = false;
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * On ZENID the coin icon is swapped for the ZEN coin image.
     */
    private void bindListeners() {
        avatarView.setOnClickListener(avatarClickListener);
        updateMoreView.setOnClickListener(updateMoreClickListener);
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            coinIcon.setImageResource(R.drawable.ic_zen_coin_active);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.account_controler_fragment_new_layout;
    }

    @Override
    protected void loadData() {
        // Both activity references are needed below; if either is missing, nothing is set up.
        if (activity == null || getActivity() == null) {
            return;
        }
        //check if fragment added
        if (!isAdded()) {
            // A fragment that is not added closes its host activity instead of building the
            // screen.
            activity.finish();
            return;
        }
        // Clears the manager's loginListener before the screen is built.
        VegaSdkManager.getInstance().loginListener = null;
        activity.setBackVisibility(View.GONE);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.header);
        blurImage = (ImageView) rootView.findViewById(R.id.imageBlur);
        avatarProgress = (ProgressBar) rootView.findViewById(R.id.progress_avatar);
        coinIcon = (ImageView) rootView.findViewById(R.id.icon_coin);
        headerBackgroundView = (ImageView) rootView.findViewById(R.id.user_header_background_top);
        updateMoreView = (TextView) rootView.findViewById(R.id.user_controller_update_more);
        logoutView = (TextView) rootView.findViewById(R.id.user_controller_logout);
        nameView = (TextView) rootView.findViewById(R.id.user_controller_name);
        coinView = (TextView) rootView.findViewById(R.id.user_controller_coin);
        coinView.setSelected(true);
        rechargeView = (TextView) rootView.findViewById(R.id.user_controller_recharge);
        avatarView = (NativeCircularImage) rootView.findViewById(R.id.user_controller_avatar);
        bottomContentView = rootView.findViewById(R.id.user_bottom_content_view);
        viewPager = (ViewPager) rootView.findViewById(R.id.user_controller_viewpager);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.user_controller_tabs);

        //setting on click listener
        bindListeners();
        // updateArguments uses the views found above, so it must come after them. It loads the
        // account and builds the pager.
        updateArguments(null);
        rechargeView.setOnClickListener(rechargeClickListener);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.account_controler);
    }

    public RelativeLayout headerLayout;
    public View bottomContentView;
    public OnScrollTabListener pageScrollListener;
    public TouchListener touchListener;

    /**
     * refresh adapter
     */
    public void refreshPagerAdapter() {
        // Does nothing until updateArguments has created the first adapter.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean updateArguments(Bundle bundle) {
        // The bundle is not read. The method returns false while detached or without a context,
        // and true after the whole refresh.
        if (activity == null || !isAdded() || context == null) {
            return false;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        //load account info
        loadAccountInfo();

        // Each call clears the pager and installs a new MainPagerAdapter, so the pages are rebuilt
        // on every refresh; the tab strip is then re-bound to the pager.
        viewPager.removeAllViewsInLayout();
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(pagerAdapter);
        if (tabStrip != null) {
            tabStrip.setViewPager(viewPager);
        }
        selectInitialPage();
        // ZENID shows the balance held in the manager and a label built from the currency string;
        // the same numeric-balance requirement as onResume applies.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            coinView.setText(MiscUtils.formatDouble(Double.parseDouble(VegaSdkManager.getInstance().balance)) + " " + getString(R.string.currency));
            rechargeView.setText("Nạp " + getString(R.string.currency));
        } else {
            rechargeView.setText("Nạp Vxu");
            // Other platforms hide the coin views when MiscUtils.isClipApp is true and then start
            // a timestamp request handled by LoginResultListener.
            if (MiscUtils.isClipApp(getActivity())) {
                coinView.setVisibility(View.GONE);
                coinIcon.setVisibility(View.GONE);
            } else {
                coinView.setVisibility(View.VISIBLE);
                coinIcon.setVisibility(View.VISIBLE);
            }
            AppUrlHelper.requestTimestamp(activity, new LoginResultListener(this));
        }
        // The recharge button's visibility is decided last, whatever the platform branch set
        // above.
        if (MiscUtils.isRechargeWalletShown()) {
            rechargeView.setVisibility(View.VISIBLE);
        } else {
            rechargeView.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * isCamera starts as true and becomes false only when the result carries a uri whose action is
     * not ACTION_IMAGE_CAPTURE. A gallery result with a content uri and no action returns that
     * uri. A null intent, or one without a uri, falls back to the temp file from getTempImageUri.
     */
    public Uri getImageUriFromResult(Intent data) {
        //check if the image is selected from camera
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        Uri selectedImageUri = isCamera ? getTempImageUri() : data.getData();
        return selectedImageUri;
    }

    private void startCropping(Uri uri) {
        // The output goes to a fixed "cropped" file in the internal cache, so each crop replaces
        // the last one.
        Crop crop = Crop.of(uri, Uri.fromFile(new File(getActivity().getCacheDir(), "cropped")));
        crop.asSquare();
        // The crop starts from the host activity, not from this fragment, so the REQUEST_CROP
        // result reaches the activity first.
        crop.start(getActivity());
    }

    /**
     * The local activity shadows the field. The Activity is used for RESULT_OK and the content
     * resolver, while this.activity shows the message and sends the request.
     */
    private void handleCropResult(int resultCode, Intent result) {
        final Activity activity = getActivity();
        if (resultCode == activity.RESULT_OK) {
            // Reads the cropped image back from the output uri given in startCropping, then
            // uploads it once a timestamp arrives.
            Uri imageResultUri = Crop.getOutput(result);
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageResultUri);
                this.activity.showCancelableMessage(getString(R.string.loading_please), new CropLoadingCancelListener(this));
                AppUrlHelper.requestTimestamp(this.activity, new UploadResultListener(this, bitmap));
            } catch (IOException e) {
                // A failed decode shows an error toast only while the fragment is attached, since
                // getString needs that.
                if (isAdded()) {
                    showToast(getString(R.string.error_up_avatar));
                }
                e.printStackTrace();
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            // A cancelled crop matches neither branch and is ignored; only an error shows the
            // library's message.
            Toast.makeText(getActivity(), Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Build the display options for the avatar images.
     */
    private DisplayImageOptions buildImageOptions(int drawableDefault) {
        // Lowers decode size on small heaps. With memoryClassMb below 64, inSampleSize is 64
        // divided by it, but at least 2: 16 gives 4, 32 gives 2, and 48 gives 1, which is raised
        // to 2. At 64 or more the default sample size is kept.
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // for less memory
        if (ApplicationBase.memoryClassMb < 64) {
            bitmapOptions.inSampleSize = 64 / ApplicationBase.memoryClassMb;
        }
        if (ApplicationBase.memoryClassMb < 64) {
            if (bitmapOptions.inSampleSize < 2) {
                bitmapOptions.inSampleSize = 2;
            }
        }
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The corner radius of 200 makes the avatar round. RGB_565 uses 2 bytes per pixel, not 4,
        // and images are cached in memory only.
        builder.displayer(new RoundedBitmapDisplayer(200));
        builder.showImageOnLoading(drawableDefault);
        builder.showImageForEmptyUri(drawableDefault);
        builder.decodingOptions(bitmapOptions);
        builder.imageScaleType(ImageScaleType.NONE);
        builder.cacheInMemory(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        return builder.build();
    }
}
