package vn.com.mimenix.cliptv.tv.player;

class HideControlsTask implements Runnable {
    final LiveTvPlayerFragment fragment;

    HideControlsTask(LiveTvPlayerFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) return;
        // 0 is View.VISIBLE and 8 is View.GONE.
        if (fragment.controlsView.getVisibility() == 0) {
            fragment.controlsView.setVisibility(8);
            fragment.fadeOut(fragment.controlsView);
        }
        // Cleared even when the controls were already hidden.
        fragment.controlsVisible = false;
    }
}
