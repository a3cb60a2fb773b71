/*
 * Reacts to account-change callbacks from the account SDK for the account info fragment. Logout or
 * a cancelled connection goes to the fragment's logout. An avatar change or info update writes the
 * new values into the shared ClipApplication.sdkAccount, saves that object as JSON under the
 * "vega_user" preference key, and posts an AvatarEvent. The info update also refreshes the name
 * the fragment shows. Any other action is ignored.
 */
package vn.com.mimenix.cliptv.user;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.AvatarEvent;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.OnVegaIDShowAccountInfoListener;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import com.vn.vega.base.util.PreferenceUtil;

class AccountChangeListener implements OnVegaIDShowAccountInfoListener {
    final AccountInfoFragment fragment;

    AccountChangeListener(AccountInfoFragment accountInfoFragment) {
        this.fragment = accountInfoFragment;
    }

    @Override
    public void onChanged(String str, VegaIDAccountObject vegaIDAccountObject, VegaIdSdkApi.AccountAction accountAction) {
        if (accountAction == VegaIdSdkApi.AccountAction.LOGOUT || accountAction == VegaIdSdkApi.AccountAction.CANCEL_CONNECT) {
            fragment.logout();
            return;
        }
        if (accountAction == VegaIdSdkApi.AccountAction.CHANGE_AVATAR) {
            ClipApplication.sdkAccount.mAvatar = vegaIDAccountObject.mAvatar;
            // Gson serialises the whole account object, so the stored copy mirrors every field of
            // sdkAccount and not just the new avatar.
            PreferenceUtil.putString(fragment.getActivity(), "vega_user", new Gson().toJson(ClipApplication.sdkAccount));

            // An empty avatar string falls back to the bundled ic_avatar drawable. When the
            // context is gone, the early return also skips the AvatarEvent posted below.
            if (ClipApplication.sdkAccount == null || ClipApplication.sdkAccount.mAvatar.isEmpty()) {
                if (fragment.getContext() == null) {
                    return;
                }
                Picasso.with(fragment.getContext())
                        .load(R.drawable.ic_avatar)
                        .into(fragment.img_icon);
            } else {
                RequestCreator load = Picasso.with(fragment.getContext()).load(ClipApplication.sdkAccount.mAvatar);
                // A failed download shows the same default drawable as an empty avatar.
                load.error(R.drawable.ic_avatar);
                load.into(fragment.img_icon);
            }
            // The event is posted after the image request has started and does not wait for the
            // image to load.
            fragment.postEvent(new AvatarEvent(AvatarEvent.AvatarEventType.CHANGE_AVATAR));
        } else if (accountAction == VegaIdSdkApi.AccountAction.UPDATE_INFO && vegaIDAccountObject != null) {
            // Each field is copied only when it is non-null and non-empty, so a blank value keeps
            // the old one. For example, an update with mFullName "" and mAddress "X" changes only
            // address.
            if (vegaIDAccountObject.mFullName != null && vegaIDAccountObject.mFullName.length() > 0) {
                ClipApplication.sdkAccount.mFullName = vegaIDAccountObject.mFullName;
            }
            if (vegaIDAccountObject.mBirdthday != null && vegaIDAccountObject.mBirdthday.length() > 0) {
                ClipApplication.sdkAccount.mBirdthday = vegaIDAccountObject.mBirdthday;
            }
            if (vegaIDAccountObject.mAddress != null && vegaIDAccountObject.mAddress.length() > 0) {
                ClipApplication.sdkAccount.address = vegaIDAccountObject.mAddress;
            }
            PreferenceUtil.putString(fragment.getActivity(), "vega_user", new Gson().toJson(ClipApplication.sdkAccount));
            // The CHANGE_AVATAR event type is also posted after a text-only update.
            fragment.postEvent(new AvatarEvent(AvatarEvent.AvatarEventType.CHANGE_AVATAR));
            // The name is refreshed only after the updated account has been saved.
            fragment.updateAccountName();
        }
    }
}
