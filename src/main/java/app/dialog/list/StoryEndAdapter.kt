/*
 * Single-row adapter that swaps its one row between a scroll-loading footer and a generic holder
 * from ItemViewHolder.create, depending on shown. Because the two states use different view types,
 * notifyItemChanged(0) makes RecyclerView create a holder of the other kind rather than rebind the
 * old one. Neither row carries data, so binding does nothing.
 */
package app.dialog.list

import app.lanravel.fumos.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameRootBinding
import app.viewholder.ItemViewHolder

class StoryEndAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var shown: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyItemChanged(0)
            }
        }

    override fun getItemViewType(position: Int): Int {
        return if (shown) {
            R.layout.item_story_reader_footer_scroll_loading
        } else {
            // The hidden type is item_unsupported offset by a hash tied to this class, so it
            // differs from the loading type.
            R.layout.item_unsupported + (StoryEndAdapter::class.java::getName).hashCode()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the loading layout gets the generic holder.
        return when (viewType) {
            R.layout.item_story_reader_footer_scroll_loading -> {
                StoryEndHolder(FrameRootBinding.inflate(LayoutInflater.from(parent.context), parent))
            }
            else -> ItemViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // do nothing
    }

    override fun getItemCount(): Int = 1
}
