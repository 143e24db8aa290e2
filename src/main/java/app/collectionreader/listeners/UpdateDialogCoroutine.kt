/*
 * Refreshes the comment count of the dialog at the given position through the dialog adapter's
 * launchAction, without waiting for the result.
 */
package app.collectionreader.listeners

import app.dialog.list.updateCommentCount
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderDialogContainerComponent

fun StoryReaderDialogContainerComponent.updateDialog(dialogUuid: String, position: Int) {
    val adapter = compositeAdapter.dialogAdapter
    adapter.launchAction { adapter.updateCommentCount(dialogUuid, position) }
}
