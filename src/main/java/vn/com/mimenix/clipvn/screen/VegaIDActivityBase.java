package vn.com.mimenix.clipvn.screen;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the SDK screens started with an intent that names their mode.
 */
public class VegaIDActivityBase extends AppCompatActivity {
    /**
     * Intent extra holding a VegaIdSdkApi.FRAGMENT_TYPE.
     */
    public static final String INTENT_TYPE = "intent type";
}
