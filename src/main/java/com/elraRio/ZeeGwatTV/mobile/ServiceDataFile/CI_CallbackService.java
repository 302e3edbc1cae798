/*
 * Declares the callback contracts that other code implements to receive typed results, gathered as
 * static nested interfaces of one otherwise empty holder class. Most follow one three-method
 * shape: onNext delivers a single model object, onError delivers a Throwable, and onComplate takes
 * nothing. Nothing here fixes the order in which an implementer will see those calls. A few
 * interfaces break that shape by carrying no payload, having one method, or having two result
 * methods and no error path. Several share payload types, such as CM_LoginRespond and
 * CM_StatusInstall, which DataFromFile persists.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceDataFile;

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

public class CI_CallbackService {

    /**
     * Delivers a CM_StatusInstall, the same type that DataFromFile.C_SETxSaveStatusInstall takes
     * together with a separate FCM token string.
     */
    public interface  StatusInstallListener {
        void onNext(CM_StatusInstall status);
        void onError(Throwable e);
        void onComplate();
    }

    /**
     * The email and Facebook login and register listeners, and UpdateProfileListener below, all
     * hand over a CM_LoginRespond. That is the type DataFromFile.C_SETxSaveStatusLogin stores and
     * C_GETxTokenLogin reads the token from.
     */
    public interface  LoginEmailListener {
        void onNext(CM_LoginRespond status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  RegisterEmailListener {
        void onNext(CM_LoginRespond status);
        void onError(Throwable e);
        void onComplate();

    }


    public interface  RegisterFacebookListener {
        void onNext(CM_LoginRespond status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  LoginFacebookListener {
        void onNext(CM_LoginRespond status);
        void onError(Throwable e);
        void onComplate();
    }


    /**
     * Unlike UpdateProfileListener, which yields a CM_LoginRespond, this listener yields a
     * CM_ProfileModel.
     */
    public interface  EditeProfileListener {
        void onNext(CM_ProfileModel status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  UpdateProfileListener {
        void onNext(CM_LoginRespond status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  FeedsListener {
        void onNext(CM_FeedsModel status);
        void onError(Throwable e);
        void onComplate();
    }

    /**
     * The ViewFeeds, Logout, ViewAdd, ViewAddVideo, ViewLiveTV and ViewSeriesCategory listeners
     * carry only a generic CM_Status rather than a content model.
     */
    public interface  ViewFeedsListener {
        void onNext(CM_Status status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  CouponListener {
        void onNext(CM_CouponModel status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  CouponDetailListener {
        void onNext(CM_CouponDetailModel status);
        void onError(Throwable e);
        void onComplate();
    }

    /**
     * The CouponConfirm, LiveVote, LiveTVCoupon and LiveVoteBirthday listeners all return a
     * CM_StatusAlert instead of a CM_Status.
     */
    public interface  CouponConfirmListener {
        void onNext(CM_StatusAlert status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  LogoutListener {
        void onNext(CM_Status status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  AddListener {
        void onNext(CM_BannerModel status);
        void onError(Throwable e);
        void onComplate();
    }


    public interface  ViewAddListener {
        void onNext(CM_Status status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  AddVideoListener {
        void onNext(CM_AdVideoModel status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  ViewAddVideoListener {
        void onNext(CM_Status status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  LiveVoteListener {
        void onNext(CM_StatusAlert status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  LiveTVCouponListener {
        void onNext(CM_StatusAlert status);
        void onError(Throwable e);
        void onComplate();
    }

    /**
     * AdLiveTVListener and LiveTVListener split ad data from channel data into separate model
     * types, CM_AdLiveTVModel and CM_LiveTVModel.
     */
    public interface  AdLiveTVListener {
        void onNext(CM_AdLiveTVModel status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  LiveTVListener {
        void onNext(CM_LiveTVModel status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  ViewLiveTVListener {
        void onNext(CM_Status status);
        void onError(Throwable e);
        void onComplate();
    }

    /**
     * This is the only three-method listener with no parameters: onNext brings no value and
     * onError brings no Throwable, so an implementer learns only which of the three was called.
     */
    public interface  TokenFCMListener {
        void onNext();
        void onError();
        void onComplate();
    }

    public interface  SeriesLoadListener {
        void onNext(CM_SeriesLoad status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  SeriesCategoryListener {
        void onNext(CM_Series_CategoryModel status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  ViewSeriesCategoryListener {
        void onNext(CM_Status status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  SubSeriesListener {
        void onNext(CM_SubSeriresModel status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  PreSeriesListener {
        void onNext(CM_PreSeriesModel status);
        void onError(Throwable e);
        void onComplate();
    }

    public interface  ShoppingListener {
        void onNext(CM_ShoppingModel status);
        void onError(Throwable e);
        void onComplate();
    }



    public interface  LiveVoteBirthdayListener {
        void onNext(CM_StatusAlert status);
        void onError(Throwable e);
        void onComplate();
    }

    /**
     * This is a single no-argument notification with no error or completion method, and it carries
     * no channel data itself.
     */
    public interface  ChannelsListenner {
        void onGetChannelsAll();
    }

    /**
     * Despite the ViewQuestion name, onNext here carries a CM_ChannelsVote rather than a plain
     * status.
     */
    public interface  ViewQuestionLiveTVListener {
        void onNext(CM_ChannelsVote status);
        void onError(Throwable e);
        void onComplate();
    }


    // เรียกข้อมูล ตอบ คำถาม
    public interface SeriesQuestionListener {
        /**
         * This listener has two result methods, one with a CM_SeriesVote and one with the
         * CM_Status of an answer. It has no onError, so failures cannot reach the implementer
         * through this interface.
         */
        void onGetQuestionSeries(CM_SeriesVote status);
        void onAnswerSeries(CM_Status status);
    }

}
