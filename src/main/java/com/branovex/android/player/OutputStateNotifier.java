package com.branovex.android.player;

/**
 * Calls onSourceChanged with the captured display info and flag on every player listener present
 * when run.
 */
class OutputStateNotifier implements Runnable {
    final PlayerListeners owner;
    final DisplayInfo payload;
    final boolean flag;

    OutputStateNotifier(PlayerListeners owner, DisplayInfo payload, boolean flag) {
        this.owner = owner;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public void run() {
        for (PlayerListener l : owner.playerListeners) {
            l.onSourceChanged(payload, flag);
        }
    }
}
