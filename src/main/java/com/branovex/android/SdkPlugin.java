package com.branovex.android;

import android.content.Context;

/**
 * Plugin for SDK specific features.
 */
public abstract class SdkPlugin {

    /**
     * Returns null unless overridden. PlayerSDK calls onRegister before storing a plugin and
     * onSdkInit after init completes.
     */
    public String getPluginName(){
        return null;
    }

    /**
     * Called during the registration
     */
    protected abstract void onRegister();

    /**
     * Called when SDK has been initialized
     * @param context the application context of the SDK
     */
    public void onSdkInit(Context context){};
}
