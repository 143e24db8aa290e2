/*
 * Inserts one placeholder item after the given position and records it as selectedDialog, so later
 * calls do nothing until clearPendingMessage resets it, then smooth-scrolls just past it.
 */
package app.dialog.list

import adapter.batch.addItem
import app.dialog.model.DialogComposite
import app.recycler.scroll.ChatSmoothScroller

/**
 * Insert a placeholder dialog after [position] and smooth-scroll past it.
 */
internal suspend fun CollectionDialogAdapter.insertPlaceholderAndScroll(position: Int) {
    if (selectedDialog != null) return

    val placeholder = DialogComposite(-9)
    // Joining first means the item is in the list before scrolling; with position 4 the
    // placeholder lands at 5 and the scroller targets 6.
    launchAction { addItem(placeholder, position + 1) }.join()
    selectedDialog = placeholder

    val lm = layoutManager ?: return
    val scroller = ChatSmoothScroller(accentColor, lm.context).apply {
        targetPosition = position + 2
    }
    lm.startSmoothScroll(scroller)
}
