/*
 * Adapter for a RecyclerView of category rows. Each row shows the category name and hands the
 * row's inner RecyclerView and ProgressBar to the listener, which fills that row with its series.
 * A listener must be set through setOnItemClickListener before any row is bound, because bind
 * calls it without a null check. Binding the last position also calls callSuccess.
 */
package com.elraRio.ZeeGwatTV.mobile.P010_Series.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_Series_CategoryData;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceOnView;

import java.util.ArrayList;

public class C010_SeriesCategoryAdapter extends RecyclerView.Adapter<C010_SeriesCategoryAdapter.SeriresHolder> {
    private static final String TAG = "C010_1_SeriesAdapter";
    private OnItemListener listener;

    //Oc Constructre Data
    Context oC_Context;
    // Declare PaChannesList For Data
    ArrayList<CM_Series_CategoryData> oC_list = new ArrayList<>();
    //Class Constructor
    public C010_SeriesCategoryAdapter(Context poContext, ArrayList<CM_Series_CategoryData> catagories) {
        this.oC_Context    = poContext;
        // Stores the caller's list by reference without copying it.
        this.oC_list       = catagories;
    }
    /**
     * Must be called before the first bind; otherwise bind throws a NullPointerException when it
     * calls the listener.
     */
    public void setOnItemClickListener(OnItemListener listener){
        this.listener=listener;
    }
    //Constract Default Adapter Option
    @Override
    public SeriresHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Method Work When Create View By Define Resource XML
        View seriesView       = LayoutInflater.from(parent.getContext()).inflate(R.layout.w010_rowseries_catagory, parent,false);
        SeriresHolder seriesHolder   = new SeriresHolder(seriesView);
        return seriesHolder;
    }
    @Override
    public void onBindViewHolder(SeriresHolder holder, int position) {

        holder.bind(oC_list.get(position),position);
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
      RecyclerView orc010SeriesItem;
      TextView otv010SeriesCatagory,otv010SeeAll;

      ProgressBar progressBar;
        //Adapter Holder Constractor
        public SeriresHolder(View itemView) {
            super(itemView);
            orc010SeriesItem    = itemView.findViewById(R.id.orc010SeriesItem);
            otv010SeriesCatagory   = itemView.findViewById(R.id.otv010SeriesCatagory);
            otv010SeeAll   = itemView.findViewById(R.id.otv010SeeAll);
            progressBar =itemView.findViewById(R.id.progressBar);

            // The fonts are set once per holder at creation; each TextView gets its own style
            // code.
            C_SETxFontFace();
        }
        public void C_SETxFontFace() {
            ServiceOnView oServiceOnView = new ServiceOnView(oC_Context);
            oServiceOnView.C_SETxFontFace(otv010SeeAll, 'R');
            oServiceOnView.C_SETxFontFace(otv010SeriesCatagory, 'B');

        }
        public void bind(final CM_Series_CategoryData model, int position) {
            otv010SeriesCatagory.setText(model.getCategory_name());
            // Recycled holders pass the same inner RecyclerView and ProgressBar for different
            // categories, so the listener has to reset their contents on every call.
            listener.onSetSeriesRow(model,orc010SeriesItem,progressBar);


            // As in the series adapter, this runs every time the last row is bound and never runs
            // for an empty list.
            if (position ==oC_list.size()-1){
                listener.callSuccess();
            }
        }
    }
    /**
     * Implemented by the screen that owns the adapter. onSetSeriesRow fills a row's inner list,
     * and callSuccess signals that the last category row has been bound.
     */
    public interface OnItemListener {
        void onSetSeriesRow(CM_Series_CategoryData model, RecyclerView orc010SeriesItem, ProgressBar progressBar);
        void  callSuccess();
    }
}
