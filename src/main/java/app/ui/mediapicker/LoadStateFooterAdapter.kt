package app.ui.mediapicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ge.BaseLoadStateAdapter
import recycler.UpdateState

/**
 * Footer shown for every load state using one static layout.
 */
internal class LoadStateFooterAdapter : BaseLoadStateAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateLoadStateViewHolder(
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

    /**
     * Nothing to bind because the footer layout does not depend on the state.
     */
    override fun onBindLoadStateViewHolder(
        holder: RecyclerView.ViewHolder,
        loadState: UpdateState,
    ) {
    }

    /**
     * Every state maps to the same view type, the layout id, so holders are shared across states.
     */
    override fun getStateViewType(loadState: UpdateState): Int {
        return  R.layout.layout_load_state_footer_view_item
    }

    internal class FooterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
