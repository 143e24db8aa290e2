/*
 * Flow collector that refreshes the first row of the story-end adapter with payload 1, so the
 * adapter's bind receives that payload.
 */
package reader.coroutines

import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The story's like changed: the story-end footer shows the new like state (payload 1 animates it).
 */
class StoryLikeChangeObserver(private val fragment: StoryReaderFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.dialogContainerComponent.compositeAdapter.endAdapter.notifyItemChanged(0, 1)
    }
}
