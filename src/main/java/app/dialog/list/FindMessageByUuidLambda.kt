package app.dialog.list

import app.dialog.model.DialogComposite

/**
 * Find the adapter index and item of the message with [messageUuid].
 */
internal fun CollectionDialogAdapter.findMessageByUuid(
    messageUuid: String
): Pair<Int, DialogComposite>? = dialogs.withIndex().find {
    // First match wins; null when no message has this uuid.
    it.value.message.uuid == messageUuid
}?.let { it.index to it.value }
