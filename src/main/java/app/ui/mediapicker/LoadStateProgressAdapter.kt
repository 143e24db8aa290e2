/*
 * Supplies one progress-indicator row for a load-state adapter. The layout is fixed and binding
 * does nothing, so the row ignores which load state it receives.
 */
package app.ui.mediapicker

import app.lanravel.fumos.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseLoadStateAdapter
import recycler.UpdateState

internal class LoadStateProgressAdapter : BaseLoadStateAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: UpdateState): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_load_state_progress_view_item, parent, false)

        return ProgressViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: UpdateState) {
    }

    /**
     * The layout id serves as the view type, which keeps it apart from the footer adapter's type.
     */
    override fun getItemViewType(loadState: UpdateState): Int {
        return R.layout.layout_load_state_progress_view_item
    }

    internal class ProgressViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
