/*
 * Single-row RecyclerView adapter whose one row holds a loading view that is shown or hidden.
 * Setting showLoading rebinds row 0, and binding sets the view to VISIBLE or GONE from the current
 * flag.
 */
package app.dialog.list

import app.lanravel.fumos.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LoadingFrameBinding

class LoadingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The setter ignores repeated values, so notifyItemChanged(0) fires only on an actual change.
     */
    var showLoading: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyItemChanged(0)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LoadingHolder).binding.loadingView.visibility = if (showLoading) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LoadingHolder(
            LoadingFrameBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    /**
     * One fixed view type; onCreateViewHolder ignores it and always builds a LoadingHolder.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_story_reader_header

    override fun getItemCount(): Int = 1
}
