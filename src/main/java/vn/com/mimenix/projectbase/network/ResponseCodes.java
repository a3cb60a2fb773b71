/*
 * Holds the numeric status codes used to judge API replies, with defaults that init replaces from
 * app resources.
 */
package vn.com.mimenix.projectbase.network;

import android.content.Context;

import vn.com.mimenix.projectbase.R;

public class ResponseCodes {
    public static int successCode;
    public static int unsetCode = -1;
    public static int sessionExpiredCode = 401;
    public static int[] fakeErrorCodes = new int[]{};

    public static void init(Context context) {
        try {
            // Each step runs only if the ones before it parsed; if the success code is not a
            // number, sessionExpiredCode stays 401 and fakeErrorCodes stays empty.
            successCode = Integer.valueOf(context.getString(R.string.request_code_success));
            sessionExpiredCode = Integer.valueOf(context.getString(R.string.request_code_session_expired));
            fakeErrorCodes = context.getResources().getIntArray(R.array.list_fake_error_success);
        } catch (NumberFormatException e) {
        }

    }

    public static boolean isFakeError(int code) {
        // With successCode 0 and fakeErrorCodes {5}, isFakeError(5) is true while isFakeError(0)
        // and isFakeError(7) are false.
        if (code != successCode && ResponseCodes.fakeErrorCodes != null && ResponseCodes.fakeErrorCodes.length > 0) {
            for (int fakeCode : ResponseCodes.fakeErrorCodes)
                if (code == fakeCode) //SUCCESS
                    return true;
        }
        return false;
    }

}
