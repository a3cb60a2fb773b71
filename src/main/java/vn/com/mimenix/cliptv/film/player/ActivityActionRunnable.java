/*
 * Runnable that, when run, calls setFullScreen on the FilmPlayerActivity it holds, so the switch
 * to full screen can be posted to run later.
 */
package vn.com.mimenix.cliptv.film.player;

class ActivityActionRunnable implements Runnable {
    /**
     * Parent activity.
     */
    final FilmPlayerActivity activity;

    ActivityActionRunnable(FilmPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setFullScreen();
    }
}
