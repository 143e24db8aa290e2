/*
 * Sets up a SmoothRefreshLayout for pull-to-refresh only. It installs the given header or a
 * default RefreshHeaderView, turns off load-more and over-scroll, and forwards the layout's
 * refreshing callback to refreshListener. Callers set refreshListener, start a refresh with
 * autoRefresh or a pull, and call refreshComplete when the work is done. If the default header
 * reports a rest animation, the header is reset first and the layout finishes after that delay.
 */
package app.refresh.header

import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import me.dkzwm.widget.srl.indicator.IIndicator
import me.dkzwm.widget.srl.SmoothRefreshLayout
import me.dkzwm.widget.srl.extra.IRefreshView

class HeaderBinder(
    private val refreshLayout: SmoothRefreshLayout,
    header: IRefreshView<IIndicator>? = null,
    var refreshPositionChanged: ((offsetY: Int) -> Unit)? = null,
) {

    /**
     * The callback is copied into the default header once, at construction, so assigning
     * refreshPositionChanged later does not reach the header.
     */
    val header: IRefreshView<IIndicator> = header ?: RefreshHeaderView(refreshLayout.context).apply {
        this.refreshPositionChanged = this@HeaderBinder.refreshPositionChanged
    }

    /**
     * Kotlin runs initializers in declaration order, so header is already set when this block
     * installs it.
     */
    init {
        refreshLayout.setHeaderView(this.header)
        refreshLayout.apply {
            setDisableLoadMore(true)
            setDisablePerformLoadMore(true)
            setEnableAutoLoadMore(false)
            setEnableOverScroll(false)
            setDisableWhenAnotherDirectionMove(true)
            setEnableCompatSyncScroll(true)
            setEnablePerformFreshWhenFling(false)
            setDurationToCloseHeader(800)
            setOnRefreshListener(object : SmoothRefreshLayout.OnRefreshListener {
                override fun onLoadingMore() {}
                override fun onRefreshing() {
                    // refreshListener is read only when a refresh starts, so it can be assigned
                    // any time after construction; while it is null, refreshing does nothing.
                    this@HeaderBinder.refreshListener?.invoke()
                }
            })
        }
    }

    var refreshListener: (() -> Unit)? = null

    /** Turns pull-to-refresh on or off. */
    fun setEnabled(enabled: Boolean) {
        refreshLayout.isEnabled = enabled
    }

    fun refreshComplete() {
        // Only the built-in RefreshHeaderView supplies a rest duration; any other header gives 0
        // and takes the immediate path.
        val restAnimateDuration = (header as? RefreshHeaderView)?.restAnimateDuration ?: 0L
        refreshLayout.run {
            // Does nothing when the layout is neither refreshing nor loading more.
            if (isRefreshing || isLoadingMore) {
                if (restAnimateDuration <= 0) {
                    refreshComplete()
                } else {
                    val header = headerView
                    // With a duration of 500 ms, for example, the header is reset (for the default
                    // header, its spinner stops) right away, and the layout completes 500 ms
                    // later.
                    if (isRefreshing && header != null) {
                        header.onRefreshReset()
                    } else if (isLoadingMore) {
                        val footer = footerView
                        footer?.onRefreshReset()
                    }
                    // Finish the reset once the header's rest animation has played.
                    refreshComplete(restAnimateDuration)
                }
            }
        }
    }

    /**
     * Has the same effect as setEnabled.
     */
    fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout.isEnabled = enabled
    }

    fun autoRefresh() {
        // Returns early so that a refresh already running is not started again.
        if (refreshLayout.isRefreshing) return
        // The scroll target is moved to the top first so the header can appear; target types other
        // than these three are left where they are.
        refreshLayout.scrollTargetView?.let { targetView ->
            when (targetView) {
                is RecyclerView -> targetView.scrollToPosition(0)
                is ScrollView -> targetView.scrollTo(0, 0)
                is NestedScrollView -> targetView.scrollTo(0, 0)
            }
        }
        // Trigger the refresh at once; the layout tells the header and the refresh listener.
        refreshLayout.autoRefresh(true)
    }

    /**
     * True only when idle and enabled; load-more state is not checked.
     */
    fun isAllowRefresh(): Boolean {
        return !refreshLayout.isRefreshing && refreshLayout.isEnabled;
    }

}
