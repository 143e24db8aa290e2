/*
 * A one-row footer adapter whose row switches between a placeholder holder and a generic item
 * holder depending on shown.
 */
package app.dialog.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.R
import app.ui.binding.RootOnlyBinding
import app.viewholder.ItemViewHolder

class LoadingFooterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var shown = false
        set(value) {
            // Only a real change triggers notifyItemChanged, so assigning the same value twice
            // causes no rebind.
            if (field != value) {
                field = value
                notifyItemChanged(0)
            }
        }
    override fun getItemCount() = 1

    /**
     * The row's view type follows shown, so a change to shown makes RecyclerView create a matching
     * holder; onCreateViewHolder treats any type other than the received-text layout id as the
     * hidden state.
     */
    override fun getItemViewType(position: Int) = when {
        shown -> R.layout.item_message_text_received
        else -> R.layout.item_unsupported + (LoadingFooterAdapter::class.java::getName).hashCode()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == R.layout.item_message_text_received) {
            val vhb = RootOnlyBinding.inflate(LayoutInflater.from(parent.context), parent)
            return PlaceholderHolder(vhb)
        }
        return ItemViewHolder.create(parent)
    }

    /**
     * Neither holder takes per-position data, so there is nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
