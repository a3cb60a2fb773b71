package vn.com.mimenix.clipvn.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.floating.FloatingButton;

import wei.mark.standout.StandOutWindow;

/**
 * Checks the overlay permission and asks for it if missing. After a permission result, it always
 * finishes.
 */
public class RequestPermissionActivity extends AppCompatActivity {

    /**
     * Activity.checkSelfPermission and requestPermissions exist only from API 23, hence the
     * annotation.
     */
    @TargetApi(23)
    private void requestOverlayPermission() {
        int write = checkSelfPermission(Manifest.permission.SYSTEM_ALERT_WINDOW);
        List<String> permissions = new ArrayList<>();
        if (write != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
        }else{
            // StandOutWindow.show runs only while isPaymentPending is false. The flag is then set to
            // true either way, so repeat calls skip it.
            if(!VegaSdkManager.getInstance().isPaymentPending)
            {
                StandOutWindow.show(this, FloatingButton.class, 0);
                finish();
            }
            VegaSdkManager.getInstance().isPaymentPending = true;
        }

        if (!permissions.isEmpty()) {
            // Request code 1 must match the case handled in onRequestPermissionsResult.
            requestPermissions(permissions.toArray(new String[permissions.size()]), 1);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_request_permission);
        requestOverlayPermission();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                         Log.e("open permission", permissions[i].toString());
                        // This uses the same isPaymentPending guard as the already-granted path.
                        // Denied results do nothing here.
                        if(!VegaSdkManager.getInstance().isPaymentPending)
                        {
                            StandOutWindow.show(this, FloatingButton.class, 0);        //Hien nút Home
                        }
                        VegaSdkManager.getInstance().isPaymentPending = true;
                    }
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
        // Runs after every result, granted or denied, and for any request code.
        finish();
    }
}
