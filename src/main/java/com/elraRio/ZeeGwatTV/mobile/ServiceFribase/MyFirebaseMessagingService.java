/*
 * Receives Firebase push messages and turns each one into an in-app local broadcast of a
 * CM_NotiMessage under action "NOTI_FCM", which BroadcastResiveFirebase listens for. It then logs
 * a Piwik "Notification"/"Receive" event named by the message's ChannelId. Two static helpers
 * cancel the app's system notifications, either one by id or all at once.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceFribase;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.model.CM_NotiMessage;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.piwik.sdk.PiwikApplication;
import org.piwik.sdk.TrackHelper;
import org.piwik.sdk.Tracker;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMessagingSetvice";
    Map<String, String> message;
    RemoteMessage.Notification noti;
    String kk;
    private Tracker tracker;

    public MyFirebaseMessagingService() {


    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The application object is cast to PiwikApplication, so the app class must extend it or
        // every message fails here with a ClassCastException.
        tracker = ((PiwikApplication) getApplication()).getTracker();
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "onMessageReceived: ");
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map<String, String> data = remoteMessage.getData();

        // The broadcast is attempted first; the tracking event below is still sent when building
        // the message fails.
        sendNotificationInAppIntent(notification, data);
        // A message without "ChannelId" is tracked without a name.
        TrackHelper.track().event("Notification", "Receive").name(data.get("ChannelId")).value(0f).with(tracker);
    }

    /**
     * Cancels only the notification posted with this id; an id that is not shown has no effect.
     */
    public static void cancelNotification(Context ctx, int notifyId) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
        nMgr.cancel(notifyId);
    }

    /**
     * Clears every notification this app has posted; both snackbar actions use this overload.
     */
    public static void cancelNotification(Context ctx) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager notifManager = (NotificationManager) ctx.getSystemService(ns);
        notifManager.cancelAll();
    }

    /**
     * Needs a notification payload and both "ChannelId" and "q_id" data keys. A data-only message
     * or a missing key throws a NullPointerException, which is caught below, so no broadcast is
     * sent.
     */
    public void sendNotificationInAppIntent(RemoteMessage.Notification notification, Map<String, String> data) {
        Log.d(TAG, "sendNotificationIntent: ");

        try {
            CM_NotiMessage notimessage = new CM_NotiMessage();
            notimessage.setChannelsId(data.get("ChannelId").toString());
            notimessage.setQuestionId(data.get("q_id").toString());
            notimessage.setTitle(notification.getTitle());
            notimessage.setMessage(notification.getBody());
            // The type is always "1" for messages built here.
            notimessage.setType("1");

            Intent i = new Intent("NOTI_FCM");
            i.putExtra("Notimessage", notimessage);
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);
        } catch (Exception e) {
            // Every failure is only logged; the caller gets no sign that the broadcast was
            // skipped.
            Log.d(TAG, "sendNotificationInAppIntent: " + e.getMessage());
        }

    }

}
