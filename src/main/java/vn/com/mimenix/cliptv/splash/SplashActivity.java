/*
 * Splash screen that records the display size, starts Firebase and, after a 2-second delay, turns
 * the launch intent's string extras (id, type, title, action) into a SlideItem. With no account in
 * ClipApplication.account, the item is sent out as a sticky broadcast and the welcome screen
 * opens. With an account, openSlideItem maps the item type to a content screen. Schedule items
 * without loaded details are fetched through ScheduleDetailCallback, which calls openScheduleItem
 * again once the data arrives. Most routes end by finishing this activity, so the splash does not
 * remain in the back stack.
 */
package vn.com.mimenix.cliptv.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;

import com.google.firebase.FirebaseApp;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.HomeFactory;
import vn.com.mimenix.cliptv.collection.CollectionActivity;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.firebase.fcm.ClipFCMService;
import vn.com.mimenix.cliptv.home.WelcomeActivity;
import vn.com.mimenix.cliptv.list.ListActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.ScheduleData;
import vn.com.mimenix.cliptv.model.SlideItem;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.tv.WaitingTvProgramAlertActivity;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptv.util.DateUtils;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.gcm.GcmIntentService;

public class SplashActivity extends BaseActivity {
    private String TAG = SplashActivity.class.getName();
    /**
     * Set once a schedule screen has been launched, so a second call to openScheduleItem does not
     * start it again; onResume clears it.
     */
    private boolean scheduleOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Init
        VegaIdSdkApi.setActivity(this);
        // The review result arrives asynchronously through ReviewCheckListener and only updates
        // ClipApplication.isFirstLaunch; nothing in this class waits for it.
        VegaIdSdkApi.checkReview(new ReviewCheckListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag here lets a schedule item be opened again after the activity returns
        // to the foreground.
        scheduleOpened = false;
    }


    @Override
    protected void initialize(Bundle savedInstanceState) {
        Display display = getWindowManager().getDefaultDisplay();
        // The screen size is stored on the application singleton before the delayed routing
        // starts.
        ClipApplication.getInstance().setScreenWidth(display.getWidth());
        ClipApplication.getInstance().setScreenHeight(display.getHeight());
        VegaIdSdkApi.setActivity(this);
        FirebaseApp.initializeApp(getApplicationContext());
        Handler handler = new Handler();
        // Handler() binds to the looper of the thread running initialize, and the 2000 ms delay
        // keeps the splash layout visible before LaunchRunnable calls handleLaunchIntent.
        handler.postDelayed(new LaunchRunnable(this), 2000);
    }


    /**
     * Opens a live-channel schedule item in two passes. If its ScheduleData is missing, it
     * requests the program detail by item id and returns; ScheduleDetailCallback stores the result
     * and calls this method again, which then launches a screen. A null item just finishes the
     * splash.
     */
    void openScheduleItem(SlideItem slideItem) {
        if (slideItem ==  null) {
            finish();
            return;
        }
        // The instanceof check protects the cast to ScheduleData below; any other kind of data is
        // treated as not loaded and is fetched again.
        if (slideItem.getScheduleData() == null || !(slideItem.getScheduleData() instanceof ScheduleData)) {
            // call api
            HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
            apiRequest.setRequest(ClipApplication.getEndPoints().tvProgramDetail(slideItem.getId()));
            apiRequest.setCallback(new ScheduleDetailCallback(this, slideItem));
            apiRequest.setContext(this);
            apiRequest.setTag("get_schedule_detail");
            apiRequest.execute();
            return;
        }
        ScheduleData scheduleData = (ScheduleData) slideItem.getScheduleData();
        // A schedule screen has already been started during this resume, so the call returns
        // without launching or finishing.
        if (scheduleOpened) {
            return;
        }
        // The guard above has returned whenever the flag was true, so this line always sets it to
        // true.
        scheduleOpened = !scheduleOpened;
        TvProgram item = new TvProgram();
        // For a program whose end time has passed, FilmPlayerActivity opens with a
        // LIVE_CHANNEL_SCHEDULE card keyed by the slide item id and carrying the program's times.
        if (DateUtils.isPast(scheduleData.getEnd_time())) {
            Card card = new Card();
            card.setId(slideItem.getId());
            card.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
            item.setTitle(scheduleData.getTitle());
            item.setLive_channel_id(scheduleData.getLive_channel_id());
            item.setStart_timestamp(scheduleData.getStart_time());
            item.setEnd_timestamp(scheduleData.getEnd_time());
            card.setPayLoad(item);
            Bundle bd = new Bundle();
            // Every player screen launched from this class receives its Card under the same
            // "BUNDER_CARD" key.
            bd.putSerializable("BUNDER_CARD", card);
            Intent newIntent = new Intent(this, FilmPlayerActivity.class);
            newIntent.putExtras(bd);
            startActivity(newIntent);
        } else {
            item.setEnd_timestamp(scheduleData.getEnd_time());
            item.setStart_timestamp(scheduleData.getStart_time());
            item.setLive_channel_id(scheduleData.getLive_channel_id());
            item.setLive_channel_name(scheduleData.getChannel_name());
            item.setTitle(scheduleData.getTitle());
            Card card = new Card();
            // Unlike the past-program branch, the card id here is the live channel id, and its
            // type is LIVE_CHANNEL.
            card.setId(item.getLive_channel_id());
            card.setDataType(Type.LIVE_CHANNEL);
            card.setPayLoad(item);
            boolean isTvProgramStarted;
            // When DateUtils.isAfter holds for these three timestamps, the waiting alert opens,
            // with PROGRAM_END taken from DateUtils.isBefore on the same values; otherwise the
            // live player opens directly.
            isTvProgramStarted = DateUtils.isAfter(item.getStart_timestamp(), item.getEnd_timestamp(), item.getSystem_time());

            if (isTvProgramStarted) {
                Bundle bd = new Bundle();
                if (DateUtils.isBefore(item.getStart_timestamp(), item.getEnd_timestamp(), item.getSystem_time())) {
                    bd.putBoolean("PROGRAM_END", true);
                } else bd.putBoolean("PROGRAM_END", false);
                bd.putSerializable("BUNDER_CARD", card);
                Intent newIntent = new Intent(this, WaitingTvProgramAlertActivity.class);
                newIntent.putExtras(bd);
                startActivity(newIntent);
            } else {
                Bundle bd = new Bundle();
                bd.putSerializable("BUNDER_CARD", card);
                Intent newIntent = new Intent(this, LiveTvPlayerActivity.class);
                newIntent.putExtras(bd);
                startActivity(newIntent);
            }
        }
        // Both the ended-program and not-ended branches reach this line, so the splash closes once
        // a schedule screen has started.
        finish();
    }

    /**
     * Maps a slide item type to its screen. Types OTHER and VIP, and items whose type was never
     * set, match no typed branch, so the welcome screen opens instead.
     */
    private void openSlideItem(SlideItem slideItem) {
        // Any exception while building or starting an intent is printed and the splash finishes,
        // so a malformed item closes the splash without leaving the user on it.
        try {
            if (slideItem.getId() == 0) {
                finish();
            }
            // Schedule items may finish asynchronously through the detail request, so this branch
            // leaves finishing to openScheduleItem.
            if (slideItem.getType() == Type.LIVE_CHANNEL_SCHEDULE) {
              openScheduleItem(slideItem);
            } else if (slideItem.getType() == Type.LIST) {
                Bundle bundle = new Bundle();
                bundle.putInt(BundleKeys.typeListId, slideItem.getId());
                Intent mIntent = new Intent(this, ListActivity.class);
                mIntent.putExtra(BundleKeys.bundleListSubCollection, bundle);
                startActivity(mIntent);
                finish();
            } else if (slideItem.getType() == Type.SHOW) {
                // Action 0 opens the program detail screen; any other action value opens the
                // player directly with a null payload.
                if (slideItem.getAction() == 0) {
                    AppUtils.loadProgramDetail(SplashActivity.this, slideItem.getId());
                } else {
                    Card card = new Card();
                    card.setId(slideItem.getId());
                    card.setDataType(slideItem.getType());
                    card.setPayLoad(null);
                    Intent i = new Intent(SplashActivity.this, FilmPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    i.putExtras(bundle);
                    startActivity(i);
                }
                finish();
            } else if (slideItem.getType() == Type.FILM) {
                // Same split as SHOW: action 0 opens the film detail screen with the id under the
                // "id category detail" extra; any other value starts playback.
                if (slideItem.getAction() == 0) {
                    Intent i = new Intent(SplashActivity.this, FilmDetailActivity.class);
                    i.putExtra("id category detail", slideItem.getId());
                    startActivity(i);
                } else {
                    Card card = new Card();
                    card.setId(slideItem.getId());
                    card.setDataType(slideItem.getType());
                    card.setPayLoad(null);
                    Intent i = new Intent(SplashActivity.this, FilmPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    i.putExtras(bundle);
                    startActivity(i);
                }
                finish();
            } else if (slideItem.getType() == Type.CLIP) {
                Card card = new Card();
                card.setId(slideItem.getId());
                card.setDataType(slideItem.getType());
                // CLIP and LIVE_CHANNEL pass the SlideItem itself as the card payload, while SHOW
                // and FILM pass null.
                card.setPayLoad(slideItem);
                card.setContinue(false);
                Intent i = new Intent(SplashActivity.this, FilmPlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                i.putExtras(bundle);
                startActivity(i);
                finish();
            } else if (slideItem.getType() == Type.LIVE_CHANNEL) {
                Card card = new Card();
                card.setId(slideItem.getId());
                card.setDataType(slideItem.getType());
                card.setPayLoad(slideItem);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                Intent i = new Intent(SplashActivity.this, LiveTvPlayerActivity.class);
                i.putExtras(bundle);
                startActivity(i);
                finish();
            } else if (slideItem.getType() == Type.COLLECTION) {
                Bundle bundle = new Bundle();
                bundle.putInt(BundleKeys.bundleCollectionListId, slideItem.getId());
                // A null deep-link title becomes an empty string, so the collection screen always
                // receives a string value.
                bundle.putString(BundleKeys.bundleHomeMenuTitle, slideItem.getDeeplinkTitle() == null ? "" : slideItem.getDeeplinkTitle());
                Intent mIntent = new Intent(SplashActivity.this, CollectionActivity.class);
                mIntent.putExtra(BundleKeys.bundleCollectionDataPassing, bundle);
                startActivity(mIntent);
                finish();
            } else if (slideItem.getType() == Type.UPDATE_VERSION) {
                // open the store listing
                HomeFactory.getInstance().setHomeFragment(null);
                // The welcome screen starts before the store listing, so the welcome screen sits
                // beneath the store page in the back stack.
                startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.vg.tc.mor"));
                startActivity(browserIntent);
                finish();
            } else {
                openWelcome();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
            finish();
        }
    }
    /**
     * Clears the home fragment held by HomeFactory before starting WelcomeActivity, then finishes
     * the splash.
     */
    private void openWelcome() {
        HomeFactory.getInstance().setHomeFragment(null);
        startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
        finish();
    }

    /**
     * Called from LaunchRunnable. The id and action extras arrive as strings and are parsed to
     * ints. A missing or non-numeric value throws NumberFormatException, and a missing type throws
     * NullPointerException. For example, id "42", type "film" and action "1" produce a FILM item
     * with id 42 and action 1.
     */
    final void handleLaunchIntent() {
        // Without an account, no content screen opens here; the parsed item goes out as a sticky
        // broadcast, which is still delivered to a receiver registered later.
        if (ClipApplication.account == null) {
            try {
                if (getIntent() != null && getIntent().getExtras() != null) {
                    SlideItem slideItem = new SlideItem();
                    Intent intent = getIntent();
                    Bundle bundle = intent.getExtras();
                    int id = Integer.parseInt(bundle.getString("id"));
                    String type = bundle.getString("type");
                    String title = bundle.getString("title");
                    slideItem.setAction(Integer.parseInt(bundle.getString("action")));
                    slideItem.setId(id);
                    slideItem.setTitle(title);
                    // Matching on the upper-cased type accepts "film", "Film" and "FILM" alike; an
                    // unrecognised type leaves the item's type unset.
                    if (type.toUpperCase().equals("FILM")) {
                        slideItem.setType(Type.FILM);
                    } else if (type.toUpperCase().equals("SHOW")) {
                        slideItem.setType(Type.SHOW);
                    } else if (type.toUpperCase().equals("LIVE_CHANNEL")) {
                        slideItem.setType(Type.LIVE_CHANNEL);
                    }else if (type.toUpperCase().equals("LIVE_CHANNEL_SCHEDULE")) {
                        slideItem.setType(Type.LIVE_CHANNEL_SCHEDULE);
                    } else if (type.toUpperCase().equals("CLIP")) {
                        slideItem.setType(Type.CLIP);
                    } else if (type.toUpperCase().equals("COLLECTION")) {
                        slideItem.setType(Type.COLLECTION);
                    } else if (type.toUpperCase().equals("LIST")) {
                        slideItem.setType(Type.LIST);
                    } else if(type.toUpperCase().equals("UPDATE_VERSION")) {
                        slideItem.setType(Type.UPDATE_VERSION);
                    } else if(type.toUpperCase().equals("OTHER")) {
                        slideItem.setType(Type.OTHER);
                    } else if(type.toUpperCase().equals("VIP")) {
                        slideItem.setType(Type.VIP);
                    }

                    Intent broadcast = new Intent(GcmIntentService.RECEIVE_ACTION);
                    Bundle pushData = new Bundle();
                    pushData.putSerializable("clip_data", slideItem);
                    broadcast.putExtra(GcmIntentService.EXTRA_NOTIFY_DATA, pushData);
                    // Update-version items also carry the same bundle under
                    // ClipFCMService.EXTRA_UPDATE_VERSION, in addition to the general notify-data
                    // extra.
                    if (slideItem.getType() == Type.UPDATE_VERSION) {
                        broadcast.putExtra(ClipFCMService.EXTRA_UPDATE_VERSION, pushData);
                    }
                    sendStickyBroadcast(broadcast);
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            // This runs whether parsing succeeded, threw, or found no extras, so the no-account
            // path always ends on the welcome screen.
            openWelcome();
            finish();
        } else {
            try {
                // Signed-in path: a launch without extras goes straight to the welcome screen.
                if (getIntent() != null && getIntent().getExtras() != null) {
                    SlideItem slideItem = new SlideItem();
                    Intent intent = getIntent();
                    Bundle bundle = intent.getExtras();
                    int id = Integer.parseInt(bundle.getString("id"));
                    String type = bundle.getString("type");
                    String title = bundle.getString("title");
                    slideItem.setAction(Integer.parseInt(bundle.getString("action")));
                    slideItem.setId(id);
                    slideItem.setTitle(title);
                    if (type.toUpperCase().equals("FILM")) {
                        slideItem.setType(Type.FILM);
                    } else if (type.toUpperCase().equals("SHOW")) {
                        slideItem.setType(Type.SHOW);
                    } else if (type.toUpperCase().equals("LIVE_CHANNEL")) {
                        slideItem.setType(Type.LIVE_CHANNEL);
                    } else if (type.toUpperCase().equals("LIVE_CHANNEL_SCHEDULE")) {
                        slideItem.setType(Type.LIVE_CHANNEL_SCHEDULE);
                    } else if (type.toUpperCase().equals("CLIP")) {
                        slideItem.setType(Type.CLIP);
                    } else if (type.toUpperCase().equals("COLLECTION")) {
                        slideItem.setType(Type.COLLECTION);
                    } else if (type.toUpperCase().equals("LIST")) {
                        slideItem.setType(Type.LIST);
                    } else if(type.toUpperCase().equals("UPDATE_VERSION")) {
                        slideItem.setType(Type.UPDATE_VERSION);
                    } else if(type.toUpperCase().equals("OTHER")) {
                        slideItem.setType(Type.OTHER);
                    } else if(type.toUpperCase().equals("VIP")) {
                        slideItem.setType(Type.VIP);
                    }

                    // openSlideItem catches its own exceptions, so only a parsing failure above
                    // reaches the catch block of this method.
                    openSlideItem(slideItem);
                } else {
                    openWelcome();
                    finish();
                }
                // Returning here skips the fallback below, which therefore runs only after a
                // parsing exception.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fallback after a parsing failure, for example an "id" of "abc" or a missing "action"
            // extra; the user still reaches the welcome screen.
            openWelcome();
            finish();
        }
    }

}
