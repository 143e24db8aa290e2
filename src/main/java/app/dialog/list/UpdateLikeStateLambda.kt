/*
 * Writes like count and liked flag into the first message with a given UUID under dispatcher, then
 * notifies the differ for that single index.
 */
package app.dialog.list

import kotlinx.coroutines.withContext

/**
 * Update like state for [messageUuid] in the adapter.
 */
internal suspend fun CollectionDialogAdapter.updateLikeState(
    messageUuid: String,
    likeCount: Int,
    liked: Boolean
) {
    val changes = mutableSetOf<Int>()
    withContext(dispatcher) {
        for (item in dialogs.withIndex()) {
            if (item.value.message.uuid == messageUuid) {
                item.value.message.likeCount = likeCount
                item.value.message.liked = liked
                changes.add(item.index)
                break
            }
        }
    }
    // With no matching UUID, changes stays empty and no notification is sent.
    if (changes.isNotEmpty()) {
        differ.notifyItemsChanged(changes, 3, 0)
    }
}
