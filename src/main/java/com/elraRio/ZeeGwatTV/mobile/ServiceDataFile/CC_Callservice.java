/*
 * Wraps each server endpoint used by the app in one method. Each method builds a Retrofit client,
 * calls the matching CI_ServiceAPI method and passes the request to
 * CC_NetWorkRequest.performAsyncRequest with three RxJava actions. The success action forwards the
 * parsed model to a caller-supplied CI_CallbackService listener, and the error action logs the
 * Throwable and in most methods forwards it. The completion action unsubscribes the stored
 * Subscription and then notifies the listener. Most calls add the app id from string resources,
 * and many add the login token from DataFromFile and coordinates from C001_LoactionLatLon, all
 * read when the method is called. Each endpoint has one Subscription field per instance, so
 * overlapping calls to the same method on one instance interact through that field.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceDataFile;

import android.content.Context;
import android.util.Log;

import com.elraRio.ZeeGwatTV.mobile.P001_SpashScreen.C001_LoactionLatLon;
import com.elraRio.ZeeGwatTV.mobile.P002_WelCome.model.CM_AdVideoModel;
import com.elraRio.ZeeGwatTV.mobile.P004_Home.model.CM_BannerModel;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_AdLiveTVModel;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVModel;
import com.elraRio.ZeeGwatTV.mobile.P009_SingIn.model.CM_ProfileData;
import com.elraRio.ZeeGwatTV.mobile.P009_SingIn.model.CM_ProfileModel;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesLoad;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_Series_CategoryModel;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model.CM_PreSeriesModel;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model.CM_SeriesVote;
import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model.CM_SubSeriresModel;
import com.elraRio.ZeeGwatTV.mobile.P012_Feeds.model.CM_FeedsModel;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model.CM_CouponDetailModel;
import com.elraRio.ZeeGwatTV.mobile.P016_Coupon.model.CM_CouponModel;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceApi.CC_NetWorkRequest;
import com.elraRio.ZeeGwatTV.mobile.ServiceApi.CC_ServiceAPIBuilder;
import com.elraRio.ZeeGwatTV.mobile.ServiceApi.CI_ServiceAPI;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_ChannelsVote;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_LoginRespond;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_ShoppingModel;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_Status;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_StatusAlert;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_StatusInstall;
import com.facebook.Profile;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public class CC_Callservice {
    /**
     * Tag for every Log call in this class, so filtering on it shows the lat/lon logs together
     * with the onNext, onError and completion logs of all endpoints. The text after the >>>>
     * prefix names the action that wrote the line.
     */
    private static final String TAG = "CI_Callservice";
    private Context mContext;
    /**
     * Each field holds the Subscription from the latest call of its method, and that method's
     * completion action unsubscribes through the field. The field is read when completion runs,
     * not when the request starts. If a second call overwrites the field before the first request
     * completes, the first completion unsubscribes the newer request.
     */
    private Subscription scriptionToken,scriptionSeriesLoad,scriptionAnsSeries,scriptionPreSeries,scriptionSeriesCategory,scriptionQuestionSeries;
    /**
     * scriptionViewLiveTv here and scriptionViewLiveTV two lines down differ only in letter case.
     * The first belongs to C_SETxCallServiceViewQuestionLiveTV and the second to
     * C_SETxCallServiceViewLiveTV. Swapping the two references would make one request's completion
     * unsubscribe the other request. Each of the 32 fields is used by exactly one method.
     */
    private Subscription scriptionViewSeriesCategoty,scriptionViewLiveTv;
    private Subscription scriptionLoginFacebook,scriptionViewFeeds,scriptionLiveTVCoupon;
    private Subscription scriptionViewLiveTV,scriptionAd,scriptionViewAd,scriptionAdVideo;
    private Subscription scriptionViewAdVideo,scriptionLiveTv,scriptionAdLiveTv,scriptionRegisterFacebook;
    private Subscription scriptionSubSeries,scriptionLoginEmail,scriptionRegisterEmail,scriptionLiveVote;
    private Subscription scriptionUpdateProfile,scriptionEditeProfile,scriptionFeeds,scriptionCouponDetail;
    private Subscription scriptionLiveVoteBirthday,scriptionLogout,scriptionCoupon,scriptionCouponConfirm;
    private Subscription scriptionLinkShoping;


//***********************************************************************GET FROM sever**********************************************************************************************
public void C_GETxQuestionSeries(String appId,String sID,String TokenLogin,final CI_CallbackService.SeriesQuestionListener listener){
    //onComplate
    Action0 onComplateQuestionSerries = new Action0() {
        @Override
        public void call() {
            scriptionQuestionSeries.unsubscribe();
            Log.d(TAG, ">>>>onComplateQuestionSerries");
        }
    };
    //onNext
    Action1<CM_SeriesVote> onNextQuestionSerries = new Action1<CM_SeriesVote>() {
        @Override
        public void call(CM_SeriesVote m_seriesVote) {
            Log.d(TAG, ">>>>onComplateQuestionSerries");
            // The listener's only call in this method. It receives the CM_SeriesVote here and gets
            // no separate error or completion callback, because this listener type only exposes
            // the series question and answer hooks.
            listener.onGetQuestionSeries(m_seriesVote);
        }
    };
    //onError
    Action1<Throwable> onErrorQuestionSeries = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            // A failure stops at this log line and nothing reaches the listener. A caller waiting
            // for onGetQuestionSeries gets no signal when the request fails, so any timeout or
            // retry has to live on the caller's side.
            Log.e(TAG, ">>>>onErrorQuestionSeries"+throwable.getMessage());

        }
    };
    // Unlike most methods here, the caller supplies the app id and the login token instead of this
    // code reading them from resources and DataFromFile. The client is also built inline, not in a
    // local variable. A fixed literal goes second, then sID, then the token. The result is stored
    // in scriptionQuestionSeries for the completion action above.
    scriptionQuestionSeries = CC_NetWorkRequest.performAsyncRequest(CC_ServiceAPIBuilder.createRetrofitClient().getQuestionSeries(appId,"get_question_series",sID,TokenLogin),onComplateQuestionSerries,onNextQuestionSerries,onErrorQuestionSeries);

}
public void C_SETxAnswerSeries(String appId,String q_id,String lstId,String TokenLogin,final CI_CallbackService.SeriesQuestionListener listener){
    //onComplate
    Action0 onComplateAnsSerries = new Action0() {
        @Override
        public void call() {
            scriptionAnsSeries.unsubscribe();
            Log.d(TAG, ">>>>onComplateAnsSerries");
        }
    };
    //onNext
    Action1<CM_Status> onNextAnsSerries = new Action1<CM_Status>() {
        @Override
        public void call(CM_Status m_status) {
            Log.d(TAG, ">>>>onNextAnsSerries"+m_status);
            // Reports the result through the same SeriesQuestionListener type that
            // C_GETxQuestionSeries uses. One listener object can therefore handle both fetching a
            // series question and submitting its answer, and the two methods use separate
            // Subscription fields.
            listener.onAnswerSeries(m_status);
        }
    };
    //onError
    Action1<Throwable> onErrorAnsSerries = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            // As in C_GETxQuestionSeries, errors are only logged and the listener hears nothing. A
            // failed answer submission gives the caller no callback.
            Log.e(TAG, ">>>>onErrorAnsSerries"+throwable.getMessage());
        }
    };
   CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
    // After the literal, q_id and then lstId are sent in that order, with the caller's app id
    // first and token last. Nothing here checks that the ids are non-null or non-empty, so they go
    // out exactly as given.
    scriptionAnsSeries = CC_NetWorkRequest.performAsyncRequest(api.setAnsSeries(appId,"ans_question_series",q_id,lstId,TokenLogin),onComplateAnsSerries,onNextAnsSerries,onErrorAnsSerries);
 }
    /**
     * Requests one page of series data. numPage and IDPage are forwarded unchanged as strings, so
     * the caller owns page counting. For example, the caller passes "2" after page "1" has
     * arrived. The context is used only to read the app id resource, and no login token is sent.
     */
    public void C_SETxCallServiceSeriesLoadMore(Context context,String numPage,String IDPage, final CI_CallbackService.SeriesLoadListener plistener) {
        //onNext
        Action1<CM_SeriesLoad> onNextSeriesload = new Action1<CM_SeriesLoad>() {
            @Override
            public void call(CM_SeriesLoad response) {
                Log.d(TAG, ">>>>onNextSeriesload: " + response.getStatus());

                // The whole page model goes to the listener. This action only logs getStatus, so
                // the listener has to decide whether the status means a server-side failure.
                plistener.onNext(response);

            }
        };
        //onError
        Action1<Throwable> onErrorSeriesLoad = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorSeriesLoad"+throwable.getMessage());
                // The Throwable is forwarded unchanged. In RxJava 1 an error ends the stream
                // without running the completion action, so this path never unsubscribes
                // scriptionSeriesLoad and never calls plistener.onComplate.
                plistener.onError(throwable);
            }
        };

        //onComplate
        Action0 onComplateSeriesLoad = new Action0() {
            @Override
            public void call() {
                Log.d(TAG, ">>>>onComplateSeriesLoad: ");
                // The unsubscribe must run before plistener.onComplate. A listener that
                // immediately requests the next page reassigns scriptionSeriesLoad. Unsubscribing
                // after that would cancel the new page request instead of this finished one. Every
                // completion action in this class keeps the same order.
                scriptionSeriesLoad.unsubscribe();
                plistener.onComplate();
            }
        };
        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        scriptionSeriesLoad = CC_NetWorkRequest.performAsyncRequest(api.getSeriesLoad(context.getResources().getString(R.string.seegwattv_app_id),"seriesPage", numPage , IDPage),onComplateSeriesLoad,onNextSeriesload,onErrorSeriesLoad);
    }

    /**
     * Fetches all series categories. The caller's question string goes in the second position,
     * where sibling methods pass a fixed literal. Apart from the app id, nothing else is sent,
     * including no token and no location.
     */
    public void C_SETxCallServiceSeriesCategory(Context context,String question, final CI_CallbackService.SeriesCategoryListener pSeriesCategoryListener) {
        //onNext
        Action1<CM_Series_CategoryModel> onNextSeriesCategory = new Action1<CM_Series_CategoryModel>() {
            @Override
            public void call(CM_Series_CategoryModel m_SeriesCategory) {
                Log.d(TAG, ">>>>onNextSeriesCategory "+m_SeriesCategory.getStatus());
                pSeriesCategoryListener.onNext(m_SeriesCategory);
            }
        };
        //onError
        Action1<Throwable> onErrorSeriesCategory = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorSeriesCategory "+throwable.getMessage());
                // Errors go to the listener unchanged. As in the other methods, the failure path
                // leaves scriptionSeriesCategory untouched and skips
                // pSeriesCategoryListener.onComplate.
                pSeriesCategoryListener.onError(throwable);
            }
        };

        //onComplate
        Action0 onComplateSeriesCategory = new Action0() {
            @Override
            public void call() {
                scriptionSeriesCategory.unsubscribe();
                Log.d(TAG, ">>>>onComplateSeriesCategory");
                pSeriesCategoryListener.onComplate();
            }
        };
        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        scriptionSeriesCategory = CC_NetWorkRequest.performAsyncRequest(api.getAlLSeriesCategoty(context.getResources().getString(R.string.seegwattv_app_id), question),onComplateSeriesCategory,onNextSeriesCategory,onErrorSeriesCategory);
    }

    /**
     * Reports a view of the series identified by id. It sends the caller's question string, the id
     * and the current login token, and the answer arrives as a plain CM_Status, not a richer
     * model.
     */
    public void C_SETxCallServiceViewSeriesCategoty(Context context,String question,String id,  final CI_CallbackService.ViewSeriesCategoryListener pViewSeriesCategoryListener) {
        //onNext
        Action1<CM_Status> onNextViewSeriesCategoty = new Action1<CM_Status>() {
            @Override
            public void call(CM_Status m_ViewSeriesCategory) {
                Log.d(TAG, ">>>>onNextViewSeriesCategoty "+m_ViewSeriesCategory.getStatus());
                pViewSeriesCategoryListener.onNext(m_ViewSeriesCategory);
            }
        };
        //onError
        Action1<Throwable> onErrorViewSeriesCategoty = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorViewSeriesCategoty "+throwable.getMessage());
                pViewSeriesCategoryListener.onError(throwable);
            }
        };

        //onComplate
        Action0 onComplateViewSeriesCategoty = new Action0() {
            @Override
            public void call() {
                scriptionViewSeriesCategoty.unsubscribe();
                Log.d(TAG, ">>>>onComplateViewSeriesCategoty");
                pViewSeriesCategoryListener.onComplate();
            }
        };
        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // The login token is read from DataFromFile at call time, not cached in this object. A
        // view sent before sign-in carries whatever token value DataFromFile returns at that
        // moment.
        scriptionViewSeriesCategoty = CC_NetWorkRequest.performAsyncRequest(api.setViewSeries(context.getResources().getString(R.string.seegwattv_app_id), question,id, DataFromFile.C_GETxTokenLogin(context)),onComplateViewSeriesCategoty,onNextViewSeriesCategoty,onErrorViewSeriesCategoty);
    }


    /**
     * Fetches the pre-series model using location, the stored device UUID and the login token. It
     * is the only method here that reads C_GETxUUID itself; the registration methods take a UUID
     * from their caller instead.
     */
    public void C_SETxCallServicePreSeries(Context context,  final CI_CallbackService.PreSeriesListener prevideoListener) {
        //onNext
        Action1<CM_PreSeriesModel> onNextPreSeries = new Action1<CM_PreSeriesModel>() {
            @Override
            public void call(CM_PreSeriesModel m_PreSeries) {
                Log.d(TAG, ">>>>onNextPreSeries "+m_PreSeries.getStatus());
                prevideoListener.onNext(m_PreSeries);
            }
        };
        //onError
        Action1<Throwable> onErrorPreSeries = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorPreSeries "+throwable.getMessage());
                prevideoListener.onError(throwable);
            }
        };

        //onComplate
        Action0 onComplatePreVideo = new Action0() {
            @Override
            public void call() {
                scriptionPreSeries.unsubscribe();
                Log.d(TAG, ">>>>onComplatePreSeries");
                prevideoListener.onComplate();
            }
        };

        // Both values start as empty strings, and both are replaced only when the stored latitude
        // is non-empty. For example, with a stored latitude of "13.7" the request carries the
        // stored latitude and longitude. With an empty stored latitude it carries two empty
        // strings, whatever the stored longitude holds.
        String lat="",lon="";
        if (!C001_LoactionLatLon.getLat().equals("")){
            lat =C001_LoactionLatLon.getLat();

        }
        if (!C001_LoactionLatLon.getLat().equals("")){
            lon=C001_LoactionLatLon.getLon();
        }

        // This logs the stored values from C001_LoactionLatLon, not the local lat and lon. When
        // the stored latitude is empty, the log can show a longitude that the request does not
        // send.
        Log.d(TAG, "C_SETxCallServicePreSeries: lat "+C001_LoactionLatLon.getLat()+"lon "+C001_LoactionLatLon.getLon());
        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // The argument order is app id, literal, lat, lon, UUID, token. Both DataFromFile reads
        // happen here at call time, so a UUID or token stored after this call is not picked up by
        // this request.
        scriptionPreSeries = CC_NetWorkRequest.performAsyncRequest(api.getPreSeries(context.getResources().getString(R.string.seegwattv_app_id),"preVideoSeries",lat,lon, DataFromFile.C_GETxUUID(context),DataFromFile.C_GETxTokenLogin(context)),onComplatePreVideo,onNextPreSeries,onErrorPreSeries);
    }

    /**
     * Fetches page numPage of the sub-series data for seriesID. Both values are forwarded
     * unchanged, and like C_SETxCallServiceSeriesLoadMore it sends no login token and no location.
     */
    public void C_SETxCallServiceSubSeries(Context context, String numPage,String seriesID,  final CI_CallbackService.SubSeriesListener pSubSeriesListener) {
        //onNext
        Action1<CM_SubSeriresModel> onNextSubSeries = new Action1<CM_SubSeriresModel>() {
            @Override
            public void call(CM_SubSeriresModel m_SubSeries) {
                Log.d(TAG, ">>>>onNextSubSeries "+m_SubSeries.getStatus());
                // The model goes to the listener as received, and the listener decides what its
                // status means. The completion action below then unsubscribes scriptionSubSeries
                // before pSubSeriesListener.onComplate runs.
                pSubSeriesListener.onNext(m_SubSeries);
            }
        };
        //onError
        Action1<Throwable> onErrorSubSeries = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorSubSeries "+throwable.getMessage());
                pSubSeriesListener.onError(throwable);
            }
        };

        //onComplate
        Action0 onComplateSubSeries = new Action0() {
            @Override
            public void call() {
                scriptionSubSeries.unsubscribe();
                Log.d(TAG, ">>>>onComplateSubSeries");
                pSubSeriesListener.onComplate();
            }
        };
        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        scriptionSubSeries = CC_NetWorkRequest.performAsyncRequest(api.getSeriesSubPage(context.getResources().getString(R.string.seegwattv_app_id),"seriesSubPage",numPage,seriesID),onComplateSubSeries,onNextSubSeries,onErrorSubSeries);
    }

    //***********************************************************************SET FROM Sever**********************************************************************************************
    public void C_SETxCallServiceTokenInstall(Context context,String token_Instal,  final CI_CallbackService.StatusInstallListener pStatusInstallListener) {
        //onNext
        Action1<CM_StatusInstall> onNextTokenInstall = new Action1<CM_StatusInstall>() {
            @Override
            public void call(CM_StatusInstall m_StatusInstall) {
                Log.d(TAG, ">>>>onNextTokenInstall "+m_StatusInstall.getStatus());
                pStatusInstallListener.onNext(m_StatusInstall);
            }
        };
        //onError
        Action1<Throwable> onErrorTokenInstall = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorTokenInstall"+throwable.getMessage());
                // Install failures are forwarded. Nothing in this method retries, so a caller that
                // needs the token registered must call again on error.
                pStatusInstallListener.onError(throwable);
            }
        };

        //onComplate
        Action0 onComplateTokenInstall = new Action0() {
            @Override
            public void call() {
                scriptionToken.unsubscribe();
                Log.d(TAG, ">>>>onComplateTokenInstall");
                pStatusInstallListener.onComplate();
            }
        };
        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // Sends token_Instal exactly as given, with the fixed literal "set" and the platform
        // literal "android". Nothing here stores the token; the registration methods later read an
        // install token from DataFromFile.C_GETtTogkenInstall.
        scriptionToken = CC_NetWorkRequest.performAsyncRequest(api.setTokenInstall(context.getResources().getString(R.string.seegwattv_app_id),"set",token_Instal,"android"),onComplateTokenInstall,onNextTokenInstall,onErrorTokenInstall);
    }
    //***********************************************************************LIVE TV**********************************************************************************************

    public void C_SETxCallServiceLiveTv(Context context, final CI_CallbackService.LiveTVListener pLiveTVListener) {
        //onNext
        Action1<CM_LiveTVModel> onNextLiveTv = new Action1<CM_LiveTVModel>() {
            @Override
            public void call(CM_LiveTVModel pLiveTV) {
                Log.d(TAG, ">>>>onNextLiveTv "+pLiveTV.getStatus());
                pLiveTVListener.onNext(pLiveTV);
            }
        };
        //onError
        Action1<Throwable> onErrorLiveTv = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorLiveTv "+throwable.getMessage());
                pLiveTVListener.onError(throwable);
            }
        };

        //onComplate
        Action0 onComplateLiveTv = new Action0() {
            @Override
            public void call() {
                // scriptionLiveTv is unsubscribed before pLiveTVListener.onComplate. A listener
                // that reloads the channel list right away therefore keeps its new request.
                scriptionLiveTv.unsubscribe();
                Log.d(TAG, ">>>>onComplateLiveTv");
                pLiveTVListener.onComplate();
            }
        };

        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // Fetches the full live TV list using only the app id and a fixed literal. No login token
        // and no coordinates are sent, so the request does not vary with sign-in or location state
        // on this side.
        scriptionLiveTv = CC_NetWorkRequest.performAsyncRequest(api.getAllLiveTV(context.getResources().getString(R.string.seegwattv_app_id),"liveTv"),onComplateLiveTv,onNextLiveTv,onErrorLiveTv);

    }

    /**
     * Fetches the vote question for channel channesllID as a CM_ChannelsVote, sending the login
     * token. Its subscription is kept in scriptionViewLiveTv, with a lower-case v.
     */
    public void C_SETxCallServiceViewQuestionLiveTV(Context context,String channesllID,  final CI_CallbackService.ViewQuestionLiveTVListener pViewQuestionLiveTVListener)  {
        //onNext
        Action1<CM_ChannelsVote> onNextViewQuestionLiveTV = new Action1<CM_ChannelsVote>() {
            @Override
            public void call(CM_ChannelsVote pCM_ChannelsVote) {
                Log.d(TAG, ">>>>onNextViewQuestionLiveTV "+pCM_ChannelsVote.getStatus());
                pViewQuestionLiveTVListener.onNext(pCM_ChannelsVote);
            }
        };
        //onError
        Action1<Throwable> onErrorViewQuestionLiveTV = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorViewQuestionLiveTV "+throwable.getMessage());
                // Errors are forwarded. The question model never arrives on this path, so the
                // listener must not wait for onNext after onError.
                pViewQuestionLiveTVListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateViewQuestionLiveTV = new Action0() {
            @Override
            public void call() {
                scriptionViewLiveTv.unsubscribe();
                Log.d(TAG, ">>>>onComplateViewQuestionLiveTV");
                pViewQuestionLiveTVListener.onComplate();
            }
        };

        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        scriptionViewLiveTv = CC_NetWorkRequest.performAsyncRequest(api.getViewChannels(context.getResources().getString(R.string.seegwattv_app_id),"get_question",channesllID,DataFromFile.C_GETxTokenLogin(context)),onComplateViewQuestionLiveTV,onNextViewQuestionLiveTV,onErrorViewQuestionLiveTV);

    }


    /**
     * Records a view of channel channesllID with the login token, and the reply is a plain
     * CM_Status. Despite the near-identical field name, its subscription in scriptionViewLiveTV is
     * independent of the question request's.
     */
    public void C_SETxCallServiceViewLiveTV(Context context,String channesllID,  final CI_CallbackService.ViewLiveTVListener pViewLiveTVListener) {
        //onNext
        Action1<CM_Status> onNextViewLiveTV = new Action1<CM_Status>() {
            @Override
            public void call(CM_Status pViewLiveTV) {
                Log.d(TAG, ">>>>onNextViewLiveTV "+pViewLiveTV.getStatus());
                pViewLiveTVListener.onNext(pViewLiveTV);
            }
        };
        //onError
        Action1<Throwable> onErrorViewLiveTV = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorViewLiveTV "+throwable.getMessage());
                pViewLiveTVListener.onError(throwable);
            }
        };

        //onComplate
        Action0 onComplateViewLiveTV = new Action0() {
            @Override
            public void call() {
                // This field is scriptionViewLiveTV, with an upper-case V, owned only by this
                // method.
                scriptionViewLiveTV.unsubscribe();
                Log.d(TAG, ">>>>onComplateViewLiveTV");
                pViewLiveTVListener.onComplate();
            }
        };

        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        scriptionViewLiveTV = CC_NetWorkRequest.performAsyncRequest(api.setViewChannels(context.getResources().getString(R.string.seegwattv_app_id),"channel",channesllID,DataFromFile.C_GETxTokenLogin(context)),onComplateViewLiveTV,onNextViewLiveTV,onErrorViewLiveTV);

    }

    /**
     * Fetches ads for live TV using the current coordinates and the login token. It applies the
     * same latitude rule as C_SETxCallServicePreSeries, so the coordinates are sent as a pair or
     * as two empty strings.
     */
    public void C_SETxCallServiceAdLiveTV(Context context,  final CI_CallbackService.AdLiveTVListener pAdLiveTVListener) {
        //onNext
        Action1<CM_AdLiveTVModel> onNextAdLiveTV = new Action1<CM_AdLiveTVModel>() {
            @Override
            public void call(CM_AdLiveTVModel pAdLiveTV) {
                Log.d(TAG, ">>>>onNextAdLiveTV "+pAdLiveTV.getStatus());
                pAdLiveTVListener.onNext(pAdLiveTV);
            }
        };

        //onError
        Action1<Throwable> onErrorAdLiveTV = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorAdLiveTV "+throwable.getMessage());
                pAdLiveTVListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateAdLiveTV = new Action0() {
            @Override
            public void call() {
                scriptionAdLiveTv.unsubscribe();
                Log.d(TAG, ">>>>onComplateAdLiveTV");
                pAdLiveTVListener.onComplate();
            }
        };

        // Same rule as the other location-based calls: both values stay empty unless the stored
        // latitude is non-empty, in which case both stored values are copied.
        String lat="",lon="";
        if (!C001_LoactionLatLon.getLat().equals("")){
             lat =C001_LoactionLatLon.getLat();

        }
        if (!C001_LoactionLatLon.getLat().equals("")){
             lon=C001_LoactionLatLon.getLon();
        }

        Log.d(TAG, "C_SETxCallServiceAdLiveTV: lat "+C001_LoactionLatLon.getLat()+"lon "+C001_LoactionLatLon.getLon());
        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // Argument order is app id, literal, lat, lon, token. The result lands in
        // scriptionAdLiveTv, which is separate from the banner and video ad fields.
        scriptionAdLiveTv = CC_NetWorkRequest.performAsyncRequest(api.getAdLiveTV(context.getResources().getString(R.string.seegwattv_app_id),"adsLiveTv",lat,lon,DataFromFile.C_GETxTokenLogin(context)),onComplateAdLiveTV,onNextAdLiveTV,onErrorAdLiveTV);

    }


 /**
  * Submits an answer to a channel question. c_id, q_id and l_Id are sent in that order with the
  * login token, and the reply is a CM_StatusAlert instead of a plain CM_Status.
  */
 public void C_SETxCallServiceLiveVote(Context context, String c_id,String q_id,String l_Id,  final CI_CallbackService.LiveVoteListener pLiveVoteListener) {
        //onNext
        Action1<CM_StatusAlert> onNextLiveVote = new Action1<CM_StatusAlert>() {
            @Override
            public void call(CM_StatusAlert pStatusVote) {
                Log.d(TAG, ">>>>onNextLiveVote "+pStatusVote.getStatus());
                pLiveVoteListener.onNext(pStatusVote);
            }
        };
        //onError
        Action1<Throwable> onErrorLiveVote = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorLiveVote "+throwable.getMessage());
                pLiveVoteListener.onError(throwable);
            }
        };

        //onComplate
        Action0 onComplateLiveVote = new Action0() {
            @Override
            public void call() {
                // Unsubscribing first means a listener that sends another vote on completion does
                // not have its new request cancelled by this line.
                scriptionLiveVote.unsubscribe();
                Log.d(TAG, ">>>>onComplateLiveVote");
                pLiveVoteListener.onComplate();
            }
        };
        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        scriptionLiveVote = CC_NetWorkRequest.performAsyncRequest(api.setAnsQuestionChannels(context.getResources().getString(R.string.seegwattv_app_id),"ans",c_id,q_id,l_Id,DataFromFile.C_GETxTokenLogin(context)),onComplateLiveVote,onNextLiveVote,onErrorLiveVote);

    }

    /**
     * Submits a channel question answer tied to a coupon. c_id, q_id, l_id and coupon_id are sent
     * in the same order as this method's parameters, followed by the login token, and the reply is
     * a CM_StatusAlert.
     */
    public void C_SETxCallServiceAnsQuestionCoupon(Context context,String c_id ,String q_id ,String l_id ,String coupon_id,  final CI_CallbackService.LiveTVCouponListener pLiveTVCouponListener) {
        //onNext
        Action1<CM_StatusAlert> onNextLiveTVCoupon = new Action1<CM_StatusAlert>() {
            @Override
            public void call(CM_StatusAlert pStatusVote) {
                Log.d(TAG, ">>>>onNextLiveTVCoupon "+pStatusVote.getStatus());
                pLiveTVCouponListener.onNext(pStatusVote);
            }
        };
        //onError
        Action1<Throwable> onErrorLiveTVCoupon = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorLiveTVCoupon "+throwable.getMessage());
                pLiveTVCouponListener.onError(throwable);
            }
        };

        //onComplate
        Action0 onComplateLiveTVCoupon = new Action0() {
            @Override
            public void call() {
                scriptionLiveTVCoupon.unsubscribe();
                Log.d(TAG, ">>>>onComplateLiveTVCoupon");
                pLiveTVCouponListener.onComplate();
            }
        };

        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        scriptionLiveTVCoupon = CC_NetWorkRequest.performAsyncRequest(api.setAnsQuestionCoupon(context.getResources().getString(R.string.seegwattv_app_id),"ans_question_coupon",c_id,q_id,l_id,coupon_id, DataFromFile.C_GETxTokenLogin(context)),onComplateLiveTVCoupon,onNextLiveTVCoupon,onErrorLiveTVCoupon);

    }

 /**
  * Sends birthe_date together with coupon_id and c_id and the login token. The date string is
  * forwarded as given, with no format or emptiness check here.
  */
 public void C_SETxCallServiceLiveVoteBirthday(Context context, String coupon_id,String c_id,String birthe_date,  final CI_CallbackService.LiveVoteBirthdayListener pLiveVoteBirthdayListener) {
        //onNext
        Action1<CM_StatusAlert> onNextLiveVoteBirthday = new Action1<CM_StatusAlert>() {
            @Override
            public void call(CM_StatusAlert pStatusVote) {
                Log.d(TAG, ">>>>onNextLiveVoteBirthday "+pStatusVote.getStatus());
                pLiveVoteBirthdayListener.onNext(pStatusVote);
            }
        };
        //onError
        Action1<Throwable> onErrorLiveVoteBirthday = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorLiveVoteBirthday "+throwable.getMessage());
                pLiveVoteBirthdayListener.onError(throwable);
            }
        };

        //onComplate
        Action0 onComplateLiveVoteBirthday = new Action0() {
            @Override
            public void call() {
                scriptionLiveVoteBirthday.unsubscribe();
                Log.d(TAG, ">>>>onComplateLiveVoteBirthday");
                pLiveVoteBirthdayListener.onComplate();
            }
        };
        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // The argument order is coupon_id then c_id, matching the parameters. Swapping them at a
        // call site would send each id in the other's position without any error on this side.
        scriptionLiveVoteBirthday = CC_NetWorkRequest.performAsyncRequest(api.setAnsQuestionProfile(context.getResources().getString(R.string.seegwattv_app_id),"ans_profile",coupon_id,c_id,birthe_date, DataFromFile.C_GETxTokenLogin(context)),onComplateLiveVoteBirthday,onNextLiveVoteBirthday,onErrorLiveVoteBirthday);

    }

    /**
     * Sends only the app id, a fixed literal and the login token. This method does not clear the
     * stored token, so any local sign-out state is left to the listener.
     */
    public void C_SETxCallServiceLogout(Context context,  final CI_CallbackService.LogoutListener pLogoutListener) {
        //onNext
        Action1<CM_Status> onNextLogout = new Action1<CM_Status>() {
            @Override
            public void call(CM_Status pStatusLogout) {
                Log.d(TAG, ">>>>onNextLogout "+pStatusLogout.getStatus());
                pLogoutListener.onNext(pStatusLogout);
            }
        };
        //onError
        Action1<Throwable> onErrorLogout = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorLogout "+throwable.getMessage());
                pLogoutListener.onError(throwable);
            }
        };

        //onComplate
        Action0 onComplateLogout = new Action0() {
            @Override
            public void call() {
                // The completion action only unsubscribes and notifies the listener. On an error
                // the listener gets onError instead and no completion call.
                scriptionLogout.unsubscribe();
                Log.d(TAG, ">>>>onComplateLogout");
                pLogoutListener.onComplate();
            }
        };
        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        scriptionLogout = CC_NetWorkRequest.performAsyncRequest(api.setLogout(context.getResources().getString(R.string.seegwattv_app_id),"sigout", DataFromFile.C_GETxTokenLogin(context)),onComplateLogout,onNextLogout,onErrorLogout);

    }
    //***********************************************************************BANNER AD**********************************************************************************************
    public void C_SETxCallServiceAd(Context context,  final CI_CallbackService.AddListener pAddListener) {
        //onNext
        Action1<CM_BannerModel> onNextAllAd = new Action1<CM_BannerModel>() {
            @Override
            public void call(CM_BannerModel pAllAd) {
                Log.d(TAG, ">>>>onNextAd "+pAllAd.getStatus());
                // The banner model goes to the listener unchanged. Only its status is logged, so
                // an empty or failed banner list is handled by the listener.
                pAddListener.onNext(pAllAd);
            }
        };

        //onError
        Action1<Throwable> onErrorAd = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorAd "+throwable.getMessage());
                pAddListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateAd = new Action0() {
            @Override
            public void call() {
                scriptionAd.unsubscribe();
                Log.d(TAG, ">>>>onComplateAd");
                pAddListener.onComplate();
            }
        };

        // Same latitude rule as the other location-based calls: with an empty stored latitude,
        // both coordinates go out as empty strings.
        String lat="",lon="";
            if (!C001_LoactionLatLon.getLat().equals("")){
                 lat =C001_LoactionLatLon.getLat();

        }
        if (!C001_LoactionLatLon.getLat().equals("")){
                 lon=C001_LoactionLatLon.getLon();
        }

            Log.d(TAG, "C_SETxCallServiceAd: lat "+C001_LoactionLatLon.getLat()+"lon "+C001_LoactionLatLon.getLon());
        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // Fetches banners for the coordinates and the login token. The subscription lives in
        // scriptionAd, while banner view reports use scriptionViewAd, so a view report cannot
        // cancel a banner fetch or the reverse.
        scriptionAd = CC_NetWorkRequest.performAsyncRequest(api.getAlLBanner(context.getResources().getString(R.string.seegwattv_app_id),"banner",lat,lon,DataFromFile.C_GETxTokenLogin(context)),onComplateAd,onNextAllAd,onErrorAd);
    }
/**
 * Reports a banner view. The caller's question string goes in the literal position, and banherId
 * follows the coordinates and precedes the login token.
 */
public void C_SETxCallServiceViewAd(Context context,String question,String banherId,  final CI_CallbackService.ViewAddListener pViewAddListener) {
        //onNext
        Action1<CM_Status> onNextViewAd = new Action1<CM_Status>() {
            @Override
            public void call(CM_Status pStatusViewAd) {
                Log.d(TAG, ">>>>onNextViewAd "+pStatusViewAd.getStatus());
                pViewAddListener.onNext(pStatusViewAd);
            }
        };


        //onError
        Action1<Throwable> onErrorViewAd = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorViewAd "+throwable.getMessage());
                pViewAddListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateViewAd = new Action0() {
            @Override
            public void call() {
                scriptionViewAd.unsubscribe();
                Log.d(TAG, ">>>>onComplateViewAd");
                pViewAddListener.onComplate();
            }
        };

        String lat="",lon="";
        if (!C001_LoactionLatLon.getLat().equals("")){
            lat =C001_LoactionLatLon.getLat();

        }
        if (!C001_LoactionLatLon.getLat().equals("")){
            lon=C001_LoactionLatLon.getLon();
        }

        Log.d(TAG, "C_GETxServiceViewAdd: lat "+C001_LoactionLatLon.getLat()+"lon "+C001_LoactionLatLon.getLon());
        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // The argument order is app id, question, lat, lon, banherId, token. The coordinates
        // follow the same latitude rule as the banner fetch.
        scriptionViewAd = CC_NetWorkRequest.performAsyncRequest(api.setViewAd(context.getResources().getString(R.string.seegwattv_app_id),question,lat,lon,banherId,DataFromFile.C_GETxTokenLogin(context)),onComplateViewAd,onNextViewAd,onErrorViewAd);
    }

    //***********************************************************************VIDEO AD**********************************************************************************************

    public void C_SETxCallServiceAdVideo(Context context, final CI_CallbackService.AddVideoListener pAddVideoListener) {
        //onNext
        Action1<CM_AdVideoModel> onNextAllAdVideo = new Action1<CM_AdVideoModel>() {
            @Override
            public void call(CM_AdVideoModel pAllAdVideo) {
                Log.d(TAG, ">>>>onNextAdVideo "+pAllAdVideo.getStatus());
                pAddVideoListener.onNext(pAllAdVideo);
            }
        };

        //onError
        Action1<Throwable> onErrorAdVideo = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorAdVideo "+throwable.getMessage());
                pAddVideoListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateAdVideo = new Action0() {
            @Override
            public void call() {
                // scriptionAdVideo belongs to the video ad fetch only; video view reports use
                // scriptionViewAdVideo.
                scriptionAdVideo.unsubscribe();
                Log.d(TAG, ">>>>onComplateAdVideo");
                pAddVideoListener.onComplate();
            }
        };

        String lat="",lon="";
        if (!C001_LoactionLatLon.getLat().equals("")){
             lat =C001_LoactionLatLon.getLat();

        }
        if (!C001_LoactionLatLon.getLat().equals("")){
            lon=C001_LoactionLatLon.getLon();
        }

        // This log prints the local lat and lon, so it shows exactly what the request sends.
        // Methods that log the stored values directly can show something different.
        Log.d(TAG, "C_SETxCallServiceAdVideo: lat "+lat+"lon "+lon);
        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // Fetches video ads for the coordinates and the login token, and the listener receives a
        // CM_AdVideoModel.
        scriptionAdVideo = CC_NetWorkRequest.performAsyncRequest(api.getAlLAdVideo(context.getResources().getString(R.string.seegwattv_app_id),"adVideo",lat,lon,DataFromFile.C_GETxTokenLogin(context)),onComplateAdVideo,onNextAllAdVideo,onErrorAdVideo);

    }
    /**
     * Reports a video ad view. The caller's question string fills the literal position, and
     * vidio_id goes after the coordinates and before the token, the same layout as the banner view
     * report.
     */
    public void C_SETxCallServiceViewAdVideo(Context context,String question,String vidio_id, final CI_CallbackService.ViewAddVideoListener pViewAddVideoListener) {
        //onNext
        Action1<CM_Status> onNextViewAdVideo = new Action1<CM_Status>() {
            @Override
            public void call(CM_Status pStatusViewAdVideo) {
                Log.d(TAG, ">>>>onNextViewAdVideo "+pStatusViewAdVideo.getStatus());
                pViewAddVideoListener.onNext(pStatusViewAdVideo);
            }
        };

        //onError
        Action1<Throwable> onErrorViewAdVideo = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorViewAdVideo "+throwable.getMessage());
                pViewAddVideoListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateViewAdVideo = new Action0() {
            @Override
            public void call() {
                scriptionViewAdVideo.unsubscribe();
                Log.d(TAG, ">>>>onComplateViewAdVideo");
                pViewAddVideoListener.onComplate();
            }
        };

        String lat="",lon="";
        if (!C001_LoactionLatLon.getLat().equals("")){
             lat =C001_LoactionLatLon.getLat();

        }
        if (!C001_LoactionLatLon.getLat().equals("")){
             lon=C001_LoactionLatLon.getLon();
        }

        Log.d(TAG, "C_SETxCallServiceViewAdVideo: lat "+lat+"lon "+lon);
        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // Like the fetch above, it logs and sends the local coordinates, which stay empty strings
        // when no latitude is stored.
        scriptionViewAdVideo = CC_NetWorkRequest.performAsyncRequest(api.setViewAdVideo(context.getResources().getString(R.string.seegwattv_app_id),question,lat,lon,vidio_id,DataFromFile.C_GETxTokenLogin(context)),onComplateViewAdVideo,onNextViewAdVideo,onErrorViewAdVideo);

    }

    //***********************************************************************SING and SING UP**********************************************************************************************      .
    public void C_SETxCallServiceLoginFacebook(Context context, String facebook_id, String Email,  final CI_CallbackService.LoginFacebookListener pLoginFacebookListener) {
        //onNext
        Action1<CM_LoginRespond> onNextLoginFacebook = new Action1<CM_LoginRespond>() {
            @Override
            public void call(CM_LoginRespond pLoginFacebook) {
                Log.d(TAG, ">>>>onNextLoginFacebook "+pLoginFacebook.getStatus());
                // The login response goes to the listener unchanged. Saving any token or profile
                // from it is left to the listener.
                pLoginFacebookListener.onNext(pLoginFacebook);
            }
        };
        //onError
        Action1<Throwable> onErrorLoginFacebook = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorLoginFacebook "+throwable.getMessage());
                pLoginFacebookListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateLoginFacebook = new Action0() {
            @Override
            public void call() {
                scriptionLoginFacebook.unsubscribe();
                Log.d(TAG, ">>>>onComplateLoginFacebook");
                pLoginFacebookListener.onComplate();
            }
        };

        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // Signs in through the five-argument form of setRegisterFacebook with a fixed literal and
        // the platform literal "android". Email is passed ahead of facebook_id, the reverse of
        // this method's parameter order. Reordering either side changes which value the server
        // receives in each position.
        scriptionLoginFacebook = CC_NetWorkRequest.performAsyncRequest(api.setRegisterFacebook(context.getResources().getString(R.string.seegwattv_app_id),"signinFacebook",Email,facebook_id,"android"),onComplateLoginFacebook,onNextLoginFacebook,onErrorLoginFacebook);


    }
    /**
     * Registers a Facebook user. The display name is built from the Profile's first and last name
     * joined by one space. The install token comes from DataFromFile, not the login token, and the
     * caller supplies phone, email, gender and UUID.
     */
    public void C_SETxCallServiceRegisterFacebook(Context context, Profile profileFB,String phone,String email,String gender,String UUID,  final CI_CallbackService.RegisterFacebookListener pRegisterFacebookListener) {
        //onNext
        Action1<CM_LoginRespond> onNextRegisterFacebook = new Action1<CM_LoginRespond>() {
            @Override
            public void call(CM_LoginRespond pRegisterFacebook) {
                Log.d(TAG, ">>>>onNextRegisterFacebook "+pRegisterFacebook.getStatus());
                pRegisterFacebookListener.onNext(pRegisterFacebook);
            }
        };
        //onError
        Action1<Throwable> onErrorRegisterFacebook = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorRegisterFacebook "+throwable.getMessage());
                pRegisterFacebookListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateRegisterFacebook = new Action0() {
            @Override
            public void call() {
                scriptionRegisterFacebook.unsubscribe();
                Log.d(TAG, ">>>>onComplateRegisterFacebook");
                pRegisterFacebookListener.onComplate();
            }
        };

        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // Java string concatenation turns a null first or last name into the text null; for
        // example, a null last name gives a name ending in " null". profileFB itself must be
        // non-null, or the getFirstName call throws before any request is made.
        scriptionRegisterFacebook = CC_NetWorkRequest.performAsyncRequest(api.setRegisterFacebook(context.getResources().getString(R.string.seegwattv_app_id),"registerFacebook",profileFB.getFirstName()+" "+profileFB.getLastName(),DataFromFile.C_GETtTogkenInstall(context),profileFB.getId(),phone,email," ",gender,UUID,"android"),onComplateRegisterFacebook,onNextRegisterFacebook,onErrorRegisterFacebook);


    }
    /**
     * Signs in with email and password and the platform literal "android". Both strings are
     * forwarded exactly as given, with no trimming or emptiness check here.
     */
    public void C_SETxCallServiceLoginEmail(Context context, String email, String password,  final CI_CallbackService.LoginEmailListener pLoginEmailListener) {
        //onNext
        Action1<CM_LoginRespond> onNextLoginEmail = new Action1<CM_LoginRespond>() {
            @Override
            public void call(CM_LoginRespond pLoginEmail) {
                Log.d(TAG, ">>>>onNextLoginEmail "+pLoginEmail.getStatus());
                pLoginEmailListener.onNext(pLoginEmail);
            }
        };
        //onError
        Action1<Throwable> onErrorLoginEmail = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorLoginEmail "+throwable.getMessage());
                pLoginEmailListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateLoginEmail = new Action0() {
            @Override
            public void call() {
                scriptionLoginEmail.unsubscribe();
                Log.d(TAG, ">>>>onComplateLoginEmail");
                pLoginEmailListener.onComplate();
            }
        };

        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // The reply is a CM_LoginRespond, the same type the Facebook sign-in and both registration
        // methods return. One response-handling path on the caller's side can serve all four.
        scriptionLoginEmail = CC_NetWorkRequest.performAsyncRequest(api.setLoginEmail(context.getResources().getString(R.string.seegwattv_app_id),"signinEmail",email,password,"android"),onComplateLoginEmail,onNextLoginEmail,onErrorLoginEmail);


    }
 /**
  * All profile fields come from profileEmail, and image is sent as a multipart part. The password
  * comes from profileEmail.getPassword and goes in a part of its own, never in the URL.
  */
 public void C_SETxCallServiceRegisterEmail(Context context, CM_ProfileData profileEmail,MultipartBody.Part image,String UUID,  final CI_CallbackService.RegisterEmailListener pRegisterEmailListener) {
        //onNext
        Action1<CM_LoginRespond> onNextRegisterEmail = new Action1<CM_LoginRespond>() {
            @Override
            public void call(CM_LoginRespond pRegisterEmail) {
                Log.d(TAG, ">>>>onNextRegisterEmail "+pRegisterEmail.getStatus());
                // The registration response goes to the listener unchanged, and nothing in this
                // class stores what it returns.
                pRegisterEmailListener.onNext(pRegisterEmail);
            }
        };
        //onError
        Action1<Throwable> onErrorRegisterEmail = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorRegisterEmail "+throwable.getMessage());
                pRegisterEmailListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateRegisterEmail = new Action0() {
            @Override
            public void call() {
                scriptionRegisterEmail.unsubscribe();
                Log.d(TAG, ">>>>onComplateRegisterEmail");
                pRegisterEmailListener.onComplate();
            }
        };

        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // Fields are sent in this order: first name, last name, install token, mobile, email,
        // birthday, gender, password part, image part, UUID and "android". Every profile value is
        // read from profileEmail here, so profileEmail must be non-null.
        scriptionRegisterEmail = CC_NetWorkRequest.performAsyncRequest(api.setRegisterEmail(context.getResources().getString(R.string.seegwattv_app_id),"registerEmail",profileEmail.getFirst_name(),profileEmail.getLast_name()
                ,DataFromFile.C_GETtTogkenInstall(context),profileEmail.getMobile(),profileEmail.getEmail()
                ,profileEmail.getBirthday(),profileEmail.getGender(),RequestBody.create(MediaType.parse("text/plain"),profileEmail.getPassword()),image
                ,UUID,"android"),onComplateRegisterEmail,onNextRegisterEmail,onErrorRegisterEmail);


    }
//****************************************************************Edite Profile*****************************************************************************************
    public void C_SETxCallServiceEditeProfile(Context context,  final CI_CallbackService.EditeProfileListener profileListener) {
        //onNext
        Action1<CM_ProfileModel> onNextEditeProfile = new Action1<CM_ProfileModel>() {
            @Override
            public void call(CM_ProfileModel pEditeProfile) {
                Log.d(TAG, ">>>>onNextEditeProfile "+pEditeProfile.getStatus());
                // The CM_ProfileModel goes to the listener as received. Only its status is logged
                // here.
                profileListener.onNext(pEditeProfile);
            }
        };
        //onError
        Action1<Throwable> onErrorEditeProfile = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorEditeProfile "+throwable.getMessage());
                profileListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateEditeProfile = new Action0() {
            @Override
            public void call() {
                scriptionEditeProfile.unsubscribe();
                Log.d(TAG, ">>>>onComplateEditeProfile");
                profileListener.onComplate();
            }
        };
        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // No profile fields are sent, only the app id, a fixed literal and the login token. The
        // listener receives a CM_ProfileModel built from the server's reply.
        scriptionEditeProfile = CC_NetWorkRequest.performAsyncRequest(api.setEditProfile(context.getResources().getString(R.string.seegwattv_app_id),"editProfile", DataFromFile.C_GETxTokenLogin(context)),onComplateEditeProfile,onNextEditeProfile,onErrorEditeProfile);

    }

    /**
     * Sends the edited first and last name, mobile, birthday, gender and image part. Unlike
     * registration, no email, password or UUID is sent. The login token sits in the position where
     * registration passes the install token.
     */
    public void C_SETxCallServiceUpdateProfile(Context context, CM_ProfileData profileEmail,MultipartBody.Part image,  final CI_CallbackService.UpdateProfileListener pUpdateProfileListener) {
        //onNext
        Action1<CM_LoginRespond> onNextUpdateProfile = new Action1<CM_LoginRespond>() {
            @Override
            public void call(CM_LoginRespond pUpdateProfile) {
                Log.d(TAG, ">>>>onNextUpdateProfile "+pUpdateProfile.getStatus());
                pUpdateProfileListener.onNext(pUpdateProfile);
            }
        };
        //onError
        Action1<Throwable> onErrorUpdateProfile = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorUpdateProfile "+throwable.getMessage());
                pUpdateProfileListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateUpdateProfile = new Action0() {
            @Override
            public void call() {
                scriptionUpdateProfile.unsubscribe();
                Log.d(TAG, ">>>>onComplateUpdateProfile");
                pUpdateProfileListener.onComplate();
            }
        };

        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // Argument order is app id, literal, first name, last name, login token, mobile, birthday,
        // gender, image. The reply is a CM_LoginRespond, the same type registration returns.
        scriptionUpdateProfile = CC_NetWorkRequest.performAsyncRequest(api.setUpdateProfile(context.getResources().getString(R.string.seegwattv_app_id),"updateProfile",profileEmail.getFirst_name(),profileEmail.getLast_name()
                ,DataFromFile.C_GETxTokenLogin(context),profileEmail.getMobile(),profileEmail.getBirthday()
                ,profileEmail.getGender(),image),onComplateUpdateProfile,onNextUpdateProfile,onErrorUpdateProfile);


    }
    //***************************************************************CC_Feeds
    public void C_SETxCallServiceFeeds(Context context,String page,  final CI_CallbackService.FeedsListener pFeedsListener) {
        //onNext
        Action1<CM_FeedsModel> onNextFeeds = new Action1<CM_FeedsModel>() {
            @Override
            public void call(CM_FeedsModel pFeeds) {
                Log.d(TAG, ">>>>onNextFeeds "+pFeeds.getStatus());
                pFeedsListener.onNext(pFeeds);
            }
        };
        //onError
        Action1<Throwable> onErrorFeeds = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorFeeds "+throwable.getMessage());
                pFeedsListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateFeeds = new Action0() {
            @Override
            public void call() {
                scriptionFeeds.unsubscribe();
                Log.d(TAG, ">>>>onComplateFeeds");
                pFeedsListener.onComplate();
            }
        };

        // Same latitude rule as the ad calls: with no stored latitude, the feed request carries
        // two empty coordinate strings.
        String lat="",lon="";
        if (!C001_LoactionLatLon.getLat().equals("")){
             lat =C001_LoactionLatLon.getLat();

        }
        if (!C001_LoactionLatLon.getLat().equals("")){
             lon=C001_LoactionLatLon.getLon();
        }

        Log.d(TAG, "C_SETxCallServiceFeeds: lat "+C001_LoactionLatLon.getLat()+"lon "+C001_LoactionLatLon.getLon());

        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // page goes last, after the token, and is forwarded unchanged, so the caller tracks which
        // page to ask for next. The field scriptionFeeds is separate from the feed view report's
        // scriptionViewFeeds.
        scriptionFeeds = CC_NetWorkRequest.performAsyncRequest(api.getFeeds(context.getResources().getString(R.string.seegwattv_app_id),"feeds",lat,lon, DataFromFile.C_GETxTokenLogin(context),page),onComplateFeeds,onNextFeeds,onErrorFeeds);

    }


    /**
     * Reports a view of feedID with the login token and a fixed literal. The reply is a plain
     * CM_Status.
     */
    public void C_SETxCallServiceViewFeeds(Context context,String feedID,  final CI_CallbackService.ViewFeedsListener pViewFeedsListener) {
        //onNext
        Action1<CM_Status> onNextViewFeeds = new Action1<CM_Status>() {
            @Override
            public void call(CM_Status pStatusFeeds) {
                Log.d(TAG, ">>>>onNextViewFeeds "+pStatusFeeds.getStatus());
                pViewFeedsListener.onNext(pStatusFeeds);
            }
        };
        //onError
        Action1<Throwable> onErrorViewFeeds = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorViewFeeds "+throwable.getMessage());
                pViewFeedsListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateViewFeeds = new Action0() {
            @Override
            public void call() {
                // Unsubscribing before the listener call keeps a new view report started from
                // onComplate from being cancelled here.
                scriptionViewFeeds.unsubscribe();
                Log.d(TAG, ">>>>onComplateViewFeeds");
                pViewFeedsListener.onComplate();
            }
        };

        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        scriptionViewFeeds = CC_NetWorkRequest.performAsyncRequest(api.setViewFeeds(context.getResources().getString(R.string.seegwattv_app_id),"feed",feedID, DataFromFile.C_GETxTokenLogin(context)),onComplateViewFeeds,onNextViewFeeds,onErrorViewFeeds);

    }
    //***************************************************************CC_Coupon
    public void C_SETxCallServiceCoupon(Context context,  final CI_CallbackService.CouponListener pCouponListener) {
        //onNext
        Action1<CM_CouponModel> onNextCoupon = new Action1<CM_CouponModel>() {
            @Override
            public void call(CM_CouponModel pCoupon) {
                Log.d(TAG, ">>>>onNextCoupon "+pCoupon.getStatus());
                // The coupon list model goes to the listener unchanged. Only the app id, a fixed
                // literal and the login token were sent to get it.
                pCouponListener.onNext(pCoupon);
            }
        };
        //onError
        Action1<Throwable> onErrorCoupon = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorCoupon "+throwable.getMessage());
                pCouponListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateCoupon = new Action0() {
            @Override
            public void call() {
                scriptionCoupon.unsubscribe();
                Log.d(TAG, ">>>>onComplateCoupon");
                pCouponListener.onComplate();
            }
        };

        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // No location is sent, unlike the feed and ad requests, so the coupon list depends only on
        // the app id and the login token passed here.
        scriptionCoupon = CC_NetWorkRequest.performAsyncRequest(api.getCoupon(context.getResources().getString(R.string.seegwattv_app_id),"coupons", DataFromFile.C_GETxTokenLogin(context)),onComplateCoupon,onNextCoupon,onErrorCoupon);

    }

    //***************************************************************CC_Coupon
    public void C_SETxCallServiceCouponDetail(Context context,String coupon_id,  final CI_CallbackService.CouponDetailListener pCouponDetailListener) {
        //onNext
        Action1<CM_CouponDetailModel> onNextCouponDetail = new Action1<CM_CouponDetailModel>() {
            @Override
            public void call(CM_CouponDetailModel pCouponDetail) {
                Log.d(TAG, ">>>>onNextCouponDetail "+pCouponDetail.getStatus());
                // The detail model for the requested coupon goes to the listener. This action logs
                // only its status.
                pCouponDetailListener.onNext(pCouponDetail);
            }
        };
        //onError
        Action1<Throwable> onErrorCouponDetail = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorCouponDetail "+throwable.getMessage());
                pCouponDetailListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateCouponDetail = new Action0() {
            @Override
            public void call() {
                scriptionCouponDetail.unsubscribe();
                Log.d(TAG, ">>>>onComplateCouponDetail");
                pCouponDetailListener.onComplate();
            }
        };

        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // coupon_id is forwarded as given between the literal and the login token, with no check
        // for an empty id.
        scriptionCouponDetail = CC_NetWorkRequest.performAsyncRequest(api.getCouponDetail(context.getResources().getString(R.string.seegwattv_app_id),"couponDetail",coupon_id, DataFromFile.C_GETxTokenLogin(context)),onComplateCouponDetail,onNextCouponDetail,onErrorCouponDetail);

    }
    //***************************************************************CC_Coupon
    public void C_SETxCallServiceCouponConfirm(Context context,String coupon_id,String coupon_code,  final CI_CallbackService.CouponConfirmListener pCouponConfirmListener) {
        //onNext
        Action1<CM_StatusAlert> onNextCouponConfirm = new Action1<CM_StatusAlert>() {
            @Override
            public void call(CM_StatusAlert pCouponConfirm) {
                Log.d(TAG, ">>>>onNextCouponConfirm "+pCouponConfirm.getStatus());
                // The confirmation result arrives as a CM_StatusAlert, the same type as the vote
                // answers.
                pCouponConfirmListener.onNext(pCouponConfirm);
            }
        };
        //onError
        Action1<Throwable> onErrorCouponConfirm = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorCouponConfirm "+throwable.getMessage());
                pCouponConfirmListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateCouponConfirm = new Action0() {
            @Override
            public void call() {
                scriptionCouponConfirm.unsubscribe();
                Log.d(TAG, ">>>>onComplateCouponConfirm");
                pCouponConfirmListener.onComplate();
            }
        };

        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // coupon_code is forwarded as given after coupon_id, and no check of the code happens on
        // this side.
        scriptionCouponConfirm = CC_NetWorkRequest.performAsyncRequest(api.setCouponConfirm(context.getResources().getString(R.string.seegwattv_app_id),"couponConfirm",coupon_id,coupon_code, DataFromFile.C_GETxTokenLogin(context)),onComplateCouponConfirm,onNextCouponConfirm,onErrorCouponConfirm);

    }

    /**
     * Fetches the shopping link for the current coordinates. It is the only location-based call
     * here that sends no login token.
     */
    public void C_SETxCallServiceLinkShoping(Context context,  final CI_CallbackService.ShoppingListener pShoppingListener) {
        //onNext
        Action1<CM_ShoppingModel> onNextLinkShoping = new Action1<CM_ShoppingModel>() {
            @Override
            public void call(CM_ShoppingModel pShopping) {
                Log.d(TAG, ">>>>onNextLinkShoping "+pShopping.getStatus());
                pShoppingListener.onNext(pShopping);
            }
        };
        //onError
        Action1<Throwable> onErrorLinkShoping = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e(TAG, ">>>>onErrorLinkShoping "+throwable.getMessage());
                pShoppingListener.onError(throwable);
            }
        };
        //onComplate
        Action0 onComplateLinkShoping = new Action0() {
            @Override
            public void call() {
                scriptionLinkShoping.unsubscribe();
                Log.d(TAG, ">>>>onComplateLinkShoping");
                pShoppingListener.onComplate();
            }
        };
        // Same latitude rule as the other location-based calls, so the shopping request sends
        // either both stored coordinates or two empty strings.
        String lat="",lon="";
        if (!C001_LoactionLatLon.getLat().equals("")){
            lat =C001_LoactionLatLon.getLat();

        }
        if (!C001_LoactionLatLon.getLat().equals("")){
            lon=C001_LoactionLatLon.getLon();
        }

        // The label in this log names C_SETxCallServiceAd, so entries from this method appear
        // under that name when the log is searched.
        Log.d(TAG, "C_SETxCallServiceAd: lat "+C001_LoactionLatLon.getLat()+"lon "+C001_LoactionLatLon.getLon());

        CI_ServiceAPI api = CC_ServiceAPIBuilder.createRetrofitClient();
        // Argument order is app id, literal, lat, lon. The result is stored in
        // scriptionLinkShoping for the completion action above.
        scriptionLinkShoping = CC_NetWorkRequest.performAsyncRequest(api.getLinkShopping(context.getResources().getString(R.string.seegwattv_app_id),"getLinkShopping",lat,lon),onComplateLinkShoping,onNextLinkShoping,onErrorLinkShoping);
    }
}
