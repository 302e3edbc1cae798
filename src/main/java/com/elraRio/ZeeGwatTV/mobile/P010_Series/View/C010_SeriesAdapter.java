/*
 * Adapter for a RecyclerView that shows one series per row: the poster, loaded through Glide, and
 * the series name, with the title font set through ServiceOnView. A tap on the poster sends that
 * row's model and position to the listener. Binding the last position calls callSuccess, which
 * tells the listener that the final row has been bound. The list passed in is stored by reference,
 * so the caller's later changes appear after the adapter is notified.
 */
package com.elraRio.ZeeGwatTV.mobile.P010_Series.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesModel;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceOnView;

import java.util.ArrayList;
import java.util.List;

public class C010_SeriesAdapter extends RecyclerView.Adapter<C010_SeriesAdapter.SeriresHolder> {
    private static final String TAG = "C010_1_SeriesAdapter";
    private OnItemClickListener listener;

    //Oc Constructre Data
    Context oC_Context;
    // Declare PaChannesList For Data
    List<CM_SeriesModel> oC_list = new ArrayList<>();
    //Class Constructor
    public C010_SeriesAdapter(Context poContext, ArrayList<CM_SeriesModel> paChannelsList,OnItemClickListener listener) {
        this.oC_Context    = poContext;
        this.oC_list       = paChannelsList;
        this.listener      = listener;
    }
    //Constract Default Adapter Option
    @Override
    public SeriresHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Method Work When Create View By Define Resource XML
        View seriesView       = LayoutInflater.from(parent.getContext()).inflate(R.layout.w010_rowseries_vertical, parent,false);
        SeriresHolder seriesHolder   = new SeriresHolder(seriesView);
        return seriesHolder;
    }
    @Override
    public void onBindViewHolder(SeriresHolder holder, int position) {

        // The listener and the position at bind time are passed to the holder, which captures them
        // for the click handler.
        holder.bind(oC_list.get(position), listener, position);
    }

    //Count Array List
    @Override
    public int getItemCount() {
        int listLen = 0;
        // A null list gives zero rows instead of a NullPointerException.
        if (oC_list != null) {
            listLen = oC_list.size();
        }
        return listLen;
    }
    //Adapter Holder Class
    public class SeriresHolder extends RecyclerView.ViewHolder  {
        ImageView oiv010SeriesIcon;
        TextView otv010SeriesTitle;
        LinearLayout oll010Serieslayout;
        //Adapter Holder Constractor
        public SeriresHolder(View itemView) {
            super(itemView);

            oiv010SeriesIcon    = itemView.findViewById(R.id.oiv0010SeriesIcon);
            otv010SeriesTitle   = itemView.findViewById(R.id.otv010SeriesTitle);

            // The font is set once when the holder is created, not again on each bind.
            C_SETxFontFace();
        }
        public void C_SETxFontFace() {
            ServiceOnView oServiceOnView = new ServiceOnView(oC_Context);
            oServiceOnView.C_SETxFontFace(otv010SeriesTitle, 'R');

        }
        public void bind(final CM_SeriesModel model, final OnItemClickListener listener, final  int position) {

            // On a load failure the fixed series placeholder drawable is shown. Loading into the
            // same ImageView again when the holder is recycled replaces the previous Glide request
            // for that view.
            Glide.with(oC_Context)
                    .load(model.getPosterUrl())
                    .crossFade()
                    .error(oC_Context.getResources().getDrawable(R.drawable.im010_seriesload))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(oiv010SeriesIcon);
            otv010SeriesTitle.setText(model.getName());
            // Each bind sets a new click listener, so a recycled view reports its current model.
            // The captured position becomes stale if items move without a rebind.
            oiv010SeriesIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: "+model.getSeriesId());
                    listener.onItemClick(model,position);
                }
            });


            // Runs each time the last row is bound, so scrolling away and back calls callSuccess
            // again. It never runs for an empty list.
            if (position ==oC_list.size()-1){
                listener.callSuccess();
            }
        }
    }
    public interface OnItemClickListener {
        void onItemClick(CM_SeriesModel model,  int position);
        void  callSuccess();
    }
}
