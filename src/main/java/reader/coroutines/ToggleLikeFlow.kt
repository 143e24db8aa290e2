/*
 * Sends the story's uuid and current liked flag to likeStory and replaces the repository's story
 * with the single result. It then emits Unit to signal that the toggle finished.
 */
package reader.coroutines

import app.lanravel.fumos.network.api.story.StoryApi
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.single

internal class ToggleLikeFlow(private val repository: StoryReaderRepository) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        val uuid = repository.story.uuid
        val liked = repository.story.liked
        repository.story = StoryApi.instance
            .likeStory(uuid, liked)
            .single()
        collector.emit(Unit)
    }
}
