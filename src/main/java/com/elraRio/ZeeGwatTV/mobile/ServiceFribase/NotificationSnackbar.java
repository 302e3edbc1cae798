/*
 * Shows an incoming CM_NotiMessage as a top snackbar with white text and a yellow "SKIP" action
 * that only logs and cancels the app's system notifications. A tap on the body is tracked in
 * Piwik, and then it either opens C006_LiveTVPlayer after saving the matching channel as the
 * current view, or passes the channel id and its list position to a caller's SnackbarListener.
 * Channel positions come from the channel list that ServiceFile reads for the activity.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceFribase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.C006_LiveTVPlayer;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVData;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceFile;
import com.elraRio.ZeeGwatTV.mobile.ServiceFribase.model.CM_NotiMessage;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_CurrentViewFile;

import java.util.ArrayList;

import org.piwik.sdk.PiwikApplication;
import org.piwik.sdk.TrackHelper;
import org.piwik.sdk.Tracker;

public class NotificationSnackbar  {
    private static final String TAG = "NotificationSnackbar";
    /**
     * Holds the snackbar from the latest C_SETxSnackbar call; each call replaces it.
     */
    private TSnackbar snackbar;
    private Tracker tracker;

    private Activity cActivity;

    public NotificationSnackbar(Activity activity) {
        cActivity = activity;
        // Only a null activity fails this check, and then tracker stays null.
        if (activity instanceof Activity){
            tracker = ((PiwikApplication) cActivity.getApplication()).getTracker();
        }

    }

    public TSnackbar C_SETxSnackbar(final View rootview, final int icon, final CM_NotiMessage message) {

        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed; this method only builds
        // it, so the caller must show the returned object.
        snackbar = TSnackbar.make(rootview, message.getMessage(), TSnackbar.LENGTH_INDEFINITE)
                .setAction("SKIP", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("Action Button", "channelsId " + message.getChannelsId());

                        // แถบการแจ้งเตือน
                        MyFirebaseMessagingService.cancelNotification(cActivity);
                    }
                })
                .setActionTextColor(Color.YELLOW)
                .addIcon(icon,200);

        // Change snackbar text color
        View snackbarView = snackbar.getView();
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);

        // The click tracks first, then saves the current view, then clears system notifications,
        // and only then starts the player, so the saved view is written before the player opens.
        snackbarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackHelper.track().event("Notification", "Click").name(message.getChannelsId()).value(0f).with(tracker);
                C_SETxSaveCurentView(message.getChannelsId());

                // แถบการแจ้งเตือน
                MyFirebaseMessagingService.cancelNotification(cActivity);

                Intent i = new Intent(cActivity, C006_LiveTVPlayer.class);
                i.putExtra("TYPE", 2);
                i.putExtra("CHANNELS_ID_SNACK", message.getChannelsId());
                i.putExtra("CHANNELS_POSITION_SNACK", C_GETnPositionChanelsId(message.getChannelsId()));
                // NEW_TASK lets the start work even when the stored context is not the activity on
                // top.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                cActivity.startActivity(i);
            }
        });

        return snackbar;
    }

    public TSnackbar C_SETxSnackbar(final View rootview, final int icon, final CM_NotiMessage message
            , final SnackbarListener pSnackbarListener) {

        // Built the same way as the first overload; only the click on the body differs.
        snackbar = TSnackbar.make(rootview, message.getMessage(), TSnackbar.LENGTH_INDEFINITE)
                .setAction("SKIP", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("Action Button", "channelsId " + message.getChannelsId());

                        // แถบการแจ้งเตือน
                        MyFirebaseMessagingService.cancelNotification(cActivity);
                    }
                })
                .setActionTextColor(Color.YELLOW)
                .addIcon(icon,200);

        // Change snackbar text color
        View snackbarView = snackbar.getView();
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);

        // Nothing is saved and no screen opens here; the listener decides what to do with the
        // channel id and its position.
        snackbarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackHelper.track().event("Notification", "Click").name(message.getChannelsId()).value(0f).with(tracker);

                pSnackbarListener.onClick(message.getChannelsId(),C_GETnPositionChanelsId(message.getChannelsId()));
            }
        });

        return snackbar;
    }

    /**
     * Saves the first channel whose id matches, together with its index; with no stored list or no
     * match, nothing is written.
     */
    public void C_SETxSaveCurentView(String notiChannelId) {
        ServiceFile serviceFile = new ServiceFile();
        // The list is read from the file twice, once for this null check and once for the loop.
        if (serviceFile.getFileChanels(cActivity) != null) {

            ArrayList<CM_LiveTVData> list = serviceFile.getFileChanels(cActivity);
            int p = 0;
            for (CM_LiveTVData cm_liveTvFileModel : list) {

                if (cm_liveTvFileModel.getChannelId().equals(notiChannelId)) {
                    C_SETxSaveCurentView(cm_liveTvFileModel, p);
                    return;
                }
                // The index counts every channel skipped, so it stays equal to the matching
                // channel's place in the list.
                p++;
            }

        }
    }

    /**
     * The record pairs the channel model with its list position, and ServiceFile writes it for the
     * activity.
     */
    public void C_SETxSaveCurentView(CM_LiveTVData channels, int p) {
        Log.d(TAG, "C_SETxSaveCurentView: ");
        CM_CurrentViewFile curent = new CM_CurrentViewFile();
        curent.setModel(channels);
        curent.setPosition(p);
        ServiceFile serviceFile = new ServiceFile();
        serviceFile.saveFileCurentView(this.cActivity, curent);
    }

    /**
     * Returns the index of the first channel with this id. With no match the loop ends at list
     * size, and the decrement gives the last index: 5 channels give 4, and an empty or missing
     * list gives -1.
     */
    public int C_GETnPositionChanelsId(String notiChannelId) {
        int p;
        ServiceFile serviceFile= new ServiceFile();

        ArrayList<CM_LiveTVData> list = serviceFile.getFileChanels(cActivity);
        if (list == null) {
            return -1;
        }

        p=0;
        for (CM_LiveTVData cm_liveTvFileModel : list) {
            if (cm_liveTvFileModel.getChannelId().equals(notiChannelId)) {
                return p ;

            }
            p++;
        }
        p--;
        return p;
    }

    /**
     * Used by the second C_SETxSnackbar overload in place of opening the player directly.
     */
    public interface SnackbarListener {

        void onClick(String channelsId, int position);
    }
}
