/*
 * Turns the server's review-check response into calls on an OnCheckReviewListener. A success
 * response is parsed for a numeric "data" field and a "message". The count from "data" is cached
 * on VegaSdkManager, and the listener gets code 0. A failure response passes the server's own
 * code, message and data through. A transport error, a JSON error, or a non-numeric field on the
 * failure path reaches the listener as code -1 and count -1, with the error text as the message.
 */
package vn.com.mimenix.clipvn.home;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.OnCheckReviewListener;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

final class CheckReviewCallback extends ObjectCallback {
    final OnCheckReviewListener listener;

    CheckReviewCallback(OnCheckReviewListener onCheckReviewListener) {
        this.listener = onCheckReviewListener;
    }

    @Override
    public void onError(String message) {
        this.listener.onResultReview(-1, message, -1);
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        if (success) {
            try {
                JSONObject object = new JSONObject(response.toString());
                // On success "data" arrives as a string, for example "3", and is parsed to 3. The
                // server's code is not read; the listener always gets 0 on this path.
                int loginAttempt = Integer.parseInt(object.getString("data"));
                String msg = object.getString("message");
                // The count is stored on the singleton before the listener runs, so the listener
                // can already read loginAttempts.
                VegaSdkManager.getInstance().loginAttempts = loginAttempt;
                CheckReviewCallback.this.listener.onResultReview(0, msg, loginAttempt);
            } catch (JSONException e) {
                e.printStackTrace();
                CheckReviewCallback.this.listener.onResultReview(-1, e.getMessage(), -1);
            }
        } else {
            // For example, code "5" and data "2" give onResultReview(5, message, 2).
            try {
                JSONObject object = new JSONObject(response.toString());
                // On failure, both "code" and "data" must be numeric strings. Otherwise the error
                // is logged and the listener gets -1 as both the code and the attempt count.
                int code = Integer.parseInt(object.getString("code"));
                int data = Integer.parseInt(object.getString("data"));
                String message = object.getString("message");
                this.listener.onResultReview(code, message, data);
            } catch (JSONException e) {
                e.printStackTrace();
                this.listener.onResultReview(-1, e.getMessage(), -1);
            } catch (NumberFormatException e) {
                // The log tag and text are fixed, but the exception's own message still reaches
                // the listener.
                Log.e("checkreview", "data null");
                this.listener.onResultReview(-1, e.getMessage(), -1);
            }
        }
    }
}
