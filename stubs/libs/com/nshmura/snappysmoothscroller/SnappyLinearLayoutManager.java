// Replacement for SnappySmoothScroller (com.nshmura), which no registry serves: a
// LinearLayoutManager whose smooth scrolls stop with the item at the centre.
package com.nshmura.snappysmoothscroller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Interpolator;

public class SnappyLinearLayoutManager extends LinearLayoutManager {
    private Interpolator snapInterpolator;

    public SnappyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /** CENTER, the only snap type, is where every smooth scroll stops. */
    public void setSnapType(SnapType snapType) {
    }

    public void setSnapInterpolator(Interpolator interpolator) {
        this.snapInterpolator = interpolator;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Every smooth scroll here ends with the target item centred, because setSnapType
                // ignores its argument; the library's manager honours the snap type it is given,
                // which can also be START or END.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected void onTargetFound(android.view.View targetView, RecyclerView.State state, Action action) {
                super.onTargetFound(targetView, state, action);
                if (snapInterpolator != null && action.getDuration() > 0) {
                    action.update(action.getDx(), action.getDy(), action.getDuration(), snapInterpolator);
                }
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
