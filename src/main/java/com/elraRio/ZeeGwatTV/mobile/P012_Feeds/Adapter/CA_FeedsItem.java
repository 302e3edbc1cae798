/*
 * Renders one feed entry as a FastAdapter item. The chained setters fill public fields, and the
 * adapter inflates the row layout and builds a ViewHolder through the shared factory. bindView
 * then copies name and detail into the text views and has Glide load the image URL into the image
 * view. The feed ID and link URL are kept on the item but are not shown by bindView.
 */
package com.elraRio.ZeeGwatTV.mobile.P012_Feeds.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elraRio.ZeeGwatTV.mobile.R;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.utils.ViewHolderFactory;

import java.util.List;

/**
 * One news feed row: its image, name and detail.
 */
public class CA_FeedsItem extends AbstractItem<CA_FeedsItem, CA_FeedsItem.ViewHolder> {

    public String feedID;
    public String name;
    public String detail;
    public String link_url;
    public String img_url;

    /**
     * Each setter returns this, so an item can be built and filled in one chained expression.
     */
    public CA_FeedsItem setFeedID(String feedID) {
        this.feedID = feedID;
        return this;
    }

    public CA_FeedsItem setName(String name) {
        this.name = name;
        return this;
    }

    public CA_FeedsItem setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public CA_FeedsItem setLink_url(String link_url) {
        this.link_url = link_url;
        return this;
    }

    public CA_FeedsItem setImg_url(String img_url) {
        this.img_url = img_url;
        return this;
    }

    @Override
    public int getType() {
        // The adapter uses this ID to tell this row kind apart from other item types in the same
        // RecyclerView.
        return R.id.fastadapter_feeds_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.w012_rowfeeds;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        // The base bind runs first, so the item's common state is applied before this row's own
        // fields.
        super.bindView(viewHolder, payloads);
        viewHolder.otv012FeedsName.setText(name);
        viewHolder.otv012FeedsDetail.setText(detail);
        // Glide shows the placeholder drawable until the image arrives. A null or failing URL
        // leaves a placeholder or error state rather than the previous row's image.
        Glide.with(viewHolder.itemView.getContext()).load(img_url).placeholder(R.drawable.bgcolor_loadimage).into(viewHolder.oiv012FeedsImage);
    }

    @Override
    public ViewHolderFactory<? extends ViewHolder> getFactory() {
        return FACTORY;
    }

    /**
     * Looks up the three child views once for each inflated row, so rebinding a recycled row does
     * not search the view tree again.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView oiv012FeedsImage;
        TextView otv012FeedsName;
        TextView otv012FeedsDetail;

        public ViewHolder(View v) {
            super(v);
            oiv012FeedsImage = (ImageView) v.findViewById(R.id.oiv012FeedsImage);
            otv012FeedsName = (TextView) v.findViewById(R.id.otv012FeedsName);
            otv012FeedsDetail = (TextView) v.findViewById(R.id.otv012FeedsDetail);
        }
    }

    /**
     * One factory with no state is shared by every item of this class.
     */
    private static final ViewHolderFactory<? extends ViewHolder> FACTORY = new ItemFactory();

    protected static class ItemFactory implements ViewHolderFactory<ViewHolder> {
        @Override
        public ViewHolder create(View v) {
            return new ViewHolder(v);
        }
    }
}
