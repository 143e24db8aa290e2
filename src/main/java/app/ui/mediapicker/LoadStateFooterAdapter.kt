/*
 * Supplies one footer row for a load-state adapter. The row is inflated from a fixed layout and
 * binding sets nothing, so it looks the same whatever load state is passed.
 */
package app.ui.mediapicker

import app.lanravel.fumos.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseLoadStateAdapter
import recycler.UpdateState

internal class LoadStateFooterAdapter : BaseLoadStateAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: UpdateState,
    ): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_load_state_footer_view_item,
            parent,
            false
        )

        return FooterViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        loadState: UpdateState,
    ) {
    }

    /**
     * The layout resource id doubles as the view type, the same scheme MediaAdapter uses, so
     * distinct layouts give distinct types.
     */
    override fun getItemViewType(loadState: UpdateState): Int {
        return  R.layout.layout_load_state_footer_view_item
    }

    internal class FooterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
