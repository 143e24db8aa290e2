/*
 * Looks up a dialog message by UUID on the adapter's dispatcher, scrolls to its index and opens
 * its comments with the given extras.
 */
package app.collectionreader.listeners

import android.os.Bundle
import app.dialog.list.findMessageByUuid
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderDialogContainerComponent
import kotlinx.coroutines.withContext

suspend fun StoryReaderDialogContainerComponent.loadDialogPage(dialogUuid: String, extras: Bundle) {
    val adapter = compositeAdapter.dialogAdapter
    // If the lookup returns null, the call ends here with no scroll and no callback.
    val result = withContext(adapter.dispatcher) { adapter.findMessageByUuid(dialogUuid) } ?: return
    val (messageIndex, composite) = result
    scrollToDialog(messageIndex)
    callback.openDialogComment(composite, messageIndex, extras)
}
