/*
 * Handles the unit emitted after a collection is unliked. It removes that collection from the
 * fragment's list adapter and waits for the submit to finish. If no items are left, it then marks
 * the pager as successfully empty and notifies it.
 */
package app.ui.storylike

import app.lanravel.fumos.ui.storylist.like.StoryLikePageFragment
import book.BookListItem
import kotlinx.coroutines.flow.FlowCollector
import li.etc.paging.pageloader3.PageDataStatus
import pelbenor.CollectionAdapter

class LikeCollector(
    private val fragment: StoryLikePageFragment,
    private val collection: BookListItem
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collectLikes(value)
    }

    private suspend fun collectLikes(value: Unit) {
        val adapter = fragment.listAdapter as CollectionAdapter
        // The unliked collection leaves the list.
        val job = adapter.launchLatest { adapter.submitList(adapter.getCurrentListCopy().apply { remove(collection) }) }
        // Joining first makes sure isItemEmpty sees the list with the collection already removed.
        job.join()

        val pager = fragment.pager
        if (pager.isItemEmpty()) {
            pager.dataStatus = PageDataStatus.SUCCESS_EMPTY
            pager.notifyStatusChanged()
        }
    }
}
