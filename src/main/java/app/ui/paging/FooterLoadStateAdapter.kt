/*
 * Footer adapter that shows a no-more-data row when the load state is Idle and a loading row for
 * any other state, and tints either row when a color is given. The layout resource id also serves
 * as the view type. The attach hook uses that id to spot footer rows and stretch them across every
 * column of a staggered grid.
 */
package app.ui.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import adapter.BaseLoadStateAdapter
import app.lanravel.fumos.R
import li.etc.skywidget.LoadingView
import recycler.UpdateState

class FooterLoadStateAdapter(private val color: Int? = null) : BaseLoadStateAdapter<RecyclerView.ViewHolder>() {
    /**
     * Nothing to bind, because each footer view is fully set up when it is created.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        loadState: UpdateState
    ) = Unit

    /**
     * The casts expect the root views to be a TextView and a LoadingView; with a null color no
     * cast runs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: UpdateState) = when (loadState) {
        is UpdateState.Idle -> FooterViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_footer_no_more_data, parent, false)
            .apply { color?.also { (this as TextView).setTextColor(it) } }
        )

        else -> FooterViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_footer_loading, parent, false)
            .apply { color?.also { (this as LoadingView).setColor(it) } }
        )
    }

    override fun getItemViewType(loadState: UpdateState): Int {
        return if (loadState is UpdateState.Idle) {
            R.layout.item_footer_no_more_data
        } else {
            R.layout.item_footer_loading
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams != null && layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            when (holder.itemViewType) {
                R.layout.item_footer_no_more_data, R.layout.item_footer_loading -> {
                    layoutParams.isFullSpan = true
                }
            }
        }
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
