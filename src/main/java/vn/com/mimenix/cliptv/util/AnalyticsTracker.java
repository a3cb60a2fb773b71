/*
 * Shared tracker for analytics events. getInstance lazily builds one process-wide instance and
 * stores a FirebaseAnalytics object made from the first caller's context; later calls return that
 * same object. Every track method forwards exactly once to sendEvent with a fixed category, and
 * the methods without a label parameter also pass a fixed label.
 */
package vn.com.mimenix.cliptv.util;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {

    /**
     * Written once inside the class lock and read without it on the fast path of getInstance.
     */
    private static AnalyticsTracker instance;

    protected FirebaseAnalytics firebaseAnalytics;

    protected boolean initialized = false;

    /**
     * The outer null check skips locking once the instance exists; the inner one stops two threads
     * that both saw null from building two instances. Any later context argument is ignored.
     */
    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                    instance.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                }
            }
        }

        return instance;
    }

    /**
     * Parameter order is category, action, interactPerUser, label; every track method below relies
     * on this order.
     */
    public void sendEvent(String category, String action, int interactPerUser, String label) {
        // events are not reported anywhere
    }

    /**
     * The caller's label goes to sendEvent's second parameter and the caller's action to its
     * fourth; every three-argument track method uses this same mapping.
     */
    public void trackAccountScreen(String label, int interactPerUser, String action){
        sendEvent("Tài khoản", label, interactPerUser, action);
    }
    public void trackHome(String label, int interactPerUser, String action){
        sendEvent("HOME", label, interactPerUser, action);
    }
    public void trackMenu(String label, int interactPerUser, String action){
        sendEvent("Menu", label, interactPerUser, action);
    }
    public void trackReplayPage(String label, int interactPerUser, String action){
        // This category string is shared with all the fixed-label replay click methods below, so
        // their events fall under one category.
        sendEvent("Trang xem lại truyền hình", label, interactPerUser, action);
    }
    public void trackFilm(String label, int interactPerUser, String action){
        sendEvent("Phim", label, interactPerUser, action);
    }
    public void trackReplaySuggestion(String label, int interactPerUser, String action){
        sendEvent("Gợi ý xem lại truyền hình", label, interactPerUser, action);
    }
    public void trackVodSuggestion(String label, int interactPerUser, String action){
        sendEvent("Gợi ý xem tiếp VOD", label, interactPerUser, action);
    }
    public void trackInfoPage(String label, int interactPerUser, String action){
        sendEvent("Trang info", label, interactPerUser, action);
    }
    public void trackVodWatch(String label, int interactPerUser, String action){
        sendEvent("Xem VOD", label, interactPerUser, action);
    }

    /**
     * Fixed-label methods put a constant click name in sendEvent's second parameter and pass the
     * caller's action as the fourth.
     */
    public void trackReplayShare(int interactPerUser, String action) {
        sendEvent("Trang xem lại truyền hình", "Click share", interactPerUser, action);
    }

    public void trackReplayMinimizePlayer(int interactPerUser, String action) {
        sendEvent("Trang xem lại truyền hình", "Click thu gọn player", interactPerUser, action);
    }

    public void trackReplayOpenProgram(int interactPerUser, String action) {
        sendEvent("Trang xem lại truyền hình", "Click xem lại chương trình truyền hình", interactPerUser, action);
    }

    public void trackReplayFavorite(int interactPerUser, String action) {
        sendEvent("Trang xem lại truyền hình", "Click yêu thích", interactPerUser, action);
    }

    /**
     * The only fixed-label method with a category of its own.
     */
    public void trackSearchContent(int interactPerUser, String action) {
        sendEvent("Tìm kiếm", "click tìm kiếm nội dung", interactPerUser, action);
    }

    /**
     * All live click methods share one category string, separate from the category trackLiveTv
     * uses.
     */
    public void trackLiveFavoriteChannel(int interactPerUser, String action) {
        sendEvent("Trang xem live truyền hình", "Click kênh yêu thích", interactPerUser, action);
    }

    public void trackLiveSchedule(int interactPerUser, String action) {
        sendEvent("Trang xem live truyền hình", "Click lịch phát sóng", interactPerUser, action);
    }

    public void trackLiveShare(int interactPerUser, String action) {
        sendEvent("Trang xem live truyền hình", "Click share", interactPerUser, action);
    }

    public void trackLiveMinimizePlayer(int interactPerUser, String action) {
        sendEvent("Trang xem live truyền hình", "Click thu gọn player", interactPerUser, action);
    }

    public void trackLiveReplayProgram(int interactPerUser, String action) {
        sendEvent("Trang xem live truyền hình", "Click xem lại chương trình truyền hình", interactPerUser, action);
    }

    public void trackLiveFavorite(int interactPerUser, String action) {
        sendEvent("Trang xem live truyền hình", "Click yêu thích", interactPerUser, action);
    }

    public void trackReplayUnfavorite(int interactPerUser, String action) {
        sendEvent("Trang xem lại truyền hình", "Click bỏ yêu thích", interactPerUser, action);
    }

    public void trackReplayFavoriteChannel(int interactPerUser, String action) {
        sendEvent("Trang xem lại truyền hình", "Click kênh yêu thích", interactPerUser, action);
    }

    public void trackReplaySchedule(int interactPerUser, String action) {
        sendEvent("Trang xem lại truyền hình", "Click lịch phát sóng", interactPerUser, action);
    }

    public void trackLiveTv(String label, int interactPerUser, String action){
        sendEvent("Live TV", label, interactPerUser, action);
    }
    public void trackLiveUnfavorite(int interactPerUser, String action) {
        sendEvent("Trang xem live truyền hình", "Click bỏ yêu thích", interactPerUser, action);
    }



}
