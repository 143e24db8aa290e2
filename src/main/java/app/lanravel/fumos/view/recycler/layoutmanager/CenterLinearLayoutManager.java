/*
 * Layout manager whose smooth scrolling brings the target item to the middle of the list instead
 * of an edge. It uses a scroller that centres the view and never takes less than 100 ms.
 */
package app.lanravel.fumos.view.recycler.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class CenterLinearLayoutManager extends LinearLayoutManagerFixed {

    public static final class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        // Offset that moves the view's center onto the center of the box
        @Override // androidx.recyclerview.widget.LinearSmoothScroller
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // The halves use integer division. With box 0..1000 and view 700..900, the result is
            // 500 - 800 = -300, which moves the view to 400..600. snapPreference is ignored.
            return ((boxStart + ((boxEnd - boxStart) / 2)) - (viewStart + ((viewEnd - viewStart) / 2)));
        }

        @Override // androidx.recyclerview.widget.LinearSmoothScroller
        public final int calculateTimeForScrolling(int dx) {
            // The base time grows with distance, so short hops whose computed time is under 100 ms
            // are stretched to 100 ms.
            return Math.max(super.calculateTimeForScrolling(dx), 100);
        }
    }

    /**
     * The constructors only forward to LinearLayoutManagerFixed.
     */
    public CenterLinearLayoutManager(Context context) {
        super(context);
    }

    public CenterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each call builds a fresh centring scroller, sets the target position, and then hands it to
     * startSmoothScroll.
     */
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }
}
