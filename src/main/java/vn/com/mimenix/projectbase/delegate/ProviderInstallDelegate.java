package vn.com.mimenix.projectbase.delegate;

import android.content.Context;

import com.google.android.gms.security.ProviderInstaller;

/**
 * Brings the security provider up to date through Play services, reporting to the listener.
 */
public class ProviderInstallDelegate {
    public void attach(Context context, ProviderInstaller.ProviderInstallListener listener) {
        ProviderInstaller.installIfNeededAsync(context, listener);
    }
}
