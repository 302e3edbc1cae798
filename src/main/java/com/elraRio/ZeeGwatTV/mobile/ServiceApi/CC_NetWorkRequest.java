/*
 * Subscribes an RxJava 1 Observable so that its work runs on a new thread while its items, error
 * and completion are delivered on the Android main thread. It returns the Subscription so the
 * caller can cancel it. The overload without an error callback falls back to a shared handler that
 * only logs the error message.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceApi;

import android.util.Log;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CC_NetWorkRequest {
    private static final String TAG = "NetworkRequest";

    /**
     * String.valueOf turns a null message into the text "null", so a null message is never passed
     * to Log.e.
     */
    private static Action1<Throwable> mOnError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            Log.e(CC_NetWorkRequest.TAG, String.valueOf(throwable.getMessage()));
        }
    };

    public static <T> Subscription performAsyncRequest(Observable<T> request, Action0 onComplate, Action1<? super T> onAction) {
        return performAsyncRequest(request, onComplate, onAction, mOnError);
    }

    public static <T> Subscription performAsyncRequest(Observable<T> request, Action0 onComplate, Action1<? super T> onAction, Action1<Throwable> onError) {
        // Each subscription gets a fresh thread from newThread, and unsubscription runs on io.
        // subscribe takes onNext, onError and onCompleted in that order, so onComplate runs last
        // and only if no error occurred.
        return request.subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onAction, onError, onComplate);
    }
}
