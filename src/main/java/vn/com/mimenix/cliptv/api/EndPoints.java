/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one path. Its annotated
 * parameters become query parameters on GET calls or form fields on POST calls marked
 * @FormUrlEncoded. Each method returns an RxJava Observable, so no request goes out until
 * something subscribes. Callers such as GenreApi get the implementation from
 * ClipApplication.getEndPoints(), hand the Observable to an HttpRequest.ApiRequest, call
 * execute(), and receive the result through a callback. Paged calls send limit and offset exactly
 * as given, so the caller keeps track of its own position.
 */
package vn.com.mimenix.cliptv.api;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.model.VegaObjectList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.Clip;
import vn.com.mimenix.cliptv.model.CollectionFilmObject;
import vn.com.mimenix.cliptv.model.Detail;
import vn.com.mimenix.cliptv.model.DetailFilmObject;
import vn.com.mimenix.cliptv.model.DetailShowObject;
import vn.com.mimenix.cliptv.model.FavoriteObject;
import vn.com.mimenix.cliptv.model.Film;
import vn.com.mimenix.cliptv.model.FingerPrinting;
import vn.com.mimenix.cliptv.model.ForceUpdate;
import vn.com.mimenix.cliptv.model.Genre;
import vn.com.mimenix.cliptv.model.HomeObject;
import vn.com.mimenix.cliptv.model.HomeRowObject;
import vn.com.mimenix.cliptv.model.ListItemDetail;
import vn.com.mimenix.cliptv.model.ListSeason;
import vn.com.mimenix.cliptv.model.LoginHistory;
import vn.com.mimenix.cliptv.model.Menu;
import vn.com.mimenix.cliptv.model.Notify;
import vn.com.mimenix.cliptv.model.PaymentMethod;
import vn.com.mimenix.cliptv.model.PaymentPackage;
import vn.com.mimenix.cliptv.model.PaymentTransaction;
import vn.com.mimenix.cliptv.model.Program;
import vn.com.mimenix.cliptv.model.ScheduleData;
import vn.com.mimenix.cliptv.model.SearchHeader;
import vn.com.mimenix.cliptv.model.SlideShow;
import vn.com.mimenix.cliptv.model.Suggest;
import vn.com.mimenix.cliptv.model.SuggestPackage;
import vn.com.mimenix.cliptv.model.TotalNotifiMenu;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.model.WatchedHistory;

/**
 * The app's API (paths relative to the app_base_url string). Every answer is the
 * {code, message, data} envelope; code 0 is success.
 */
public interface EndPoints {

    // Auth, device and account

    @GET("account/random_key")
    Observable<VegaObject<String>> getRandomKey();

    /**
     * All six values go as form fields. The sign field is sent exactly as the caller builds it;
     * nothing here computes it.
     */
    @FormUrlEncoded
    @POST("account/validate_device")
    Observable<VegaObject> validateDevice(@Field("lang") String lang, @Field("platform") String platform,
                                          @Field("device_id") String deviceId, @Field("version") String version,
                                          @Field("sign") String sign, @Field("os") String os);

    /**
     * Every entry in the map becomes one form field, so the caller decides which fields the server
     * receives. The same holds for logIn, which posts to account/login instead of account/auth.
     */
    @FormUrlEncoded
    @POST("account/auth")
    Observable<VegaObject<Account>> doLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("account/login")
    Observable<VegaObject<Account>> logIn(@FieldMap Map<String, String> params);

    @POST("account/logout")
    Observable<VegaObject<Account>> logOut();

    /**
     * This is a GET, so the phone number travels as a query parameter in the URL rather than in a
     * body.
     */
    @GET("account/check_trial")
    Observable<VegaObject> checkTrial(@Query("phone") String phone);

    /**
     * The phone and the typed code go as two form fields. Success is reported through the
     * envelope's code.
     */
    @FormUrlEncoded
    @POST("account/verify_otp")
    Observable<VegaObject<Account>> verifyOTP(@Field("phone") String phone, @Field("otp") String otp);

    @GET("account/profile")
    Observable<VegaObject<Account>> profile();

    /**
     * The check and register calls take free-form maps, so the caller chooses the field names.
     */
    @FormUrlEncoded
    @POST("account/push/check")
    Observable<VegaObject> checkPushNotification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("account/push/register")
    Observable<VegaObject> registerPushNotification(@FieldMap Map<String, String> params);

    /**
     * Both version and os are sent as query parameters.
     */
    @GET("account/force_update")
    Observable<VegaObject<ForceUpdate>> checkForceUpdate(@Query("version") String version, @Query("os") String os);

    @FormUrlEncoded
    @POST("account/language")
    Observable<VegaObject> pushLangCode(@Field("lang") String lang);

    /**
     * The result is paged with limit and offset, and the data arrives as an ArrayList of
     * LoginHistory.
     */
    @GET("account/login_history")
    Observable<VegaObject<ArrayList<LoginHistory>>> loginHistory(@Query("limit") int limit, @Query("offset") int offset);

    @GET("account/payment_methods")
    Observable<VegaObject<ArrayList<PaymentMethod>>> paymentMethods();

    /** Starts a login: the server texts the phone a one-time code (the coupon may be empty). */
    @FormUrlEncoded
    @POST("account/request_otp")
    Observable<VegaObject> requestOtp(@Field("phone") String phone, @Field("coupon") String coupon);

    /**
     * This posts only the coupon field, with no phone, unlike requestOtp.
     */
    @FormUrlEncoded
    @POST("account/coupon/check")
    Observable<VegaObject> checkCoupon(@Field("coupon") String coupon);

    // Home and menus

    @GET("menu/main")
    Observable<VegaObject<ArrayList<Menu>>> mainMenu();

    /**
     * The menu_id given here selects which submenus come back.
     */
    @GET("menu/sub")
    Observable<VegaObject<List<Menu>>> menuSub(@Query("menu_id") int menuId);

    @GET("menu/live_provider")
    Observable<VegaObject<List<Menu>>> liveTvMenuByProvider();

    @GET("home/list")
    Observable<VegaObject<List<HomeRowObject>>> listHome();

    @GET("home/recommendation")
    Observable<VegaObject<List<HomeRowObject>>> listRecommendation();

    /**
     * This takes the same menu_id query as menuSub, but the answer holds home rows instead of
     * menus.
     */
    @GET("home/menu")
    Observable<VegaObject<List<HomeRowObject>>> listHomeMenu(@Query("menu_id") int menuId);

    /**
     * The category_id is sent as given, and the data is a list of slides.
     */
    @GET("slider/get_by_category")
    Observable<VegaObject<List<SlideShow>>> getSlide(@Query("category_id") int categoryId);

    /** contents: JSON array of {"content_id": "..."}. */
    @GET("history/duration")
    Observable<VegaObject<ArrayList<Suggest>>> getHisDuration(@Query("contents") String contents);

    // Films, shows and clips

    @GET("film/detail")
    Observable<VegaObject<Film>> filmDetail(@Query("id") int id);

    @GET("film/seasons")
    Observable<VegaObject<ListSeason>> filmSeriesSeason(@Query("film_id") int filmId);

    /**
     * The season is selected by season_id, and the films in it are paged with limit and offset.
     */
    @GET("film/season_films")
    Observable<VegaObject<DetailFilmObject>> filmSeriesFilmInSeasonOnlyId(@Query("season_id") int seasonId, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * GenreApi requests this list.
     */
    @GET("film/genres")
    Observable<VegaObject<List<Genre>>> genres();

    /** params: each chosen genre's param name to the item id, plus limit and offset. */
    @GET("film/filter")
    Observable<VegaObject<List<Channel>>> filterFilm(@QueryMap Map<String, String> params);

    @GET("film/suggest")
    Observable<VegaObject<List<Film>>> filmSuggest(@Query("id") int id, @Query("limit") int limit, @Query("offset") int offset);

    @GET("show/detail")
    Observable<VegaObject<Program>> programDetail(@Query("id") int id);

    @GET("show/seasons")
    Observable<VegaObject<ListSeason>> programSeason(@Query("show_id") int showId);

    @GET("show/season_programs")
    Observable<VegaObject<DetailShowObject>> programSeasonOnlyId(@Query("season_id") int seasonId, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * The season ids are passed as a CharSequence, which is sent in its string form. The caller
     * must join several ids into the format the server expects.
     */
    @GET("show/in_seasons")
    Observable<VegaObject<List<DetailShowObject>>> programInSeason(@Query("season_ids") CharSequence seasonIds, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Unlike the methods around it, this answer is parsed as a VegaObjectList rather than a
     * VegaObject.
     */
    @GET("show/season_program_list")
    Observable<VegaObjectList<Program>> programInSeasonx(@Query("season_id") int seasonId, @Query("limit") int limit, @Query("offset") int offset);

    @GET("show/suggest")
    Observable<VegaObject<List<Program>>> programSuggest(@Query("id") int id, @Query("limit") int limit, @Query("offset") int offset);

    @GET("clip/detail")
    Observable<VegaObject<Clip>> clipDetail(@Query("id") int id);

    @GET("clip/relate")
    Observable<VegaObject<List<Clip>>> clipRelate(@Query("id") int id);

    /**
     * The type is a plain string and is sent as given. The same applies to voteFilm and getStream.
     */
    @GET("vote/check")
    Observable<VegaObject> checkVote(@Query("id") int id, @Query("type") String type);

    @FormUrlEncoded
    @POST("vote/set")
    Observable<VegaObject> voteFilm(@Field("id") int id, @Field("type") String type, @Field("vote") String vote);

    // Playback

    @GET("stream/get")
    Observable<VegaObject> getStream(@Query("id") int id, @Query("type") String type);

    /**
     * The duration field takes the int named seconds, sent as given.
     */
    @FormUrlEncoded
    @POST("history/track")
    Observable<VegaObject> historyTrack(@Field("id") int id, @Field("type") String type, @Field("duration") int seconds);

    @GET("stream/check_rule")
    Observable<VegaObject> CheckRule(@Query("id") int id, @Query("type") String type);

    @GET("stream/finger_printing")
    Observable<VegaObject<FingerPrinting>> FingerPrinting();

    // Live TV

    @GET("tv/channels")
    Observable<VegaObject<List<Channel>>> tvChannels(@Query("menu_id") int menuId, @Query("limit") int limit, @Query("offset") int offset);

    @GET("tv/features")
    Observable<VegaObject<List<TvProgram>>> tvFeatures(@Query("limit") int limit, @Query("offset") int offset);

    @GET("tv/hot")
    Observable<VegaObject<List<Channel>>> tvHotChannels(@Query("limit") int limit, @Query("offset") int offset);

    @GET("tv/watch_again")
    Observable<VegaObject<List<TvProgram>>> tvWatchAgain(@Query("menu_id") int menuId, @Query("limit") int limit, @Query("offset") int offset);

    @GET("tv/channel")
    Observable<VegaObject<Channel>> tvChannelDetail(@Query("id") int id);

    /**
     * This posts to tv/schedule and yields ScheduleData. A single TvProgram comes from
     * tvProgramDetail1 instead.
     */
    @GET("tv/schedule")
    Observable<VegaObject<ScheduleData>> tvProgramDetail(@Query("id") int id);

    @GET("tv/program")
    Observable<VegaObject<TvProgram>> tvProgramDetail1(@Query("id") int id);

    /**
     * Both time-schedule calls return bare Long values inside the envelope.
     */
    @GET("tv/time_schedules")
    Observable<VegaObject<List<Long>>> tvTimeSchedules(@Query("channel_id") int channelId, @Query("limit") int limit, @Query("offset") int offset);

    @GET("tv/programs_in_day")
    Observable<VegaObject<List<TvProgram>>> tvProgramInDay(@Query("channel_id") int channelId, @Query("date") String date, @Query("limit") int limit, @Query("offset") int offset);

    @GET("tv/watch_again_time_schedules")
    Observable<VegaObject<List<Long>>> tvWatchAgainTimeSchedules(@Query("channel_id") int channelId, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * This call takes a long timestamp, whereas tvProgramInDay takes a date string.
     */
    @GET("tv/watch_again_programs_in_day")
    Observable<VegaObject<List<TvProgram>>> tvWatchAgainProgramInDay(@Query("channel_id") int channelId, @Query("timestamp") long timestamp, @Query("limit") int limit, @Query("offset") int offset);

    // Favourites, lists and history

    @FormUrlEncoded
    @POST("favourite/action")
    Observable<VegaObject> favourite(@Field("id") int id, @Field("type") Type type, @Field("action") String action);

    @GET("favourite/list")
    Observable<VegaObject<List<FavoriteObject>>> getListFavourite(@Query("type") String type, @Query("limit") int limit, @Query("offset") int offset);

    @GET("favourite/detail")
    Observable<VegaObject<List<HomeObject>>> getListFavoDetail(@Query("group_id") String groupId, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * This call and getFavoriteChannels share the path favourite/by_type. They differ only in
     * whether type is given as a String or as a Type.
     */
    @GET("favourite/by_type")
    Observable<VegaObject<List<Channel>>> getListFavouriteDetail(@Query("type") String type, @Query("limit") int limit, @Query("offset") int offset);

    @GET("favourite/by_type")
    Observable<VegaObject<List<Channel>>> getFavoriteChannels(@Query("type") Type type, @Query("limit") int limit, @Query("offset") int offset);

    @GET("history/watched")
    Observable<VegaObject<List<WatchedHistory>>> getWatchedHistory(@Query("limit") int limit, @Query("offset") int offset);

    @FormUrlEncoded
    @POST("history/remove")
    Observable<VegaObject> removeItemWatchHistory(@Field("id") int id, @Field("action") String action);

    /**
     * This answer is parsed as a CollectionFilmObject rather than the VegaObject envelope.
     */
    @GET("collection/detail")
    Observable<CollectionFilmObject<List<Channel>>> getCollectionDetailList(@Query("id") int id, @Query("limit") int limit, @Query("offset") int offset);

    @GET("list/detail")
    Observable<VegaObject<Detail<List<ListItemDetail>>>> getListDetail(@Query("id") int id);

    // Search: data is a list of SearchHeader {title, type, total, lists}

    @GET("search/list")
    Observable<VegaObject<List<SearchHeader>>> searchList(@Query("q") String query, @Query("type") String type, @Query("limit") int limit, @Query("offset") int offset);

    @GET("search/detail")
    Observable<VegaObject<List<SearchHeader>>> searchListDetail(@Query("q") String query, @Query("type") String type, @Query("limit") int limit, @Query("offset") int offset);

    // Notifications

    @GET("notify/list")
    Observable<VegaObject<ArrayList<Notify>>> getNotify(@Query("limit") int limit, @Query("offset") int offset);

    @GET("notify/info")
    Observable<VegaObject<Notify>> getNotifyInfo(@Query("id") int id);

    /**
     * This call is a POST, despite the getter-style name, and it sends the id and status as form
     * fields.
     */
    @FormUrlEncoded
    @POST("notify/status")
    Observable<VegaObject> getUpdateStatusNoti(@Field("id") int id, @Field("status") int status);

    @GET("notify/count")
    Observable<VegaObject<TotalNotifiMenu>> getCountNotifiMenu();

    // Payment

    @GET("package/list")
    Observable<VegaObject<List<PaymentPackage>>> paymentPackages(@Query("version") String version);

    /**
     * Every map entry becomes one form field, and the answer carries the updated Account.
     */
    @FormUrlEncoded
    @POST("package/action")
    Observable<VegaObject<Account>> accountPayment(@FieldMap Map<String, String> params);

    @GET("payment/suggest_duration")
    Observable<VegaObject<List<SuggestPackage>>> getSuggestPackage(@Query("package_id") int packageId, @Query("version") String version);

    @GET("payment/history")
    Observable<VegaObject<ArrayList<PaymentTransaction>>> paymentHistory(@Query("limit") int limit, @Query("offset") int offset);
}
