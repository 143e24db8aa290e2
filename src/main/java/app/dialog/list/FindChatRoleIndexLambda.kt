package app.dialog.list

import app.dialog.model.DialogComposite

/**
 * Find the floor of the nearest chat-role item at or above the found chat holder, or -1.
 */
internal fun CollectionDialogAdapter.findChatRoleIndex(): Int {
    val rv = recyclerView ?: return -1
    if (isEmpty()) return -1
    val holder = CollectionDialogAdapter.findChatHolder(rv) ?: return -1
    // A holder without a bound position gives -1, so the loop is skipped and -1 returned.
    val end = holder.bindingAdapterPosition
    var lastMessage: DialogComposite? = null
    // Walks upward and stops at the first chat-role item.
    for (i in end downTo 0) {
        val item = items[i] as DialogComposite
        if (item.isChatRoleType()) {
            lastMessage = item
            break
        }
    }
    return lastMessage?.floor ?: -1
}
