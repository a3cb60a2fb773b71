package vn.com.mimenix.cliptv.splash;

import vn.com.mimenix.clipvn.object.OnCheckReviewListener;

class ReviewCheckListener implements OnCheckReviewListener {
    final SplashActivity activity;

    ReviewCheckListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultReview(int errorCode, String errorMessage, int appReview) {
    }
}
