package app.refresh.header

import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import indicator.IndicatorView
import me.dkzwm.widget.srl.SmoothRefreshLayout
import refreshview.RefreshView

class HeaderBinder(
    private val refreshLayout: SmoothRefreshLayout,
    header: RefreshView<IndicatorView>? = null,
    var refreshPositionChanged: ((offsetY: Int) -> Unit)? = null,
) {

    /**
     * Only the default header gets the position callback, and it captures the value given to the
     * constructor. A later reassignment on the binder, or a header passed in, never receives it.
     */
    val header: RefreshView<IndicatorView> = header ?: RefreshHeaderView(refreshLayout.context).apply {
        this.refreshPositionChanged = this@HeaderBinder.refreshPositionChanged
    }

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
            // Only b() forwards to refreshListener; a() does nothing.
            setOnRefreshListener(object : SmoothRefreshLayout.m_2 {
                override fun a() {}
                override fun b() {
                    this@HeaderBinder.refreshListener?.invoke()
                }
            })
        }
    }

    /**
     * This is read each time b() fires, so it can be set after construction.
     */
    var refreshListener: (() -> Unit)? = null

    fun refreshComplete() {
        // Any other header type counts as 0 and takes the immediate d0(true) path.
        val restAnimateDuration = (header as? RefreshHeaderView)?.restAnimateDuration ?: 0L
        refreshLayout.run {
            m0 = true
            if (O() || G()) {
                if (restAnimateDuration <= 0) {
                    d0(true)
                } else {
                    val header = d
                    if (O() && header != null) {
                        header.onRefreshReset()
                    } else if (G()) {
                        val footer = e
                        footer?.onRefreshReset()
                    }
                    // The runnable is created once and reused by later calls.
                    if (g0 == null) {
                        g0 = SmoothRefreshLayout.d_2()
                    }
                    g0.apply {
                        a = refreshLayout
                        b = false
                    }
                    // Finish the reset once the header's rest animation has played.
                    refreshLayout.postDelayed(g0, restAnimateDuration)
                }
            }
        }
    }

    fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout.isEnabled = enabled
    }

    fun autoRefresh() {
        if (refreshLayout.O()) return
        // The scroll target is moved back to its start before the refresh is forced. Other view
        // types are left where they are.
        refreshLayout.scrollTargetView?.let { targetView ->
            when (targetView) {
                is RecyclerView -> targetView.h0(0)
                is ScrollView -> targetView.scrollTo(0, 0)
                is NestedScrollView -> targetView.scrollTo(0, 0)
            }
        }
        // Trigger the refresh directly on the layout's internal state.
        if (refreshLayout.r == 1 && !refreshLayout.t()) {
            // The header's onRefreshBegin is called only after r has moved from 1 to 2.
            refreshLayout.r = 2
            refreshLayout.d?.let { header ->
                header.onRefreshBegin()
            }

            refreshLayout.run {
                g.m = 2
                s = 22
                i = true
                t = 0
                if (f.h <= 0) {
                    j = false
                } else {
                    f0(true)
                }
            }
        }
    }

    fun isAllowRefresh(): Boolean {
        // This uses the same O() check that autoRefresh uses to return early, and also the flag
        // set by setRefreshEnabled.
        return !refreshLayout.O() && refreshLayout.isEnabled;
    }

}
