/*
 * Renders one coupon branch as a FastAdapter item. The chained setters fill the fields, and the
 * shared factory makes a ViewHolder for the inflated row. bindView shows the name and detail and
 * loads img through Glide. Latitude and longitude are stored as strings on the item but are not
 * read by bindView.
 */
package com.elraRio.ZeeGwatTV.mobile.P016_Coupon.adapter;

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
 * One branch where a coupon can be used: its name and detail.
 */
public class CA_CouponMapItem extends AbstractItem<CA_CouponMapItem, CA_CouponMapItem.ViewHolder> {

    public String name;
    public String detail;
    public String latitude;
    public String longitude;
    public String img;

    /**
     * Each setter returns this, so all five fields can be set in one chained expression.
     */
    public CA_CouponMapItem setName(String name) {
        this.name = name;
        return this;
    }

    public CA_CouponMapItem setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public CA_CouponMapItem setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public CA_CouponMapItem setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public CA_CouponMapItem setImg(String img) {
        this.img = img;
        return this;
    }

    @Override
    public int getType() {
        // This type ID separates branch rows from other item kinds in the same adapter.
        return R.id.fastadapter_couponmap_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.w016_rowlistmap;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        // The base bind runs before this row's own fields are written.
        super.bindView(viewHolder, payloads);
        viewHolder.otv016MapName.setText(name);
        viewHolder.otv016MapDetail.setText(detail);
        // Glide shows the placeholder until img loads, which also covers whatever image a recycled
        // row held.
        Glide.with(viewHolder.itemView.getContext()).load(img).placeholder(R.drawable.bgcolor_loadimage).into(viewHolder.oiv016MapImage);
    }

    @Override
    public ViewHolderFactory<? extends ViewHolder> getFactory() {
        return FACTORY;
    }

    /**
     * Finds the image, name and detail views once for each inflated row.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView oiv016MapImage;
        TextView otv016MapName;
        TextView otv016MapDetail;

        public ViewHolder(View v) {
            super(v);
            oiv016MapImage = (ImageView) v.findViewById(R.id.oiv016MapImage);
            otv016MapName = (TextView) v.findViewById(R.id.otv016MapName);
            otv016MapDetail = (TextView) v.findViewById(R.id.otv016MapDetail);
        }
    }

    /**
     * One factory with no state serves every branch item.
     */
    private static final ViewHolderFactory<? extends ViewHolder> FACTORY = new ItemFactory();

    protected static class ItemFactory implements ViewHolderFactory<ViewHolder> {
        @Override
        public ViewHolder create(View v) {
            return new ViewHolder(v);
        }
    }
}
