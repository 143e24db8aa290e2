/*
 * Sets the comment count on the first message with a given UUID inside withContext(dispatcher),
 * then notifies the differ for that index.
 */
package app.dialog.list

import kotlinx.coroutines.withContext

/**
 * Update comment count for [messageUuid] in the adapter.
 */
internal suspend fun CollectionDialogAdapter.updateCommentCount(
    messageUuid: String,
    commentCount: Int
) {
    val changes = mutableSetOf<Int>()
    withContext(dispatcher) {
        for (item in dialogs.withIndex()) {
            if (item.value.message.uuid == messageUuid) {
                item.value.message.commentCount = commentCount
                changes.add(item.index)
                // Stopping at the first match keeps at most one index in changes.
                break
            }
        }
    }
    if (changes.isNotEmpty()) {
        differ.notifyItemsChanged(changes, 3, 0)
    }
}
