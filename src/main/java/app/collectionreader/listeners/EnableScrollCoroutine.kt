/*
 * Clears the dialog adapter's pending message and lets the layout manager scroll again only after
 * that job has finished.
 */
package app.collectionreader.listeners

import app.dialog.list.clearPendingMessage
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderDialogContainerComponent

suspend fun StoryReaderDialogContainerComponent.enableScroll() {
    val adapter = compositeAdapter.dialogAdapter
    adapter.launchAction { adapter.clearPendingMessage() }.join()
    layoutManager.canScroll = true
}
