/*
 * Shows the next dialog, waits for it when a job is returned, then turns auto-click on in mode 1.
 */
package app.collectionreader.listeners

import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderDialogContainerComponent

suspend fun StoryReaderDialogContainerComponent.startAutoClick() {
    // The safe call skips the wait when showNextDialog returns null.
    showNextDialog(1)?.join()
    val processor = autoClickReadProcessor
    processor.autoClickEnabled = true
    // Restart the auto-click cycle only when switching into mode 1
    if (processor.mode != 1) {
        processor.mode = 1
        processor.callback.cancelAutoClick()
        processor.callback.scheduleAutoClick()
    }
}
