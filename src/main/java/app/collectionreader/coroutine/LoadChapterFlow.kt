/*
 * Cold flow that fetches the story named by readStoryUuid. It puts that story into the
 * repository's chapters list in place of the entry with the same uuid, then emits it.
 */
package app.collectionreader.coroutine

import app.lanravel.fumos.network.api.story.StoryApi
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.story.StoryCollection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single

fun LoadChapterFlow(
    repository: CollectionReaderRepository
): Flow<StoryCollection> {
    return flow {
        val uuid = repository.readStoryUuid
        if (uuid.isNullOrEmpty()) {
            throw NullPointerException()
        }

        val story = StoryApi.getStory(uuid).single()
        val chapterPos = repository.chapters.indexOfFirst {
            it.uuid == uuid
        }
        // indexOfFirst gives -1 when no chapter matches. The list then stays unchanged, but the
        // story is still emitted.
        if (chapterPos >= 0) {
            repository.chapters[chapterPos] = story
        }
        emit(story)
    }
}
