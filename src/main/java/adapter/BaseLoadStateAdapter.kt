/*
 * Shows one footer row whose presence follows displayed and whose view type, holder and binding
 * follow loadState, through the overloads subclasses implement. Setting either property tells
 * RecyclerView the exact change to row 0.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import recycler.UpdateState

/**
 * The footer after a paged list: one item showing the pager's load state while the list has
 * items. Idle means there is no more data; the other states mean more is coming or failed.
 */
abstract class BaseLoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var loadState: UpdateState = UpdateState.Idle
        set(value) {
            // Setting the same state again causes no rebind, so repeats do not fire onShown.
            if (field == value) return
            field = value
            // When hidden there is no row 0 to change; the new state is used when the footer is
            // next inserted and bound.
            if (displayed) notifyItemChanged(0)
        }

    /** Whether the footer item is in the list. */
    var displayed: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            // Matches getItemCount going from 0 to 1 or from 1 to 0, so the footer is always row
            // 0.
            if (value) notifyItemInserted(0) else notifyItemRemoved(0)
        }

    /** What a click on the footer does (ClickHandler's footer case); nothing when unset. */
    var clickListener: (() -> Unit)? = null

    /** Called each time the footer is bound, i.e. the list has been scrolled to its end. */
    internal var onShown: (() -> Unit)? = null

    abstract fun onCreateViewHolder(parent: ViewGroup, loadState: UpdateState): VH

    abstract fun onBindViewHolder(holder: VH, loadState: UpdateState)

    open fun getItemViewType(loadState: UpdateState): Int = 0

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(parent, loadState)

    final override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolder(holder, loadState)
        // Runs after every bind, including the rebind that a loadState change causes while the
        // footer is shown.
        onShown?.invoke()
    }

    /**
     * A state change can switch the layout, because the rebind after notifyItemChanged asks for
     * the view type again.
     */
    final override fun getItemViewType(position: Int): Int = getItemViewType(loadState)

    final override fun getItemCount(): Int = if (displayed) 1 else 0
}
