/*
 * Picks how the collection reader starts from the repository's entrance type and sends the
 * resulting EntranceState to the given collector. invoke first clears the shared chapter list. It
 * then either passes a fetched story to repository.loadCollection and emits what that returns, or
 * fills the collection info, chapters and reading story itself and emits EntranceIdle. Depending
 * on the type, collectionUuid or readStoryUuid must be set on the repository before the call.
 */
package app.collectionreader.coroutine

import app.scene.EntranceState
import app.lanravel.fumos.network.api.collection.CollectionApi
import app.lanravel.fumos.network.api.story.StoryApi
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.single

/**
 * Entrance dispatch:
 *  - collection: opens the collection's reading story if there is one;
 *    otherwise loads the collection info and its chapters.
 *  - story: loads the story and opens it.
 */
class ChapterLoadFlow(private val repository: CollectionReaderRepository) {
    suspend operator fun invoke(flow: FlowCollector<EntranceState>) {
        // Clearing first means the chapter list read below holds only what this call's
        // fetchChapters put there.
        repository.chapters.clear()
        when (repository.entranceType) {
            "collection" -> {
                val collectionUuid = requireNotNull(repository.collectionUuid)
                val readingStory = CollectionApi.getCollectionReadingStory(collectionUuid)
                    .single()
                // Returning early skips the chapter fetch and the EntranceIdle emission.
                if (readingStory != null) {
                    flow.emit(repository.loadCollection(readingStory))
                    return
                }
                repository.collectionComposite = CollectionApi.getCollectionInfo(collectionUuid)
                    .single()
                // The flow is drained only for its effect on repository.chapters, which must
                // finish before first() runs.
                repository.fetchChapters(collectionUuid).collect()
                // first() throws NoSuchElementException if the fetch left the list empty.
                repository.readStory = repository.chapters.first()
                repository.readStoryUuid = repository.readStory?.uuid
                flow.emit(EntranceState.EntranceIdle)
            }

            "story" -> {
                val story = StoryApi.getStory(requireNotNull(repository.readStoryUuid))
                    .single()
                flow.emit(repository.loadCollection(story))
            }

            else -> throw IllegalStateException("entrance unsupported")
        }
    }
}
