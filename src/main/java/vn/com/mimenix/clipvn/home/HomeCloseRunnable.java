/*
 * Runnable form of the home close action: it calls the registered SDK close listener, if any, then
 * finishes the home activity.
 */
package vn.com.mimenix.clipvn.home;

import vn.com.mimenix.clipvn.VegaSdkManager;

class HomeCloseRunnable implements Runnable {
    final VegaIDActivityHome activity;

    HomeCloseRunnable(VegaIDActivityHome vegaIDActivityHome) {
        this.activity = vegaIDActivityHome;
    }

    @Override
    public void run() {
        if (VegaSdkManager.getInstance().closeSdkListener != null) {
            VegaSdkManager.getInstance().closeSdkListener.onClose();
        }
        this.activity.finish();
    }
}
