/*
 * Shows a growing list of episodes and asks for more pages as the user scrolls near the end. The
 * adapter holds the caller's list ep itself, not a copy, and a null entry in it is drawn as a
 * loading row. setLinearLayoutManager must be called before any scroll event arrives, because
 * onScrolled reads that manager. A scroll near the end calls onLoadMore and sets isMoreLoading,
 * which blocks further requests until addItemMore or setProgressRemove clears it. The counter
 * count limits the adapter to two requests in total. setProgressMore appends the null marker, and
 * setProgressRemove drops it and appends the next page.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesMode_Episode;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesModel;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceDataFile.ServiceOnView;

import java.util.ArrayList;
import java.util.List;

public class C011_SeriesDetail_AppAdapter_load extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private Context oC_Context;
    CM_SeriesModel seriesModel = new CM_SeriesModel();
    RecyclerView recyclerView;
    String serieName;
    private static final String TAG = "C011_SeriesDetail_AppAdapter_load";
    private LinearLayoutManager mLinearLayoutManager;
    private OnLoadMoreListener onLoadMoreListener;

    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        mLinearLayoutManager = linearLayoutManager;
    }
    /**
     * visibleItemCount, totalItemCount and firstVisibleItem hold a snapshot of the layout,
     * rewritten on every onScrolled call.
     */
    int visibleItemCount;
    /**
     * True from the moment a page is requested until data arrives; once count reaches 2 it is also
     * set back to true on every later scroll.
     */
    private boolean isMoreLoading = false;
    int totalItemCount;
    int firstVisibleItem;
    /**
     * Counts load requests made from onScrolled.
     */
    int count=0;
    public final int TYPE_SERIES = 0;
    public final int TYPE_LOAD = 1;
    /**
     * The number of rows left below the visible window at which a load is triggered.
     */
    private int visibleThreshold = 1;
    List<CM_SeriesMode_Episode> ep = new ArrayList<>();
    boolean isLoading = false, isMoreDataAvailable = true, userScrolled = true;

    public C011_SeriesDetail_AppAdapter_load(Context poContext, List<CM_SeriesMode_Episode> series, OnItemClickListener callback) {
        oC_Context = poContext;
        ep = series;
        listener = callback;
    }
    public void setRecyclerView(RecyclerView mView) {
        // Registers a new scroll listener on the given view each time this is called; the adapter
        // keeps no reference to that view.
        mView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Log.d(TAG, "onScrollStateChanged: userScrolled");
                    userScrolled = true;
                } else {
                    Log.d(TAG, "onScrollStateChanged: not userScrolled");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLinearLayoutManager.getChildCount();
                totalItemCount = mLinearLayoutManager.getItemCount();
                firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                Log.d(TAG, "onScrolled: "+visibleItemCount+" "+totalItemCount+" "+firstVisibleItem);
                // stop requesting more pages after two loads
               if(count==2){
                   isMoreLoading=true;
               }

                // Example: 10 items, 4 attached children, first visible at 5, threshold 1. Then 10
                // - 4 = 6 <= 5 + 1, so a load is requested.
                if (!isMoreLoading && (totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) ) {
                    Log.d(TAG, "onScrolled: ");
                    if (onLoadMoreListener != null) {

                            onLoadMoreListener.onLoadMore();

                    }
                // Counted even when no OnLoadMoreListener is set, so such a pass still uses up one
                // of the two requests.
                count++;
                    // Blocks repeat requests from the stream of scroll events that follows, until
                    // new data clears the flag.
                    isMoreLoading = true;

                }
            }
        });
    }

    /**
     * Resets isLoading but leaves isMoreLoading as it is, so a pending block on load requests
     * stays in place; addItemMore also clears that block.
     */
    public void addAll(List<CM_SeriesMode_Episode> lst) {
        ep.addAll(lst);
        notifyDataSetChanged();
        isLoading = false;
    }
    public void addItemMore(List<CM_SeriesMode_Episode> lst) {
        ep.addAll(lst);
        notifyDataSetChanged();
        isLoading = false;
        isMoreLoading = false;
    }
    /**
     * Stores the listener that onScrolled calls to request the next page.
     */
    public void setMoreLoading(OnLoadMoreListener isMoreLoading) {
        this.onLoadMoreListener = isMoreLoading;
    }
    public void setProgressMore() {
        // Posting the change moves the insert out of the caller's current pass, such as a scroll
        // callback, where RecyclerView does not accept adapter changes.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ep.add(null);
                notifyItemInserted(ep.size() - 1);
            }
        });
    }
    public void setProgressRemove(List<CM_SeriesMode_Episode> data_streamimg) {
        // Removes the last entry whatever it is, so it must run after the insert posted by
        // setProgressMore has taken place; on an empty list the remove call throws.
        ep.remove(ep.size() - 1);
        ep.addAll(data_streamimg);
        notifyDataSetChanged();
        isLoading = false;
        isMoreLoading = false;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type comes from getItemViewType, so null entries get the progress-bar row and
        // all other entries get the episode card.
        return viewType==TYPE_SERIES ? new C011_SeriesDetail_AppAdapter_load.SeriresHolder(inflater.inflate(R.layout.w011_row_seriesdetailapp, parent,false)):new C011_SeriesDetail_AppAdapter_load.LoadHolder(inflater.inflate(R.layout.w011_row_load, parent, false));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       // Loading rows need no binding; their progress bar is shown just as it is inflated.
       if (getItemViewType(position) == TYPE_SERIES) {
           ((C011_SeriesDetail_AppAdapter_load.SeriresHolder)holder).bind(ep.get(position), listener, position);
        }
    }
    private OnItemClickListener listener;


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return ep != null ? ep.size() : 0;
    }
    // a null entry marks the loading row
    @Override
    public int getItemViewType(int position) {
        return ep.get(position) != null ? TYPE_SERIES :TYPE_LOAD;
    }
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }
    //create interface for click in item model class <CM_SeriesMode_Episode>
    public interface OnItemClickListener {
        void onItemClick(CM_SeriesMode_Episode item, int postion);
        void onSucess();
    }
   class LoadHolder extends RecyclerView.ViewHolder {
       public ProgressBar pBar;

       public LoadHolder(View itemView) {
           super(itemView);
           // Kept for the loading row; nothing in this adapter changes it after lookup.
           pBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
       }
   }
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
            // Fonts are set once per holder, so recycled rows keep them.
            C_SETxFontFace();
        }

        public void C_SETxFontFace() {
            ServiceOnView oServiceOnView = new ServiceOnView(oC_Context);
            // Uses the opposite style letters for date and number from those in
            // C011_SeriesDetail_AppAdapter.
            oServiceOnView.C_SETxFontFace(otv011EpisodeDate, 'R');
            oServiceOnView.C_SETxFontFace(otv011EpisodeNumber, 'B');
            oServiceOnView.C_SETxFontFace(otv011NameSeries, 'R');
        }
        public void bind(final CM_SeriesMode_Episode model, final OnItemClickListener listener, final int position) {
            // The same drawable serves as placeholder and error image. Loading into the view
            // through Glide replaces any earlier request on it, so a recycled row does not show
            // the previous episode's thumbnail; DiskCacheStrategy.ALL keeps both the source and
            // the resized image on disk.
            Glide.with(oC_Context)
                    .load(model.getThumbnail())
                    .placeholder(oC_Context.getResources().getDrawable(R.drawable.im011_episodeload))
                    .dontAnimate()
                    .error(oC_Context.getResources().getDrawable(R.drawable.im011_episodeload))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(oiv011ImageEpisod);
            // Even positions get colorPrimary and odd positions get colorbgCardSeries; both
            // branches set a colour, so recycled cards always get the right one.
            if (position % 2 == 0) {

                ocv011CardEpisode.setCardBackgroundColor(oC_Context.getResources().getColor(R.color.colorPrimary));
            } else {
                ocv011CardEpisode.setCardBackgroundColor(oC_Context.getResources().getColor(R.color.colorbgCardSeries));

            }
            // The number is shown with a prefix, for example "EP :12"; bind never sets
            // otv011NameSeries.
            otv011EpisodeNumber.setText("EP :"+model.getEp());
            otv011EpisodeDate.setText(model.getTimeOnAir());
            ocv011CardEpisode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(model, position);
                }
            });
            // getItemCount includes a trailing null loading row, so with 10 episodes plus the
            // marker the last episode is at position 9 while getItemCount()-1 is 10. In that case
            // onSucess fires only when the list ends with an episode.
            if(position==(getItemCount()-1)){
                listener.onSucess();
            }
        }
    }
    /**
     * Package-private, so only classes in this package can supply the load-more callback.
     */
    interface OnLoadMoreListener{
        void onLoadMore();
    }

}
