/*
 * FastAdapter item for one channel. Its chained setters fill the public fields, and bindView shows
 * the name and loads the logo with Glide into a row inflated from w005_1_rowchannels_vertical.
 * getType returns a fixed id that FastAdapter uses to tell this kind of item apart. getFactory
 * returns one shared factory that builds a ViewHolder holding the icon and title views. Only the
 * name and logo are drawn; the id, URL and position are just kept on the item.
 */
package com.elraRio.ZeeGwatTV.mobile.P005_LiveTV.Adater;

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
 * One channel of the live TV lists: its logo and name.
 */
public class CA_ChannelsItem extends AbstractItem<CA_ChannelsItem, CA_ChannelsItem.ViewHolder> {

    public String ChannelId;
    public String ChannelName;
    public String ChannelLogo;
    public String ChannelUrl;
    public int position;

    /**
     * Each setter returns this, so an item can be built in one chain of calls.
     */
    public CA_ChannelsItem setChannelId(String ChannelId) {
        this.ChannelId = ChannelId;
        return this;
    }

    public CA_ChannelsItem setChannelName(String ChannelName) {
        this.ChannelName = ChannelName;
        return this;
    }

    public CA_ChannelsItem setChannelLogo(String ChannelLogo) {
        this.ChannelLogo = ChannelLogo;
        return this;
    }

    public CA_ChannelsItem setChannelUrl(String ChannelUrl) {
        this.ChannelUrl = ChannelUrl;
        return this;
    }

    public CA_ChannelsItem setPosition(int position) {
        this.position = position;
        return this;
    }

    @Override
    public int getType() {
        // Items that report the same type id share recycled row views, so this id has to be
        // different from the ids of other item kinds in the same adapter.
        return R.id.fastadapter_channels_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.w005_1_rowchannels_vertical;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        // The base binding runs first, and then the channel fields are written into the row.
        super.bindView(viewHolder, payloads);
        viewHolder.otv005ChannelsTitle.setText(ChannelName);
        // Glide is tied to the row's context and shows im005_chtest while the logo loads.
        Glide.with(viewHolder.itemView.getContext()).load(ChannelLogo).placeholder(R.drawable.im005_chtest).into(viewHolder.oiv005ChannelsIcon);
    }

    @Override
    public ViewHolderFactory<? extends ViewHolder> getFactory() {
        return FACTORY;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView oiv005ChannelsIcon;
        TextView otv005ChannelsTitle;

        public ViewHolder(View v) {
            super(v);
            // The views are looked up once per holder, so rebinding a recycled row needs no new
            // findViewById calls.
            oiv005ChannelsIcon = (ImageView) v.findViewById(R.id.oiv005ChannelsIcon);
            otv005ChannelsTitle = (TextView) v.findViewById(R.id.otv005ChannelsTitle);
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
