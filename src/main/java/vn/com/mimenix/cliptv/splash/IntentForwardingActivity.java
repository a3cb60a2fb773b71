package vn.com.mimenix.cliptv.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.vn.vega.base.log.EventRecorder;

/**
 * An Empty activity just for receiving the incoming deep link intent,
 * and forwarding it to the Splash screen
 * without any further action
 *
 */
public class IntentForwardingActivity extends AppCompatActivity {
    private static final String TAG = IntentForwardingActivity.class.getSimpleName();

    private void forwardToSplash(Intent intent) {
        intent.setClass(this, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK clears whatever task the splash would join, so every deep link
        // starts from a fresh splash instead of stacking on an existing screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventRecorder.recordEvent(TAG, " onCreate() called ");
        Intent intent = getIntent();
        forwardToSplash(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        EventRecorder.recordEvent(TAG, " onNewIntent() called ");
        super.onNewIntent(intent);
        // A link delivered to an already running instance is forwarded the same way as the first
        // one.
        forwardToSplash(intent);
    }
}
