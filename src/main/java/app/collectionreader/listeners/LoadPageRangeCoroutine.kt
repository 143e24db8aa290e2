/*
 * Fetches the story dialogs from start to end on the IO dispatcher and passes them to
 * displayDialogs with false. It shares the component's isLoading flag with the initial-page
 * loader, so it skips the fetch while a load is marked as running.
 */
package app.collectionreader.listeners

import app.error.catchWithCallback
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderDialogContainerComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import utils.ToastUtils

public class LoadPageRangeCoroutine(
    private val component: StoryReaderDialogContainerComponent,
    private val start: Int,
    private val end: Int
) {
    suspend fun run() {
        if (component.isLoading) {
        } else {
            component.isLoading = true

            component.readerRepository.fetchStoryDialogs(start, end)
                .flowOn(Dispatchers.IO)
                .onCompletion { component.isLoading = false }
                .catchWithCallback { ToastUtils.showToast(it) }
                .collect {
                    component.displayDialogs(it, false)
                }
        }
    }
}
