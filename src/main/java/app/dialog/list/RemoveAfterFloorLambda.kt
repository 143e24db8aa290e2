package app.dialog.list

import app.dialog.model.DialogComposite

/**
 * Remove all [DialogComposite]s after a given [floor] and return such detached items.
 */
internal suspend fun CollectionDialogAdapter.removeAfterFloor(
    floor: Int
): List<DialogComposite> {
    // A negative floor removes nothing.
    if (floor < 0) return emptyList()

    val currentList = dialogs
    val removedItems = currentList.filter {
        // Only chat-role items above the floor go; other item types stay.
        it.floor > floor && it.isChatRoleType()
    }
    currentList.removeAll(removedItems)
    commitItems(currentList)
    return removedItems
}
