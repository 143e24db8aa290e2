/*
 * Loads the story currently being read and forwards each StoryCollection it yields to
 * readingStoryUpdateEvent on the dialog's view model.
 */
package chapters

import app.error.catchErrors
import app.lanravel.fumos.ui.collectionreader.chapters.CollectionChaptersDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import app.story.StoryCollection
import app.collectionreader.coroutine.LoadChapterFlow

class StoryLoader(
    private val fragment: CollectionChaptersDialogFragment,
) {
    private class ReadingStoryCollector(
        private val fragment: CollectionChaptersDialogFragment
    ) : FlowCollector<StoryCollection> {
        override suspend fun emit(value: StoryCollection) {
            fragment.viewModel.readingStoryUpdateEvent.emit(value)
        }
    }

    /**
     * Builds a new LoadChapterFlow from the fragment's repository on every call. The flow runs
     * upstream on IO, and its errors go through catchErrors before they reach the collector.
     */
    suspend fun load() {
        LoadChapterFlow(fragment.repository)
            .flowOn(Dispatchers.IO)
            .catchErrors()
            .collect(ReadingStoryCollector(fragment))
    }
}
