/*
 * Deletes a comment by building a copy of the adapter's list on its worker dispatcher, with every
 * item whose comment uuid matches removed, then submits it. The data-change listener runs only
 * when at least one item was removed.
 */
package comments

import kotlinx.coroutines.withContext

class CommentDeleteAction(
    private val adapter: CommentListAdapter,
    private val uuid: String
) {
    suspend operator fun invoke() {
        var isChanged = false
        val newItems = withContext(adapter.workerDispatcher) {
            val items = adapter.getCurrentListCopy()
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().data.comment.uuid == uuid) {
                    iterator.remove()
                    isChanged = true
                }
            }
            items
        }
        // The copy is submitted even when nothing matched.
        adapter.submitList(newItems)
        if (isChanged) {
            with(adapter) {
                callbacks.dataChangeListener.invoke(hasMore, isEmpty(), itemCount)
            }
        }
    }
}
