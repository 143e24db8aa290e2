/*
 * Applies a positive or negative like result to the dialog at the given position by running
 * updateLikeState through the dialog adapter's launchAction.
 */
package app.collectionreader.listeners

import app.dialog.list.updateLikeState
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderDialogContainerComponent

fun StoryReaderDialogContainerComponent.handleDialogResult(dialogUuid: String, position: Int, isPositive: Boolean) {
    val adapter = compositeAdapter.dialogAdapter
    adapter.launchAction { adapter.updateLikeState(dialogUuid, position, isPositive) }
}
