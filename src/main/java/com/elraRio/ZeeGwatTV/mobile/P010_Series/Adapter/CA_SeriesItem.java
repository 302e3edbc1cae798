/*
 * FastAdapter item for one series entry. Chained setters copy the series data into public fields,
 * and bindView writes the name and loads the poster with Glide into a row inflated from
 * w010_rowseries_vertical. One static factory builds the ViewHolder that holds the poster and
 * title views. Only name and posterUrl are drawn; the link, type, thumbnail, detail, episode list
 * and position just stay on the item for whoever handles it.
 */
package com.elraRio.ZeeGwatTV.mobile.P010_Series.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elraRio.ZeeGwatTV.mobile.P010_Series.Model.CM_SeriesMode_Episode;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.utils.ViewHolderFactory;

import java.util.List;

/**
 * One series or movie of a category grid: its poster and name.
 */
public class CA_SeriesItem extends AbstractItem<CA_SeriesItem, CA_SeriesItem.ViewHolder> {

    public String seriesId;
    public String name;
    public String linkUrl;
    public String posterUrl;
    public String type;
    public String thumbnail;
    public String detail;
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public List<CM_SeriesMode_Episode> data_streamimg;
    public int position;

    /**
     * Each setter returns this, so an item can be filled in one chain of calls.
     */
    public CA_SeriesItem setSeriesId(String seriesId) {
        this.seriesId = seriesId;
        return this;
    }

    public CA_SeriesItem setName(String name) {
        this.name = name;
        return this;
    }

    public CA_SeriesItem setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        return this;
    }

    public CA_SeriesItem setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
        return this;
    }

    public CA_SeriesItem setType(String type) {
        this.type = type;
        return this;
    }

    public CA_SeriesItem setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public CA_SeriesItem setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public CA_SeriesItem setData_streamimg(List<CM_SeriesMode_Episode> data_streamimg) {
        this.data_streamimg = data_streamimg;
        return this;
    }

    public CA_SeriesItem setPosition(int position) {
        this.position = position;
        return this;
    }

    @Override
    public int getType() {
        // Items with the same type id share recycled rows, so this id has to differ from the ids
        // of other item kinds in the same adapter.
        return R.id.fastadapter_image_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.w010_rowseries_vertical;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        // The base binding runs first, and then the series fields are written into the row.
        super.bindView(viewHolder, payloads);
        viewHolder.otv010SeriesTitle.setText(name);
        // Glide is tied to the row's context and shows im010_seriesload while the poster loads.
        Glide.with(viewHolder.itemView.getContext()).load(posterUrl).placeholder(R.drawable.im010_seriesload).into(viewHolder.oiv0010SeriesIcon);
    }

    @Override
    public ViewHolderFactory<? extends ViewHolder> getFactory() {
        return FACTORY;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView oiv0010SeriesIcon;
        TextView otv010SeriesTitle;

        public ViewHolder(View v) {
            super(v);
            // The views are looked up once per holder, so a recycled row is rebound without new
            // lookups.
            oiv0010SeriesIcon = (ImageView) v.findViewById(R.id.oiv0010SeriesIcon);
            otv010SeriesTitle = (TextView) v.findViewById(R.id.otv010SeriesTitle);
        }
    }

    /**
     * Has no state and is static, so one factory serves every item.
     */
    private static final ViewHolderFactory<? extends ViewHolder> FACTORY = new ItemFactory();

    protected static class ItemFactory implements ViewHolderFactory<ViewHolder> {
        @Override
        public ViewHolder create(View v) {
            return new ViewHolder(v);
        }
    }
}
