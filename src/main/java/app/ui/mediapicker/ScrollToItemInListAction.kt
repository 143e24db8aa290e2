/*
 * Submits a new list and waits for the submission to finish, then scrolls to the given item if it
 * is not fully visible, using the same visibility check as ScrollToItemAction.
 */
package app.ui.mediapicker

import li.etc.mediapicker.entity.Item

internal class ScrollToItemInListAction(
    val item: Item?,
    val owner: PickerAdapter,
    val items: List<Item>
) {
    suspend operator fun invoke() {
        // For a null item, itemId stays null and selectedId is left unchanged, but the list is
        // still submitted.
        var itemId: Number? = null
        item?.let {
            itemId = it.id
            owner.selectedId = it.id
        }
        owner.submitListAsync(items).join()
        if (owner.isEmpty()) return
        // Searches the list that was passed in; once the join above has returned, its indices are
        // the positions used for scrolling.
        val index = items.indexOfFirst { it.id == itemId }
        val layoutManager = owner.layoutManager ?: return
        if (index != -1) {
            val first = layoutManager.findFirstCompletelyVisibleItemPosition()
            val last = layoutManager.findLastCompletelyVisibleItemPosition()
            if (index in first..last) return
            layoutManager.scrollToPosition(index)
        }
    }
}
