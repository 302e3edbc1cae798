/*
 * Shows the episodes of one series as a vertical list of cards. The constructor takes the episode
 * list from the series model, and onBindViewHolder hands each episode, the series model, the click
 * listener and the position to the holder's bind, which fills the card. Clicks and the binding of
 * the last row are reported through OnItemClickListener. That listener must be set with
 * setOnItemClickListener before any row is bound, because bind calls it directly. Card colour
 * alternates with the row position.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesMode_Episode;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesModel;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceOnView;

import java.util.ArrayList;
import java.util.List;

public class C011_SeriesDetail_AppAdapter extends RecyclerView.Adapter<C011_SeriesDetail_AppAdapter.SeriresHolder> {
   Context oC_Context;
    /**
     * Replaced in the constructor by the series' own episode list, which is not copied; a null
     * list is treated as zero rows by getItemCount.
     */
    List<CM_SeriesMode_Episode> oC_list = new ArrayList<>();
    CM_SeriesModel seriesModel = new CM_SeriesModel();

    private OnItemClickListener listener;

    @Override
    public SeriresHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View seriesView = LayoutInflater.from(parent.getContext()).inflate(R.layout.w011_row_seriesdetailapp, parent, false);
        SeriresHolder seriesHolder = new SeriresHolder(seriesView);
        return seriesHolder;
    }
//Consturctor calss
    public C011_SeriesDetail_AppAdapter(Context poContext, CM_SeriesModel series, RecyclerView orc011SeriesItem) {
        oC_Context = poContext;
        seriesModel = series;

        oC_list = series.getData_streamimg();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

//Bind Data and connect with <bind(CM_SeriesMode_Episode model, CM_SeriesModel seriesModel, OnItemClickListener listener) </>
    @Override
    public void onBindViewHolder(SeriresHolder holder, int position) {
        // The same position indexes oC_list and decides both the card colour and whether this is
        // the last row.
        holder.bind(oC_list.get(position), seriesModel, listener, position);
    }
    //Item count in class
    @Override
    public int getItemCount() {
        // A null episode list gives zero rows, so onBindViewHolder is never called.
        return oC_list != null ? oC_list.size() : 0;
    }
// this clas connect with chanel model class <CM_SeriesMode_Episode>
    public class SeriresHolder extends RecyclerView.ViewHolder {

        TextView otv011EpisodeNumber;

        TextView otv011EpisodeDate;
        TextView otv011NameSeries;

        ImageView oiv011ImageEpisod;
        CardView ocv011CardEpisode;

        //  assign instance type id to selected object name fro Use in Java
        public SeriresHolder(View itemView) {
            super(itemView);

            otv011EpisodeNumber = itemView.findViewById(R.id.otv011EpisodeNumber);
            otv011EpisodeDate = itemView.findViewById(R.id.otv011EpisodeDate);
            otv011NameSeries = itemView.findViewById(R.id.otv011NameSeries);
            oiv011ImageEpisod = itemView.findViewById(R.id.oiv011ImageEpisod);
            ocv011CardEpisode = itemView.findViewById(R.id.ocv011CardEpisode);
            // Fonts are applied once, when the holder is created, so recycled holders keep them
            // without redoing the work on each bind.
            C_SETxFontFace();
        }

        /**
         * Builds a ServiceOnView with the adapter's context for each holder, and passes the date a
         * different style letter from the number and the name.
         */
        public void C_SETxFontFace() {
            ServiceOnView oServiceOnView = new ServiceOnView(oC_Context);
            oServiceOnView.C_SETxFontFace(otv011EpisodeDate, 'B');
            oServiceOnView.C_SETxFontFace(otv011EpisodeNumber, 'R');
            oServiceOnView.C_SETxFontFace(otv011NameSeries, 'R');
        }

        /**
         * Loads the fade-in animation and attaches it to the thumbnail view; bind does not call
         * this method.
         */
        public void animate() {
            Animation animFadeIn = AnimationUtils.loadAnimation(oC_Context, R.anim.w005_animation_fadein);
            oiv011ImageEpisod.setAnimation(animFadeIn);
        }

        public void bind(final CM_SeriesMode_Episode model, CM_SeriesModel seriesModel, final OnItemClickListener listener, final int position) {
            // Starts a new download task for each bind, targeting this holder's image view with
            // the episode's thumbnail.
            new ImageDownloaderTask(oiv011ImageEpisod).execute(model.getThumbnail());

            // Both branches set a colour, so a recycled card never keeps the colour from an
            // earlier position; for example rows 0, 2 and 4 get colorPrimary and rows 1 and 3 get
            // colorbgCardSeries.
            if (position % 2 == 0) {

                ocv011CardEpisode.setCardBackgroundColor(oC_Context.getResources().getColor(R.color.colorPrimary));
            } else {
                ocv011CardEpisode.setCardBackgroundColor(oC_Context.getResources().getColor(R.color.colorbgCardSeries));

            }
            otv011EpisodeNumber.setText(model.getEp());
            otv011EpisodeDate.setText(model.getTimeOnAir());
            // Reads the adapter's field and not the parameter of the same name, but
            // onBindViewHolder passes that same field, so both refer to one object.
            otv011NameSeries.setText(C011_SeriesDetail_AppAdapter.this.seriesModel.getName());
            // The model and position are captured when the row is bound, so a click reports the
            // values from that bind.
            ocv011CardEpisode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(model, position);
                }
            });
            // With 8 episodes this fires at position 7, and it fires again each time that row is
            // rebound, for example after the user scrolls away and back.
            if(position==(oC_list.size()-1)){
                listener.onSuccess();
            }
        }
    }

    //create interface for click in item model class <CM_SeriesMode_Episode>
    public interface OnItemClickListener {
        void onItemClick(CM_SeriesMode_Episode item, int postion);
        void onSuccess();
    }

}
