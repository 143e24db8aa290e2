/*
 * Builds the reader's first DialogState by fetching reading info for the repository's story and
 * emitting one scene into the collector. A profit lock or a locked story ends the load early with
 * its own scene. Otherwise it writes story, nextStory and remoteReadIndex on the shared repository
 * and loads the characters. It then emits either the full dialog list or the dialogs around a
 * dialog uuid passed in through the default config's bundle.
 */
package reader.coroutines

import app.lanravel.fumos.network.api.story.StoryApi
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.single
import app.scene.DialogState

internal class LoadReaderStateFlow(private val repository: StoryReaderRepository) {
    suspend operator fun invoke(collector: FlowCollector<DialogState?>) {
        val info = StoryApi.instance.getStoryReadingInfo(repository.story.uuid)
            .single()
        // A profit lock takes priority: its scene is emitted and the repository is left untouched.
        info.profitLock?.let { pl ->
            collector.emit(DialogState.ProfitLockScene(pl))
            return
        }
        val readInfoStories = info.stories
        // Swaps in the server's copy of the same story, if it is listed, so the lock check and
        // readIndex below use fresh data.
        readInfoStories.firstOrNull { it.uuid == repository.story.uuid }?.let { repository.story = it }
        if (repository.story.isLocked) {
            collector.emit(DialogState.ClosedScene)
            return
        }
        val nextStoryUuid = info.nextStoryUuid
        // A null or empty uuid, or one missing from info.stories, leaves nextStory null.
        repository.nextStory = if (nextStoryUuid.isNullOrEmpty()) {
            null
        } else {
            readInfoStories.firstOrNull { it.uuid == nextStoryUuid }
        }

        repository.fetchStoryCharacters().single()

        repository.remoteReadIndex = repository.story.readIndex

        // The pending open-dialog bundle is consumed once
        val defaultConfig = StoryReaderRepository.defaultConfig
        val bundle = defaultConfig.bundle
        defaultConfig.bundle = null

        val dialogUuid = bundle?.getString("CollectionReaderRepository.BUNDLE_OPEN_DIALOG_UUID")
        // Takes the plain fetch with -1, -1 when there is no bundle or its uuid is null or empty.
        if (bundle == null || dialogUuid.isNullOrEmpty()) {
            repository.fetchStoryDialogs(-1, -1)
                .single()
                .let { collector.emit(DialogState.DialogsScene(it)) }
        } else {
            repository.fetchStoryDialogsWithOpenDialog(dialogUuid)
                .single()
                .let { collector.emit(DialogState.OpenDialogScene(it, dialogUuid, bundle)) }
        }
    }

}
