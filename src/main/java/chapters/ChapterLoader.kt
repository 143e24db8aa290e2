/*
 * Turns the chapter fetch for one collection into plain update signals on the dialog's view model.
 * The fetched flow emits Unit, so only the fact that an update happened is passed on.
 */
package chapters

import app.error.catchErrors
import app.lanravel.fumos.ui.collectionreader.chapters.CollectionChaptersDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class ChapterLoader(
    private val fragment: CollectionChaptersDialogFragment,
    private val collectionUuid: String,
) {
    private class ChaptersUpdateCollector(
        private val fragment: CollectionChaptersDialogFragment
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            fragment.viewModel.chaptersUpdateEvent.emit(Unit)
        }
    }

    /**
     * Suspends until the flow completes. The fetch upstream of flowOn runs on IO, while the
     * re-emit stays in the caller's context.
     */
    suspend fun load() {
        fragment.repository.fetchChapters(collectionUuid)
            .flowOn(Dispatchers.IO)
            .catchErrors()
            .collect(ChaptersUpdateCollector(fragment))
    }
}
