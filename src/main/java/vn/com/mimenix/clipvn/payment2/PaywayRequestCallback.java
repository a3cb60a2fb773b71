/*
 * Handles replies to the balance and refresh-token requests started for a PaywayViewHolder.
 * Success reads the total from the response JSON, stores it on the shared account and shows it in
 * the holder's coin view. Code -102 clears the stored access token, drops the account and notifies
 * the token-expired listener; -103 fetches a new timestamp and refreshes the token, with this same
 * callback receiving the reply; other codes toast the server's message.
 */
package vn.com.mimenix.clipvn.payment2;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class PaywayRequestCallback extends ObjectCallback {

    final PaywayViewHolder holder;

    PaywayRequestCallback(PaywayViewHolder holder) {
        this.holder = holder;
    }

    @Override public void onError(String detail) {
        // Without a context there is nowhere to show the error, so it is skipped.
        if (holder.getContext() == null) return;
        ((NativeActivityBase) holder.getContext()).showError(-404, detail);
    }

    @Override public void onResult2(boolean success, ApiError error, ApiResponse response) {
        if (success) {
            try {
                JSONObject object = new JSONObject(response.data);
                int total = object.getInt("total");
                // Stored on the shared account, where PaywayViewHolder's ZENID branch reads it as
                // the balance.
                VegaSdkManager.getInstance().account.mTotal_Pay = total;
                holder.myCoinView.setText(
                        total + " " + holder.getContext().getString(R.string.coin));
            } catch (JSONException e) {
                // A reply without an int total leaves the balance and coin view unchanged; only
                // the stack trace is printed.
                e.printStackTrace();
            }
        } else {
            if (response.code == -102) {
                Toast.makeText(holder.getContext(),
                        "Lỗi -102 - " + holder.getContext().getString(R.string.accesstoken_error),
                        Toast.LENGTH_SHORT).show();

                PrefsStore.clearAccessToken(holder.getContext());
                // The account is dropped and the error code recorded before the listener is told,
                // so the listener sees the signed-out state.
                VegaSdkManager.getInstance().account = null;
                ((NativeActivityBase) holder.getContext()).lastErrorCode = -102;

                if (VegaSdkManager.getInstance().tokenExpiredListener != null) {
                    VegaSdkManager.getInstance().tokenExpiredListener.onToken(-102,
                            ((NativeActivityBase) holder.getContext()).getString(
                                    R.string.accesstoken_error),
                             TypeRefreshToken.VGSDK_EXP_PROFILE);
                }
            } else if (response.code == -103) {
                // RetryTokenListener runs a RefreshTokenRequest with the holder's tokenListener,
                // so its reply comes back into this method.
                AppUrlHelper.requestTimestamp(holder.getContext(),
                        new RetryTokenListener(this));
            } else {
                try {
                    JSONObject object = new JSONObject(response.toString());

                    Toast.makeText(holder.getContext(), "Lỗi " + response.code + " - " + object.getString("message"),
                            Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    // If the body has no parsable message, no toast appears.
                    e.printStackTrace();
                }
            }
        }
    }
}
