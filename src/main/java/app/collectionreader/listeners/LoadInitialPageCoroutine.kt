/*
 * Loads the first page of story dialogs, positions 0 to 20, on the IO dispatcher and shows them
 * through displayDialogs with true, using the component's isLoading flag to skip overlapping
 * loads.
 */
package app.collectionreader.listeners

import app.error.catchWithCallback
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderDialogContainerComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import utils.ToastUtils

public class LoadInitialPageCoroutine(
    private val component: StoryReaderDialogContainerComponent
) {
    suspend fun run() {
        // Returns without doing anything while a load is marked in progress; onCompletion clears
        // the flag whether the fetch succeeds, fails or is cancelled.
        if (component.isLoading) {
        } else {
            component.isLoading = true
            component.readerRepository.fetchStoryDialogs(0, 20)
                .flowOn(Dispatchers.IO)
                .onCompletion { component.isLoading = false }
                .catchWithCallback { ToastUtils.showToast(it) }
                .collect { component.displayDialogs(it, true) }
        }
    }
}
