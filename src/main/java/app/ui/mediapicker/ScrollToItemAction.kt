/*
 * Records an item's id as the adapter's selectedId and resubmits a copy of the current list. It
 * then scrolls to the item only when the item is not fully visible.
 */
package app.ui.mediapicker

import li.etc.mediapicker.entity.Item

internal class ScrollToItemAction(private val item: Item?, private val owner: PickerAdapter) {
    suspend operator fun invoke() {
        if (item == null) return
        val itemId = item.id
        owner.selectedId = item.id
        // selectedId is set even when the adapter is empty; only the resubmit and the scroll are
        // skipped.
        if (owner.isEmpty()) return
        val items = owner.currentList.toList()
        owner.submitList(items)
        val index = owner.currentList.indexOfFirst { it.id == itemId }
        val layoutManager = owner.layoutManager ?: return
        if (index != -1) {
            val first = layoutManager.findFirstCompletelyVisibleItemPosition()
            val last = layoutManager.findLastCompletelyVisibleItemPosition()
            // If both find calls return -1 because nothing is fully visible, the range is -1..-1,
            // no valid index lies in it, and the scroll still happens.
            if (index in first..last) return
            layoutManager.scrollToPosition(index)
        }
    }
}
