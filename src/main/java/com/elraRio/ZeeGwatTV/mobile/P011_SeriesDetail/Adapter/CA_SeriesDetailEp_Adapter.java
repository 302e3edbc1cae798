/*
 * Describes one episode row for a FastAdapter list. Chained setters fill the public fields,
 * bindView copies them into the row's views and loads the thumbnail with Glide, and unbindView
 * resets those views when the row is recycled. The static FACTORY creates ViewHolders, whose
 * constructor binds views with ButterKnife and fixes the image height from the screen width. The
 * position field is set by the caller and only picks the card's background color.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.utils.ViewHolderFactory;

import java.util.List;

public class CA_SeriesDetailEp_Adapter extends AbstractItem<CA_SeriesDetailEp_Adapter, CA_SeriesDetailEp_Adapter.ViewHolder> {

    public String ep;
    public String url;
    public String thumbnail;
    public String timeOnAir;
    public String seriesName;
    public String sub_id;
    int position;

    /**
     * Each setter returns this, so a row can be built in one chained expression such as new
     * CA_SeriesDetailEp_Adapter().setEp(e).setSeriesName(n); url and sub_id are stored but not
     * read anywhere in this class.
     */
    public CA_SeriesDetailEp_Adapter setSub_id (String sub_id){
        this.sub_id = sub_id;
        return this;
    }

    public CA_SeriesDetailEp_Adapter setEp(String ep) {
        this.ep = ep;
        return this;
    }

    public CA_SeriesDetailEp_Adapter setUrl(String url) {
        this.url = url;
        return this;
    }

    public CA_SeriesDetailEp_Adapter setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public CA_SeriesDetailEp_Adapter setTimeOnAir(String timeOnAir) {
        this.timeOnAir = timeOnAir;
        return this;
    }

    public CA_SeriesDetailEp_Adapter setSeriesName(String seriesName) {
        this.seriesName = seriesName;
        return this;
    }

    public CA_SeriesDetailEp_Adapter setPosition(int position) {
        this.position = position;
        return this;
    }

    //The unique ID for this type of add item
    @Override
    public int getType() {
        // FastAdapter uses this id to tell item kinds apart, so every episode row shares one view
        // type and its ViewHolders can be swapped between rows.
        return R.id.fastadapter_simple_image_item_id;
    }

    //The layout to be used for this type of add item
    @Override
    public int getLayoutRes() {
        return R.layout.w011_row_seriesdetailapp;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);

        Context ctx = viewHolder.itemView.getContext();

        //set the text for the AddItem
        viewHolder.otv011EpisodeNumber.setText(ep);
        viewHolder.otv011EpisodeDate.setText(timeOnAir);
        viewHolder.otv011NameSeries.setText(seriesName);
        // The old bitmap and any pending Glide request are cleared before the new load, so a
        // recycled row neither briefly shows nor later receives the previous episode's thumbnail.
        viewHolder.oiv011ImageEpisod.setImageBitmap(null);
        Glide.clear(viewHolder.oiv011ImageEpisod);
        Glide.with(ctx)
                .load(thumbnail)
                .animate(R.anim.alpha_on)
                .into(viewHolder.oiv011ImageEpisod);

        // Colors alternate by the stored position, not the adapter position: rows 0, 2 and 4 get
        // colorPrimary and rows 1, 3 and 5 get colorbgCardSeries. If setPosition is never called,
        // position stays 0 and every row gets colorPrimary.
        if (position % 2 == 0) {
            viewHolder.ocv011CardEpisode.setCardBackgroundColor(ctx.getResources().getColor(R.color.colorPrimary));
        } else {
            viewHolder.ocv011CardEpisode.setCardBackgroundColor(ctx.getResources().getColor(R.color.colorbgCardSeries));
        }

    }

    //reset the view here
    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        // Cancels the image request first, so a thumbnail that arrives late cannot land in a view
        // that is now being reused. The card color is not reset here because bindView always sets
        // it.
        Glide.clear(holder.oiv011ImageEpisod);
        holder.oiv011ImageEpisod.setImageDrawable(null);
        holder.otv011EpisodeNumber.setText(null);
        holder.otv011EpisodeDate.setText(null);
        holder.otv011NameSeries.setText(null);
    }

    //Return the factory which will be used to create the ViewHolder for this item
    @Override
    public ViewHolderFactory<? extends ViewHolder> getFactory() {
        return FACTORY;
    }

    //The viewHolder used for this item.
    // This viewHolder is always reused by the RecyclerView so scrolling is blazing fast
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.oiv011ImageEpisod)
        ImageView oiv011ImageEpisod;
        @BindView(R.id.otv011EpisodeNumber)
        TextView otv011EpisodeNumber;
        @BindView(R.id.otv011EpisodeDate)
        TextView otv011EpisodeDate;
        @BindView(R.id.otv011NameSeries)
        TextView otv011NameSeries;
        @BindView(R.id.ocv011CardEpisode)
        CardView ocv011CardEpisode;

        protected LinearLayout view;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);

            // The height is the screen width divided by 1.5, then halved, which is one third of
            // the width: for 1080 px, 1080 / 1.5 = 720, and 720 / 2 = 360 px.
            int screenWidth = v.getContext().getResources().getDisplayMetrics().widthPixels;
            int finalHeight = (int) (screenWidth / 1.5) / 2;
            oiv011ImageEpisod.setMinimumHeight(finalHeight);
            oiv011ImageEpisod.setMaxHeight(finalHeight);
            // With bounds adjustment off, the view is not resized to the bitmap's aspect ratio, so
            // the fixed height stays in place.
            oiv011ImageEpisod.setAdjustViewBounds(false);

            // The cast expects the image's parent in the row layout to be a LinearLayout; any
            // other parent type throws ClassCastException here.
            LinearLayout.LayoutParams lp =
                    (LinearLayout.LayoutParams) oiv011ImageEpisod.getLayoutParams();
            lp.height = finalHeight;
            oiv011ImageEpisod.setLayoutParams(lp);
        }
    }

    //-----------for Viewholder begin -------------------------
    //factory pattern for new viewholder creation
    private static final ViewHolderFactory<? extends CA_SeriesDetailEp_Adapter.ViewHolder> FACTORY = new ItemFactory();
    /**
     * One factory instance serves every item, because creating a holder needs nothing but the
     * inflated view.
     */
    protected static class ItemFactory implements ViewHolderFactory<CA_SeriesDetailEp_Adapter.ViewHolder> {
        @Override
        public CA_SeriesDetailEp_Adapter.ViewHolder create(View v) {
            return new CA_SeriesDetailEp_Adapter.ViewHolder(v);
        }
    };
}
