/*
 * Renders one coupon as a FastAdapter item. The chained setters fill the fields, and the shared
 * factory builds a ViewHolder for the inflated row. bindView writes the name, marks the row
 * according to its status and loads the image with Glide. The coupon ID is kept on the item
 * without being shown.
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
 * One coupon of the user: its image and name; a used one (status "use") is shown as used.
 */
public class CA_CouponItem extends AbstractItem<CA_CouponItem, CA_CouponItem.ViewHolder> {

    public String coupon_id;
    public String name;
    public String img;
    public String status;

    /**
     * Each setter returns this, so an item can be filled in one chained expression.
     */
    public CA_CouponItem setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
        return this;
    }

    public CA_CouponItem setName(String name) {
        this.name = name;
        return this;
    }

    public CA_CouponItem setImg(String img) {
        this.img = img;
        return this;
    }

    public CA_CouponItem setStatus(String status) {
        this.status = status;
        return this;
    }

    @Override
    public int getType() {
        // A distinct type ID keeps coupon rows apart from other item kinds in the adapter.
        return R.id.fastadapter_coupon_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.w016_rowcoupon;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);
        viewHolder.otv016CouponName.setText(name);
        // This is an exact, case-sensitive match, so any other status, including null or "USE",
        // counts as unused. Putting the literal first keeps a null status from throwing.
        boolean used = "use".equals(status);
        // Both branches set the text and the alpha because recycled rows keep their last values.
        // Without the unused values, an unused coupon bound into a row that showed a used one
        // would stay faded at 0.5 and still read "Used".
        viewHolder.otv016CouponStatus.setText(used ? "Used" : "");
        viewHolder.itemView.setAlpha(used ? 0.5f : 1f);
        // The placeholder shows until the image loads, and it replaces any image left over from a
        // recycled row.
        Glide.with(viewHolder.itemView.getContext()).load(img).placeholder(R.drawable.bgcolor_loadimage).into(viewHolder.oiv016CouponImage);
    }

    @Override
    public ViewHolderFactory<? extends ViewHolder> getFactory() {
        return FACTORY;
    }

    /**
     * Finds the image, name and status views once per inflated row, so rebinding does not search
     * again.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView oiv016CouponImage;
        TextView otv016CouponName;
        TextView otv016CouponStatus;

        public ViewHolder(View v) {
            super(v);
            oiv016CouponImage = (ImageView) v.findViewById(R.id.oiv016CouponImage);
            otv016CouponName = (TextView) v.findViewById(R.id.otv016CouponName);
            otv016CouponStatus = (TextView) v.findViewById(R.id.otv016CouponStatus);
        }
    }

    /**
     * A single factory with no state is shared by all coupon items.
     */
    private static final ViewHolderFactory<? extends ViewHolder> FACTORY = new ItemFactory();

    protected static class ItemFactory implements ViewHolderFactory<ViewHolder> {
        @Override
        public ViewHolder create(View v) {
            return new ViewHolder(v);
        }
    }
}
