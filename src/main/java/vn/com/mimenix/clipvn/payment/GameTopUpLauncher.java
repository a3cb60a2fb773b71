package vn.com.mimenix.clipvn.payment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

/**
 * Opens the MoMo wallet app to approve a payment. The app answers the calling activity's
 * onActivityResult with request code 1 and the extras status (0 = approved), data (the payment
 * token), message and phonenumber.
 */
public class GameTopUpLauncher {
    static final int REQUEST_CODE = 1;
    static final String MOMO_PACKAGE = "com.mservice.momotransfer";
    static final String ACTION_PAYMENT = "com.mservice.momotransfer.PAYMENT";

    public static void launch(Activity activity, String partnerCode, int amount, VegaIdSdkApi.PaymentMethod2 method,
                              String description, String userName) {
        Intent intent = new Intent(ACTION_PAYMENT);
        intent.setPackage(MOMO_PACKAGE);
        intent.putExtra("partnerCode", partnerCode);
        intent.putExtra("amount", amount);
        intent.putExtra("method", method.toString());
        intent.putExtra("description", description);
        intent.putExtra("username", userName);
        intent.putExtra("merchantPackage", activity.getPackageName());
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // No MoMo app on the device
            Toast.makeText(activity, activity.getString(R.string.txt_please_update_app_momo), Toast.LENGTH_SHORT).show();
        }
    }

    public static void startPayment(Activity activity, String partnerCode, int amount,
                                    VegaIdSdkApi.PaymentMethod2 method, String description, String userName) {
        launch(activity, partnerCode, amount, method, description, userName);
    }
}
