/*
 * Reloads the reader when the entrance state switches to DisplayReader for a story whose UUID
 * differs from the one loaded.
 */
package reader.coroutines

import app.scene.EntranceState
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * 故事变更收集器，收集场景状态流，当状态为 DisplayReader 且故事 UUID 与当前不同时，
 * 重新加载新故事。
 */
class StoryChangeCollector(
    private val fragment: StoryReaderFragment,
) : FlowCollector<EntranceState> {
    override suspend fun emit(value: EntranceState) {
        // Comparing UUIDs means a repeated emission for the story already loaded does nothing.
        if (value is EntranceState.DisplayReader && value.story.uuid != fragment.readerRepository.story.uuid) {
            fragment.loadStory(value.story, false)
        }
    }
}
