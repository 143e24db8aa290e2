/*
 * Forwards an item and an optional index to the adapter differ's change notification.
 */
package adapter.batch

import androidx.recyclerview.widget.RecyclerView

suspend fun <T> AsyncListAdapter<T, *>.addItem(item: T, index: Int?) {
    differ.notifyItemChanged(item, index)
}
