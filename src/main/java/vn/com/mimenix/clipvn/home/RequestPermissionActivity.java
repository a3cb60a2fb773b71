package vn.com.mimenix.clipvn.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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
     * Settings.canDrawOverlays and the overlay settings screen exist only from API 23, hence the
     * annotation. Below API 23 the overlay permission is granted at install.
     */
    @TargetApi(23)
    private void requestOverlayPermission() {
        boolean write = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
        List<String> permissions = new ArrayList<>();
        if (!write) {
            permissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
        }else{
            // StandOutWindow.show runs only while isPaymentPending is false. The flag is then set to
            // true either way, so repeat calls skip it.
            if(!VegaSdkManager.getInstance().isPaymentPending)
            {
                StandOutWindow.show(this, FloatingButton.class, 0);
            }
            VegaSdkManager.getInstance().isPaymentPending = true;
            finish();
        }

        if (!permissions.isEmpty()) {
            // The overlay permission is granted only on its settings screen, not by the runtime
            // dialog. Request code 1 must match the case handled in onRequestPermissionsResult.
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 1);
        }

    }

    @TargetApi(23)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The settings screen gives no useful result code, so the permission is read again and
        // handled as a permission result.
        onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW},
                new int[]{Settings.canDrawOverlays(this) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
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
