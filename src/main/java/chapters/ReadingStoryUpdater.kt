package chapters

import app.story.StoryCollection
import app.lanravel.fumos.ui.collectionreader.chapters.CollectionChaptersDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class ReadingStoryUpdater(
    private val fragment: CollectionChaptersDialogFragment,
) : FlowCollector<StoryCollection> {
    /**
     * Replaces the story matched by uuid in each list; a list with no match is left unchanged.
     */
    override suspend fun emit(value: StoryCollection) {
        val adapter = fragment.adapter
        val list = adapter.stories.toMutableList()
        val oPos = list.indexOfFirst { it.uuid == value.uuid }
        if (oPos < 0) return
        list[oPos] = value
        adapter.stories = list
        // In descending order the action row comes first, so the row is one further down.
        adapter.notifyItemChanged(if (adapter.hasFooter && adapter.isSortDesc) oPos + 1 else oPos)
    }
}
