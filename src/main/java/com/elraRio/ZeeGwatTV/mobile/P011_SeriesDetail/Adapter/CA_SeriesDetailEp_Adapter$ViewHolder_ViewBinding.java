/*
 * Connects the five view fields of CA_SeriesDetailEp_Adapter.ViewHolder to views in an inflated
 * row and later releases them. The constructor resolves each view by resource id and type, and
 * unbind sets those same fields to null and drops the holder reference.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraRio.ZeeGwatTV.mobile.R;

public class CA_SeriesDetailEp_Adapter$ViewHolder_ViewBinding<T extends CA_SeriesDetailEp_Adapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CA_SeriesDetailEp_Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has a different class, so the row
    // layout must contain all five ids with these exact types.
    target.oiv011ImageEpisod = Utils.findRequiredViewAsType(source, R.id.oiv011ImageEpisod, "field 'oiv011ImageEpisod'", ImageView.class);
    target.otv011EpisodeNumber = Utils.findRequiredViewAsType(source, R.id.otv011EpisodeNumber, "field 'otv011EpisodeNumber'", TextView.class);
    target.otv011EpisodeDate = Utils.findRequiredViewAsType(source, R.id.otv011EpisodeDate, "field 'otv011EpisodeDate'", TextView.class);
    target.otv011NameSeries = Utils.findRequiredViewAsType(source, R.id.otv011NameSeries, "field 'otv011NameSeries'", TextView.class);
    target.ocv011CardEpisode = Utils.findRequiredViewAsType(source, R.id.ocv011CardEpisode, "field 'ocv011CardEpisode'", CardView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oiv011ImageEpisod = null;
    target.otv011EpisodeNumber = null;
    target.otv011EpisodeDate = null;
    target.otv011NameSeries = null;
    target.ocv011CardEpisode = null;

    this.target = null;
  }
}
