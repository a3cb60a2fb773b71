/*
 * Handles the reply that lists the account's linked social logins and updates the user detail
 * screen's Facebook and Google rows from it. Entries with connect type "4" are treated as Facebook
 * and all others as Google. A linked row gets the cancel icon, a masked email or name, the stored
 * social id and a cancel click listener; an unlinked row gets the next icon and a link listener.
 * After a successful reply the parent account controller refreshes its pager unless test mode is
 * on. Failures show errors and, for token codes, notify the SDK's token-expired listener.
 */
package vn.com.mimenix.clipvn.screen;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.object.SocialObject;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class SocialConnectCallback extends ObjectCallback {
    final UserDetailFragment accountScreen;

    SocialConnectCallback(UserDetailFragment accountScreen) {
        this.accountScreen = accountScreen;
    }

    @Override
    public void onError(String message) {
        // Without a host activity there is no overlay to hide or error to show, so the error is
        // dropped.
        if (accountScreen.hostActivity == null) return;
        accountScreen.hostActivity.hideLoading();
        accountScreen.hostActivity.showError(-404, message);
    }

    @Override
    public void onResult2(boolean success, ApiError apiError, ApiResponse baseResponse) {
        if (accountScreen.hostActivity == null) {
            return;
        }
        // hideLoading runs before the success check, so the overlay clears on every reply that
        // still finds the host.
        accountScreen.hostActivity.hideLoading();
        if (success) {
            try {
                JSONArray array = new JSONArray(baseResponse.data);
                int length = array.length();
                // Three shapes are handled: an empty array marks both rows unlinked, one entry
                // sets a single row, and several entries are split into the two account lists.
                if (length != 0) {
                    if (length != 1) {
                        for (int i = 0; i < array.length(); i++) {
                            SocialObject object = new Gson().fromJson(array.getJSONObject(i).toString(), SocialObject.class);
                            // Any connect type other than "4" counts as Google, and entries are
                            // appended to lists the screen already holds.
                            if (object.mConnectType.equals("4")) {
                                accountScreen.facebookAccounts.add(object);
                            } else {
                                accountScreen.googleAccounts.add(object);
                            }
                        }
                        // Only the first entry of each list is displayed; an empty email falls
                        // back to the masked social name.
                        if (accountScreen.facebookAccounts.size() != 0) {
                            accountScreen.facebookIcon.setImageResource(R.drawable.cancel_connect);
                            if (!accountScreen.facebookAccounts.get(0).mSocialEmail.isEmpty()) {
                                accountScreen.facebookText.setText(MiscUtils.maskEmail(accountScreen.facebookAccounts.get(0).mSocialEmail));
                            } else {
                                accountScreen.facebookText.setText(MiscUtils.maskEmail(accountScreen.facebookAccounts.get(0).mSocialName));
                            }
                            accountScreen.facebookId = accountScreen.facebookAccounts.get(0).mSocialID;
                            // A linked Facebook row is wired to googleCancelListener and an
                            // unlinked one to passwordClickListener, the same as in the
                            // single-entry and empty cases.
                            accountScreen.facebookRelative.setOnClickListener(accountScreen.googleCancelListener);
                        } else {
                            accountScreen.facebookIcon.setImageResource(R.drawable.ic_user_detail_next);
                            accountScreen.facebookRelative.setOnClickListener(accountScreen.passwordClickListener);
                        }
                        if (accountScreen.googleAccounts.size() != 0) {
                            accountScreen.gmailIcon.setImageResource(R.drawable.cancel_connect);
                            accountScreen.googleId = accountScreen.googleAccounts.get(0).mSocialID;
                            if (!accountScreen.googleAccounts.get(0).mSocialEmail.isEmpty()) {
                                accountScreen.gmailText.setText(MiscUtils.maskEmail(accountScreen.googleAccounts.get(0).mSocialEmail));
                            } else {
                                accountScreen.gmailText.setText(MiscUtils.maskEmail(accountScreen.googleAccounts.get(0).mSocialName));
                            }
                            // Both the Gmail icon and the whole row get facebookCancelListener, so
                            // a tap on either behaves the same.
                            accountScreen.gmailIcon.setOnClickListener(accountScreen.facebookCancelListener);
                            accountScreen.googleRelative.setOnClickListener(accountScreen.facebookCancelListener);
                            accountScreen.googleLinked = true;
                        } else {
                            accountScreen.gmailIcon.setImageResource(R.drawable.ic_user_detail_next);
                            accountScreen.googleRelative.setOnClickListener(accountScreen.phoneClickListener);
                        }
                    } else {
                        // A single entry is kept in socialObject; the other row is set to unlinked
                        // here because there is no second entry.
                        accountScreen.socialObject = new Gson().fromJson(array.getJSONObject(0).toString(), SocialObject.class);
                        if (accountScreen.socialObject.mConnectType.equals("4")) {
                            accountScreen.facebookIcon.setImageResource(R.drawable.cancel_connect);
                            accountScreen.gmailIcon.setImageResource(R.drawable.ic_user_detail_next);
                            accountScreen.googleRelative.setOnClickListener(accountScreen.phoneClickListener);
                            if (!accountScreen.socialObject.mSocialEmail.isEmpty()) {
                                accountScreen.facebookText.setText(MiscUtils.maskEmail(accountScreen.socialObject.mSocialEmail));
                            } else {
                                // In this case a Facebook row without an email shows the social
                                // name unmasked.
                                accountScreen.facebookText.setText(accountScreen.socialObject.mSocialName);
                            }
                            accountScreen.facebookRelative.setOnClickListener(accountScreen.googleCancelListener);
                            accountScreen.facebookId = accountScreen.socialObject.mSocialID;
                        } else {
                            accountScreen.facebookIcon.setImageResource(R.drawable.ic_user_detail_next);
                            accountScreen.gmailIcon.setImageResource(R.drawable.cancel_connect);
                            accountScreen.facebookRelative.setOnClickListener(accountScreen.passwordClickListener);
                            if (!accountScreen.socialObject.mSocialEmail.isEmpty()) {
                                accountScreen.gmailText.setText(MiscUtils.maskEmail(accountScreen.socialObject.mSocialEmail));
                            } else {
                                accountScreen.gmailText.setText(MiscUtils.maskEmail(accountScreen.socialObject.mSocialName));
                            }
                            accountScreen.gmailIcon.setOnClickListener(accountScreen.facebookCancelListener);
                            accountScreen.googleRelative.setOnClickListener(accountScreen.facebookCancelListener);
                            accountScreen.googleId = accountScreen.socialObject.mSocialID;
                        }
                    }
                } else {
                    // Empty array: both rows show the next icon and get their link listeners.
                    accountScreen.facebookIcon.setImageResource(R.drawable.ic_user_detail_next);
                    accountScreen.facebookRelative.setOnClickListener(accountScreen.passwordClickListener);
                    accountScreen.gmailIcon.setImageResource(R.drawable.ic_user_detail_next);
                    accountScreen.googleRelative.setOnClickListener(accountScreen.phoneClickListener);
                }
            } catch (JSONException e) {
                // If data is not a JSON array, the rows are reset only when it is an empty string;
                // other malformed data leaves them unchanged, since every parse happens before any
                // row is updated.
                if (baseResponse.data.isEmpty()) {
                    accountScreen.facebookIcon.setImageResource(R.drawable.ic_user_detail_next);
                    accountScreen.gmailIcon.setImageResource(R.drawable.ic_user_detail_next);
                    accountScreen.facebookRelative.setOnClickListener(accountScreen.passwordClickListener);
                    accountScreen.googleRelative.setOnClickListener(accountScreen.phoneClickListener);
                }
                e.printStackTrace();
            }
            // Outside test mode the parent fragment must be a VegaIDFragmentAccountController,
            // because it is cast and asked to refresh its pager after any successful reply, even
            // when parsing failed.
            if (!VegaSdkManager.getInstance().isTestMode) {
                ((VegaIDFragmentAccountController) accountScreen.getParentFragment()).refreshPagerAdapter();
                return;
            }
            return;
        }
        // Error display is skipped once the fragment has been removed from the screen.
        if (!accountScreen.isAdded()) {
            return;
        }
        int code = baseResponse.code;
        // Both -102 and -103 show their own message, leave lastErrorCode at -102 and, when a
        // token-expired listener is registered, report -102 with the access-token message and
        // VGSDK_EXP_PROFILE.
        if (code == -102) {
            accountScreen.hostActivity.showError(-102, accountScreen.hostActivity.getString(R.string.accesstoken_error));
            accountScreen.hostActivity.lastErrorCode = -102;
            if (VegaSdkManager.getInstance().tokenExpiredListener != null) {
                VegaSdkManager.getInstance().tokenExpiredListener.onToken(-102, accountScreen.hostActivity.getString(R.string.accesstoken_error), TypeRefreshToken.VGSDK_EXP_PROFILE);
            }
        } else if (code == -103) {
            accountScreen.hostActivity.showError(-103, accountScreen.hostActivity.getString(R.string.phienlamviechethan));
            accountScreen.hostActivity.lastErrorCode = -102;
            if (VegaSdkManager.getInstance().tokenExpiredListener != null) {
                VegaSdkManager.getInstance().tokenExpiredListener.onToken(-102, accountScreen.hostActivity.getString(R.string.accesstoken_error), TypeRefreshToken.VGSDK_EXP_PROFILE);
            }
        } else {
            try {
                // Other codes show the message field parsed from the response's string form; if
                // that fails, the exception is only printed.
                accountScreen.hostActivity.showError(baseResponse.code, new JSONObject(baseResponse.toString()).getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
