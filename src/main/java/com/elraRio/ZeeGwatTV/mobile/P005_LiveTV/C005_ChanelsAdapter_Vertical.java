/*
 * Shows live TV channels as RecyclerView rows, each with a logo loaded by Glide and a channel
 * name. The adapter wraps the list it is given, inflates one row layout per holder and binds rows
 * by position. A tap on the logo is passed to the OnItemClickListener with the channel and its
 * position. Logo size comes from a dp value converted to pixels for the current screen.
 */
package com.elraRio.ZeeGwatTV.mobile.P005_LiveTV;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVData;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceOnView;

import java.util.ArrayList;

public class C005_ChanelsAdapter_Vertical extends RecyclerView.Adapter<C005_ChanelsAdapter_Vertical.ChanelsHolder> {

    private OnItemClickListener listener;
    ArrayList<CM_LiveTVData> oC_list = new ArrayList<>();
    Context oC_Context;

    public C005_ChanelsAdapter_Vertical(Context poContext, ArrayList<CM_LiveTVData> paChannelsList, OnItemClickListener onItemClickListener) {
        this.oC_Context = poContext;
        // The caller's list is kept by reference, so changes the caller makes to it show up here
        // after a notify call.
        this.oC_list = paChannelsList;
        this.listener = onItemClickListener;
    }

    @Override
    public ChanelsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View channelsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.w005_1_rowchannels_vertical, parent, false);
        ChanelsHolder chanelsHolder = new ChanelsHolder(channelsView);
        return chanelsHolder;
    }

    @Override
    public void onBindViewHolder(ChanelsHolder holder, int position) {
            holder.bind(oC_list.get(position), listener,position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return oC_list != null ? oC_list.size() : 0;
    }

    public class ChanelsHolder extends RecyclerView.ViewHolder {
        ImageView oiv005ChannelsIcon;
        TextView otv005ChannelsTitle;
        LinearLayout oll005Channelslayout;

        public ChanelsHolder(View itemView) {
            super(itemView);
            oiv005ChannelsIcon = (ImageView) itemView.findViewById(R.id.oiv005ChannelsIcon);
            otv005ChannelsTitle = (TextView) itemView.findViewById(R.id.otv005ChannelsTitle);
            oll005Channelslayout = (LinearLayout) itemView.findViewById(R.id.oll005Channelslayout);
            // The font is applied once when the holder is created, not on each bind, because
            // holders are reused for many positions.
            C_SETxFontFace();
        }

        public void C_SETxFontFace() {
            ServiceOnView oServiceOnView = new ServiceOnView(oC_Context);
            oServiceOnView.C_SETxFontFace(otv005ChannelsTitle, 'R');
        }

        public void bind(final CM_LiveTVData channelsModel, final OnItemClickListener listener,final int position) {
            // Both override dimensions come from C_GETnSizeImage(100). A failed load shows the
            // im005_chtest drawable, and DiskCacheStrategy.ALL keeps both the source and the
            // resized image in the disk cache.
            Glide.with(oC_Context).load(channelsModel.getChannelLogo()).override(C_GETnSizeImage(100), C_GETnSizeImage(100)).error(oC_Context.getResources().getDrawable(R.drawable.im005_chtest)).diskCacheStrategy(DiskCacheStrategy.ALL).into(oiv005ChannelsIcon);
            otv005ChannelsTitle.setText(channelsModel.getChannelName());
            // Only the icon view is clickable, not the whole row. The position is captured at bind
            // time, so the listener receives the index that was bound.
            oiv005ChannelsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(channelsModel,position);
                }
            });
        }

        public Bitmap decodeBitmat(byte[] icon) {
            return BitmapFactory.decodeByteArray(icon, 0, icon.length);
        }

        public void animate() {

            Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(oC_Context, R.anim.w005_animationlist);
            oll005Channelslayout.setAnimation(animAnticipateOvershoot);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(CM_LiveTVData item, int position);
    }

    /**
     * Converts dp to pixels as dp × densityDpi / 160. For 100 dp on a 320 dpi screen this gives
     * 100 × 2 = 200 px, and the cast drops any fraction.
     */
    public int C_GETnSizeImage(int sizeDp)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) oC_Context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        int densityDpi = metrics.densityDpi;
        float sizePx = sizeDp * ((float)densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return (int)sizePx;
    }
}
