package app.dialog.list

import adapter.batch.LoadItemsLambda.loadItems

/**
 * Try to clear a pending chat message.
 */
internal suspend fun CollectionDialogAdapter.clearPendingMessage() {
    // No-op when no placeholder is pending.
    val placeholder = selectedDialog ?: return
    launchAction { loadItems(placeholder) }.join()
    // Cleared only after loading finishes, so no new placeholder slips in meanwhile.
    selectedDialog = null
}
