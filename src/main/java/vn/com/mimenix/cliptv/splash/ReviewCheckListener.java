package vn.com.mimenix.cliptv.splash;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.clipvn.object.OnCheckReviewListener;

class ReviewCheckListener implements OnCheckReviewListener {
    final SplashActivity activity;

    ReviewCheckListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultReview(int errorCode, String errorMessage, int appReview) {
        // Review flag 1: the store is reviewing this build (the SDK then offers Google Play payment only).
        ClipApplication.isFirstLaunch = errorCode == 0 && appReview != 1;
    }
}
