/*
 * Reloads the reader's story when a profit lock change is emitted.
 */
package storyreader

import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * A profit lock changed (the story was unlocked): the story is loaded again.
 */
class ProfitLockRefreshCollector(private val fragment: StoryReaderFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // It reloads the same story the repository holds now, not a different one.
        fragment.loadStory(fragment.readerRepository.story, false)
    }
}
