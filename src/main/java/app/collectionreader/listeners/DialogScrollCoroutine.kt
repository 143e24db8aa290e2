/*
 * Blocks scrolling on the reader's layout manager, then inserts a placeholder and scrolls to
 * targetPos through the dialog adapter's launchAction.
 */
package app.collectionreader.listeners

import app.dialog.list.insertPlaceholderAndScroll
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderDialogContainerComponent

public class DialogScrollCoroutine(
    private val component: StoryReaderDialogContainerComponent,
    private val targetPos: Int
) {
    suspend fun run() {
        val lm = component.layoutManager
        lm.canScroll = false
        val dialogAdapter = component.compositeAdapter.dialogAdapter
        dialogAdapter.launchAction {
            dialogAdapter.insertPlaceholderAndScroll(targetPos)
        }.join()
    }
}
