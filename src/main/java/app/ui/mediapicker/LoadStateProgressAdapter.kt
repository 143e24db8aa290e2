package app.ui.mediapicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ge.BaseLoadStateAdapter
import recycler.UpdateState

/**
 * Progress row shown for every load state with a single static layout.
 */
internal class LoadStateProgressAdapter : BaseLoadStateAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateLoadStateViewHolder(parent: ViewGroup, loadState: UpdateState): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_load_state_progress_view_item, parent, false)

        return ProgressViewHolder(view)
    }

    /**
     * Left empty because the progress view does not vary with the state.
     */
    override fun onBindLoadStateViewHolder(holder: RecyclerView.ViewHolder, loadState: UpdateState) {
    }

    /**
     * One view type, the layout id, for every state.
     */
    override fun getStateViewType(loadState: UpdateState): Int {
        return R.layout.layout_load_state_progress_view_item
    }

    internal class ProgressViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
