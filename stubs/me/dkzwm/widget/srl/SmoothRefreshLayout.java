// Stand-in for dkzwm's SmoothRefreshLayout (the library is not served by any registry). It hands
// the pulling and refreshing on to AndroidX's SwipeRefreshLayout, which shows its own spinner;
// the refresh header set on it is told when a refresh begins and completes, not shown. The
// children given to it (from a layout, or added) sit in one content frame, as SwipeRefreshLayout
// takes one child; the scroll target is the first scrolling view in that frame.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class SmoothRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefreshing();

        /**
         * This stub never calls onLoadingMore, since nothing here starts a load-more; the library
         * calls it when a load-more begins.
         */
        void onLoadingMore();
    }

    private final FrameLayout content;
    private IRefreshView<IIndicator> headerView;
    private OnRefreshListener refreshListener;
    private final Runnable delayedRefreshComplete = this::refreshComplete;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout frame = new FrameLayout(context);
        super.addView(frame, -1, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content = frame;
        super.setOnRefreshListener(this::onRefreshStarted);
        setOnChildScrollUpCallback((parent, child) -> {
            View target = getScrollTargetView();
            return target != null && target.canScrollVertically(-1);
        });
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // SwipeRefreshLayout adds its spinner while it is being built, before the frame exists.
        if (content == null) {
            super.addView(child, index, params);
        } else {
            content.addView(child, index, params);
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FrameLayout.LayoutParams(getContext(), attrs);
    }

    /**
     * This stub only ever calls onRefreshBegin and onRefreshComplete on the header, unlike the
     * library, which also tells its header of resets and of pull positions.
     */
    public void setHeaderView(IRefreshView<IIndicator> header) {
        headerView = header;
    }

    public IRefreshView<IIndicator> getHeaderView() {
        return headerView;
    }

    /** SwipeRefreshLayout has no footer. */
    public IRefreshView<IIndicator> getFooterView() {
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** SwipeRefreshLayout never loads more. */
    public boolean isLoadingMore() {
        return false;
    }

    // SwipeRefreshLayout has no load-more, over-scroll, sync-scroll or fling refresh, and closes
    // its spinner at its own speed: these settings have nothing to set on it.
    public void setDisableLoadMore(boolean disable) {
    }

    public void setDisablePerformLoadMore(boolean disable) {
    }

    public void setEnableAutoLoadMore(boolean enable) {
    }

    public void setEnableOverScroll(boolean enable) {
    }

    public void setDisableWhenAnotherDirectionMove(boolean disable) {
    }

    public void setEnableCompatSyncScroll(boolean enable) {
    }

    public void setEnablePerformFreshWhenFling(boolean enable) {
    }

    public void setDurationToCloseHeader(int duration) {
    }

    /** Starts a refresh as if pulled; false when one is already running or the layout is disabled. */
    public boolean autoRefresh(boolean atOnce) {
        if (isRefreshing() || !isEnabled()) {
            return false;
        }
        setRefreshing(true);
        onRefreshStarted();
        return true;
    }

    public void refreshComplete() {
        removeCallbacks(delayedRefreshComplete);
        if (isRefreshing()) {
            setRefreshing(false);
            if (headerView != null) {
                headerView.onRefreshComplete();
            }
        }
    }

    public void refreshComplete(long delay) {
        if (delay <= 0) {
            refreshComplete();
        } else {
            removeCallbacks(delayedRefreshComplete);
            postDelayed(delayedRefreshComplete, delay);
        }
    }

    /** The first scrolling view among the children, searched depth first. */
    public View getScrollTargetView() {
        return findScrollTarget(content);
    }

    private static View findScrollTarget(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollTarget(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void onRefreshStarted() {
        if (headerView != null) {
            headerView.onRefreshBegin();
        }
        if (refreshListener != null) {
            refreshListener.onRefreshing();
        }
    }
}
