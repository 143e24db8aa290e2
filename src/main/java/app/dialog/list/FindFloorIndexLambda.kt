package app.dialog.list

import app.dialog.model.DialogComposite

/**
 * Find the adapter position of a given floor.
 */
internal fun CollectionDialogAdapter.findFloorIndex(floor: Int): Int {
    // Only chat-role items can match; -1 when no floor equals.
    items.forEachIndexed { index, item ->
        if ((item as DialogComposite).isChatRoleType()) {
            if (floor == item.floor) return index
        }
    }
    return -1
}
