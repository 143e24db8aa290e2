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
        val list = fragment.adapter.items
        val oPos = list.indexOfFirst { it.uuid == value.uuid }
        if (oPos >= 0) {
            list[oPos] = value
        }
        val nPos = fragment.adapter.extraItems.indexOfFirst { it.uuid == value.uuid }
        if (nPos >= 0) {
            fragment.adapter.extraItems[nPos] = value
        }
        // Descending order refreshes the extraItems position plus one; ascending refreshes the
        // items position.
        if (fragment.adapter.sortDesc) {
            fragment.adapter.refreshItem(nPos + 1)
        } else {
            fragment.adapter.refreshItem(oPos)
        }
    }
}
