package com.branovex.android;

/**
 * Completes the SDK initialization on the main thread.
 */
class InitRunnable implements Runnable {

    final PlayerSDK.InitThread initThread;

    InitRunnable(PlayerSDK.InitThread initThread) {
        this.initThread = initThread;
    }

    @Override
    public void run() {
        // InitThread posts this to the main handler, so completion runs on the main thread.
        PlayerSDK.completeInit();
    }
}
