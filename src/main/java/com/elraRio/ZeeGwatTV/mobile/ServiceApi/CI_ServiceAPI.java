/*
 * Declares the app's HTTP calls as a Retrofit interface, so Retrofit generates the implementation
 * at runtime. Every method sends a POST to one of the PHP paths below, resolved against the
 * Retrofit base URL, and carries its String arguments in the URL query string. Each returns an
 * RxJava 1 Observable of the converted response model. Every method takes appID and an `a` query
 * value, and the constants here supply both the paths and candidate `a` values. The Observables
 * are cold: no request leaves the device until one is subscribed, as
 * CC_NetWorkRequest.performAsyncRequest does, and each new subscription sends the request again.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceApi;

import com.elraRio.ZeeGwatTV.mobile.P002_WelCome.model.CM_AdVideoModel;
import com.elraRio.ZeeGwatTV.mobile.P004_Home.model.CM_BannerModel;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_AdLiveTVModel;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVModel;
import com.elraRio.ZeeGwatTV.mobile.P009_SingIn.model.CM_ProfileModel;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesLoad;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_Series_CategoryModel;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model.CM_PreSeriesModel;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model.CM_SeriesVote;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model.CM_SubSeriresModel;
import com.elraRio.ZeeGwatTV.mobile.P012_Feeds.model.CM_FeedsModel;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model.CM_CouponDetailModel;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model.CM_CouponModel;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_ChannelsVote;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_LoginRespond;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_ShoppingModel;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_Status;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_StatusAlert;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_StatusInstall;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface CI_ServiceAPI {
    /**
     * These are relative paths, so Retrofit appends them to the base URL's path instead of
     * replacing it. Retrofit requires that base URL to end in a slash.
     */
    String API_View = "view.php";
    String API_DATA = "data.php";
    String API_SIGIN = "sigin.php";
    String API_QUESTION = "question.php";

    /**
     * Candidate values for the `a` query parameter, grouped by name prefix. No constant is bound
     * to a method, so any string can be passed as `action` to any method, and only the server
     * gives it meaning.
     */
    String As_signinFacebook = "signinFacebook";
    String As_registerFacebook = "registerFacebook";
    String As_registerEmail = "registerEmail";
    String As_signinEmail = "signinEmail";
    String As_updateProfile = "updateProfile";
    String As_editProfile = "editProfile";
    String As_sigout = "sigout";

    /**
     * Ad_movies and Av_movie hold the same text, "movie", so code that compares action values
     * cannot tell them apart.
     */
    String Ad_liveTv = "liveTv";
    String Ad_movies = "movie";
    String Ad_series = "series";
    String Ad_adLiveTv = "adsLiveTv";
    String Ad_adVideo = "adVideo";
    String Ad_feeds = "feeds";
    String Ad_coupons = "coupons";
    String Ad_couponDetail = "couponDetail";
    String Ad_couponConfirm = "couponConfirm";
    String Ad_seriesPage = "seriesPage";
    String Ad_seriesSubPage = "seriesSubPage";
    String Ad_preVideoSeries = "preVideoSeries";
    String Ad_getLinkShopping = "getLinkShopping";
    String Ad_banner = "banner";

    String Av_channel = "channel";
    String Av_movie = "movie";
    String Av_movie_play = "movie_play";
    String Av_feed = "feed";
    String Av_ad = "ad";
    String Av_ad_slide = "ad_slide";

    String Aq_get_question = "get_question";
    String Aq_ans = "ans";
    String Aq_ans_profile = "ans_profile";
    String Aq_get_question_series = "get_question_series";
    String Aq_ans_question_series = "ans_question_series";
    String Aq_ans_question_coupon = "ans_question_coupon";

    /**
     * KEY_TOKEN equals the "token" query name used below, but the annotations spell the literal
     * rather than referencing this constant, so changing it does not rename the query key.
     */
    String KEY_TOKEN = "token";

    @POST(API_DATA)
    Observable<CM_AdLiveTVModel> getAdLiveTV(@Query("appID") String appID,
                                             @Query("a") String action,
                                             @Query("latitude") String latitude,
                                             @Query("longitude") String longitude,
                                             @Query("token") String token);

    /**
     * Takes the same five query parameters as getAdLiveTV, so only the `a` value and the model the
     * body is converted into (CM_AdVideoModel) tell the two calls apart.
     */
    @POST(API_DATA)
    Observable<CM_AdVideoModel> getAlLAdVideo(@Query("appID") String appID,
                                              @Query("a") String action,
                                              @Query("latitude") String latitude,
                                              @Query("longitude") String longitude,
                                              @Query("token") String token);

    /**
     * Takes the same five parameters again, but the body is converted into CM_BannerModel.
     */
    @POST(API_DATA)
    Observable<CM_BannerModel> getAlLBanner(@Query("appID") String appID,
                                            @Query("a") String action,
                                            @Query("latitude") String latitude,
                                            @Query("longitude") String longitude,
                                            @Query("token") String token);

    /**
     * Sends only appID and action, with no token or location, so the URL is the same for every
     * user who passes the same values.
     */
    @POST(API_DATA)
    Observable<CM_LiveTVModel> getAllLiveTV(@Query("appID") String appID,
                                            @Query("a") String action);

    /**
     * Takes the same two parameters as getAllLiveTV, but the response is converted into
     * CM_Series_CategoryModel.
     */
    @POST(API_DATA)
    Observable<CM_Series_CategoryModel> getAlLSeriesCategoty(@Query("appID") String appID,
                                                             @Query("a") String action);

    /**
     * Sends location but no token, which sets it apart from the other location-bearing calls on
     * API_DATA.
     */
    @POST(API_DATA)
    Observable<CM_ShoppingModel> getLinkShopping(@Query("appID") String appID,
                                                 @Query("a") String action,
                                                 @Query("latitude") String latitude,
                                                 @Query("longitude") String longitude);

    /**
     * The only API_DATA call that also sends "UUID". Query names go on the wire exactly as written
     * in the annotation, so the case of "UUID" is kept.
     */
    @POST(API_DATA)
    Observable<CM_PreSeriesModel> getPreSeries(@Query("appID") String appID,
                                               @Query("a") String action,
                                               @Query("latitude") String latitude,
                                               @Query("longitude") String longitude,
                                               @Query("UUID") String UUID,
                                               @Query("token") String token);

    /**
     * The page is a String, so callers format the number themselves; for example, page 2 is sent
     * as page=2 next to the other query values.
     */
    @POST(API_DATA)
    Observable<CM_FeedsModel> getFeeds(@Query("appID") String appID,
                                       @Query("a") String action,
                                       @Query("latitude") String latitude,
                                       @Query("longitude") String longitude,
                                       @Query("token") String token,
                                       @Query("page") String page);

    /**
     * Sends just appID, action and token, with no location.
     */
    @POST(API_DATA)
    Observable<CM_CouponModel> getCoupon(@Query("appID") String appID,
                                         @Query("a") String action,
                                         @Query("token") String token);

    /**
     * Adds coupon_id to the token, so a single coupon is named in the URL.
     */
    @POST(API_DATA)
    Observable<CM_CouponDetailModel> getCouponDetail(@Query("appID") String appID,
                                                     @Query("a") String action,
                                                     @Query("coupon_id") String coupon_id,
                                                     @Query("token") String token);

    /**
     * Posts to API_QUESTION rather than API_DATA and converts the reply into CM_SeriesVote.
     */
    @POST(API_QUESTION)
    Observable<CM_SeriesVote> getQuestionSeries(@Query("appID") String appID,
                                                @Query("a") String action,
                                                @Query("seriesId") String seriesId,
                                                @Query("token") String token);

    /**
     * Pages by seriesId and sends no token or location.
     */
    @POST(API_DATA)
    Observable<CM_SubSeriresModel> getSeriesSubPage(@Query("appID") String appID,
                                                    @Query("a") String action,
                                                    @Query("page") String page,
                                                    @Query("seriesId") String seriesId);

    /**
     * Posts to API_QUESTION, not API_View, and converts the reply into CM_ChannelsVote. The
     * parameter ChannelId is sent under the query name "ChannelId".
     */
    @POST(API_QUESTION)
    Observable<CM_ChannelsVote> getViewChannels(@Query("appID") String appID,
                                                @Query("a") String action,
                                                @Query("ChannelId") String ChannelId,
                                                @Query("token") String token);

    /**
     * Sends q_id and lst_id beside the channel, and the reply becomes CM_StatusAlert.
     */
    @POST(API_QUESTION)
    Observable<CM_StatusAlert> setAnsQuestionChannels(@Query("appID") String appID,
                                                      @Query("a") String action,
                                                      @Query("ChannelId") String ChannelId,
                                                      @Query("q_id") String q_id,
                                                      @Query("lst_id") String lst_id,
                                                      @Query("token") String token);

    /**
     * The birthday is sent as a plain query string, so its text format is whatever the caller
     * builds.
     */
    @POST(API_QUESTION)
    Observable<CM_StatusAlert> setAnsQuestionProfile(@Query("appID") String appID,
                                                     @Query("a") String action,
                                                     @Query("coupon_id") String coupon_id,
                                                     @Query("ChannelId") String ChannelId,
                                                     @Query("birthday") String birthday,
                                                     @Query("token") String token);

    /**
     * All parameters are Strings, so only their position decides which query name each value gets.
     * Swapping q_id and coupon_id still compiles but sends each value under the other name.
     */
    @POST(API_QUESTION)
    Observable<CM_StatusAlert> setAnsQuestionCoupon(@Query("appID") String appID,
                                                    @Query("a") String action,
                                                    @Query("ChannelId") String ChannelId,
                                                    @Query("q_id") String q_id,
                                                    @Query("lst_id") String lst_id,
                                                    @Query("coupon_id") String coupon_id,
                                                    @Query("token") String token);

    /**
     * Uses the same q_id and lst_id pair as the channel answer call, but carries no ChannelId. Its
     * reply converts into CM_Status rather than CM_StatusAlert.
     */
    @POST(API_QUESTION)
    Observable<CM_Status> setAnsSeries(@Query("appID") String appID,
                                       @Query("a") String action,
                                       @Query("q_id") String q_id,
                                       @Query("lst_id") String lst_id,
                                       @Query("token") String token);

    /**
     * Sends both coupon_id and coupon_code on API_DATA, and the reply becomes CM_StatusAlert.
     */
    @POST(API_DATA)
    Observable<CM_StatusAlert> setCouponConfirm(@Query("appID") String appID,
                                                @Query("a") String action,
                                                @Query("coupon_id") String coupon_id,
                                                @Query("coupon_code") String coupon_code,
                                                @Query("token") String token);

    /**
     * Sends only appID, action and token, with no profile fields, and converts the reply into
     * CM_ProfileModel.
     */
    @POST(API_SIGIN)
    Observable<CM_ProfileModel> setEditProfile(@Query("appID") String appID,
                                               @Query("a") String action,
                                               @Query("token") String token);

    @FormUrlEncoded
    @POST(API_SIGIN)
    Observable<CM_LoginRespond> setLoginEmail(@Query("appID") String appID,
                                              @Query("a") String action,
                                              @Query("email") String email,
                                              @Field("password") String password,
                                              @Query("os") String os);

    /**
     * Sends the token to API_SIGIN and expects only a CM_Status back.
     */
    @POST(API_SIGIN)
    Observable<CM_Status> setLogout(@Query("appID") String appID,
                                    @Query("a") String action,
                                    @Query("token") String token);

    @Multipart
    @POST(API_SIGIN)
    Observable<CM_LoginRespond> setRegisterEmail(@Query("appID") String appID,
                                                 @Query("a") String action,
                                                 @Query("first_name") String first_name,
                                                 @Query("last_name") String last_name,
                                                 @Query("token_fcm") String token_fcm,
                                                 @Query("mobile") String mobile,
                                                 @Query("email") String email,
                                                 @Query("birthday") String birthday,
                                                 @Query("gender") String gender,
                                                 @Part("password") RequestBody password,
                                                 @Part MultipartBody.Part filePart,
                                                 @Query("UUID") String UUID,
                                                 @Query("os") String os);

    /**
     * setRegisterFacebook is overloaded, and Java picks a version by its argument count. Five
     * arguments select this short form and eleven select the one below, and both post to
     * API_SIGIN.
     */
    @POST(API_SIGIN)
    Observable<CM_LoginRespond> setRegisterFacebook(@Query("appID") String appID,
                                                    @Query("a") String action,
                                                    @Query("email") String email,
                                                    @Query("facebookID") String facebookID,
                                                    @Query("os") String os);

    /**
     * The longer overload sends one name field plus the FCM token, phone, birthday, gender and
     * UUID. Unlike setRegisterEmail, it has no password.
     */
    @POST(API_SIGIN)
    Observable<CM_LoginRespond> setRegisterFacebook(@Query("appID") String appID,
                                                    @Query("a") String action,
                                                    @Query("name") String name,
                                                    @Query("token_fcm") String token_fcm,
                                                    @Query("facebookID") String facebookID,
                                                    @Query("mobile") String mobile,
                                                    @Query("email") String email,
                                                    @Query("birthday") String birthday,
                                                    @Query("gender") String gender,
                                                    @Query("UUID") String UUID,
                                                    @Query("os") String os);

    /**
     * The only call to "token.php", written as a literal rather than a constant, and its reply
     * converts into CM_StatusInstall.
     */
    @POST("token.php")
    Observable<CM_StatusInstall> setTokenInstall(@Query("appID") String appID,
                                                 @Query("a") String action,
                                                 @Query("token") String token,
                                                 @Query("os") String os);

    @Multipart
    @POST(API_SIGIN)
    Observable<CM_LoginRespond> setUpdateProfile(@Query("appID") String appID,
                                                 @Query("a") String action,
                                                 @Query("first_name") String first_name,
                                                 @Query("last_name") String last_name,
                                                 @Query("token") String token,
                                                 @Query("mobile") String mobile,
                                                 @Query("birthday") String birthday,
                                                 @Query("gender") String gender,
                                                 @Part MultipartBody.Part filePart);

    /**
     * Each of the API_View calls sends one id and a token and returns CM_Status. This one and
     * setViewAdVideo also send latitude and longitude.
     */
    @POST(API_View)
    Observable<CM_Status> setViewAd(@Query("appID") String appID,
                                    @Query("a") String action,
                                    @Query("latitude") String latitude,
                                    @Query("longitude") String longitude,
                                    @Query("ProId") String ProId,
                                    @Query("token") String token);

    @POST(API_View)
    Observable<CM_Status> setViewAdVideo(@Query("appID") String appID,
                                         @Query("a") String action,
                                         @Query("latitude") String latitude,
                                         @Query("longitude") String longitude,
                                         @Query("video_id") String video_id,
                                         @Query("token") String token);

    /**
     * The Java parameter is named ChannelID, but the annotation string "ChannelId" is what goes on
     * the wire.
     */
    @POST(API_View)
    Observable<CM_Status> setViewChannels(@Query("appID") String appID,
                                          @Query("a") String action,
                                          @Query("ChannelId") String ChannelID,
                                          @Query("token") String token);

    @POST(API_View)
    Observable<CM_Status> setViewFeeds(@Query("appID") String appID,
                                       @Query("a") String action,
                                       @Query("feedID") String feedID,
                                       @Query("token") String token);

    /**
     * Sends a seriesId, while setViewSeriesEp below sends a sub_id under the same endpoint.
     */
    @POST(API_View)
    Observable<CM_Status> setViewSeries(@Query("appID") String appID,
                                        @Query("a") String action,
                                        @Query("seriesId") String seriesId,
                                        @Query("token") String token);

    @POST(API_View)
    Observable<CM_Status> setViewSeriesEp(@Query("appID") String appID,
                                          @Query("a") String action,
                                          @Query("sub_id") String sub_id,
                                          @Query("token") String token);

    /**
     * Pages by category_id the way getSeriesSubPage pages by seriesId, with no token, and the
     * reply converts into CM_SeriesLoad.
     */
    @POST(API_DATA)
    Observable<CM_SeriesLoad> getSeriesLoad(@Query("appID") String appID,
                                            @Query("a") String action,
                                            @Query("page") String page,
                                            @Query("category_id") String category_id);
}
