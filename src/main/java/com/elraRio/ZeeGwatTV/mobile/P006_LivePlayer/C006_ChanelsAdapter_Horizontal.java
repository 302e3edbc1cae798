/*
 * Shows the channels as a horizontal row in a RecyclerView. Each row shows a channel logo and its
 * name. Each holder inflates its row layout and sets the title font once, when it is created.
 * bind() then loads the logo through the RequestManager passed in and fills in the name. Tapping
 * the logo passes the channel and its position to the OnItemClickListener given to the
 * constructor.
 */
package com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer.model.CM_LiveTVData;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceOnView;

import java.util.ArrayList;

public class C006_ChanelsAdapter_Horizontal extends RecyclerView.Adapter<C006_ChanelsAdapter_Horizontal.ChanelsHolder> {

    private static final String TAG = "C005_5_ChanelsAdapter";
    RequestManager requestManager;
    ArrayList<CM_LiveTVData> oC_list = new ArrayList<CM_LiveTVData>();
    Context oC_Context;
    private OnItemClickListener listener;

    public C006_ChanelsAdapter_Horizontal(Context poContext, RequestManager mRequestManager, ArrayList<CM_LiveTVData> paChannelsList, OnItemClickListener onItemClickListener) {
        oC_list = null;
        this.oC_Context = poContext;
        // The caller's list is kept by reference, so the adapter sees any later change to it. It
        // only shows that change after the caller notifies the adapter.
        this.oC_list = paChannelsList;
        this.listener = onItemClickListener;
        requestManager = mRequestManager;
    }

    @Override
    public ChanelsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View channelsView = LayoutInflater.from(oC_Context).inflate(R.layout.w005_1_rowchannels_horizontal, parent, false);
        ChanelsHolder chanelsHolder = new ChanelsHolder(channelsView);
        return chanelsHolder;
    }

    @Override
    public void onBindViewHolder(ChanelsHolder holder, int position) {
        // The position is captured at bind time, so a click reports the index the row had when it
        // was last bound.
        holder.bind(oC_list.get(position), listener,position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws no rows.
        return (oC_list != null) ? oC_list.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(CM_LiveTVData channelsList, int position);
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
            // The font is applied once per holder at creation. A recycled holder keeps the same
            // title view, so bind() does not need to set it again.
            C_SETxFontFace();
        }

        public void C_SETxFontFace() {
            ServiceOnView oServiceOnView = new ServiceOnView(oC_Context);
            oServiceOnView.C_SETxFontFace(otv005ChannelsTitle, 'R');
        }

        public void bind(final CM_LiveTVData chanels, final OnItemClickListener listener, final int position) {
            // dontAnimate skips Glide's crossfade. If the logo fails to load, the bundled error
            // drawable is shown, and DiskCacheStrategy.ALL caches both the source and the resized
            // image.
            requestManager.load(chanels.getChannelLogo())
                    .dontAnimate()
                    .error(oC_Context.getResources().getDrawable(R.drawable.im005_chtest))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(oiv005ChannelsIcon);
            otv005ChannelsTitle.setText(chanels.getChannelName());

            // Only the icon takes clicks, not the whole row. A new listener is set on every bind,
            // so a recycled holder reports its current channel rather than an earlier one.
            oiv005ChannelsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(chanels,position);
                }
            });
        }

        /**
         * Attaches the animation resource to the row's layout. Other code must call this for a row
         * to animate.
         */
        public void animate() {
            Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(oC_Context, R.anim.w005_animationlist);
            oll005Channelslayout.setAnimation(animAnticipateOvershoot);
        }
    }
}
