package comments

import app.list.submitItems
import kotlinx.coroutines.withContext

class CommentDeleteAction(
    private val adapter: CommentAdapter,
    private val uuid: String
) {
    suspend operator fun invoke() {
        var isChanged = false
        // Runs on the worker dispatcher and removes every item with this uuid, not just the first.
        val newItems = withContext(adapter.workerDispatcher) {
            val items = adapter.snapshotItems()
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().data.comment.uuid == uuid) {
                    iterator.remove()
                    isChanged = true
                }
            }
            items
        }
        adapter.submitItems(newItems)
        // The list is resubmitted either way, but the listener fires only when something was
        // removed.
        if (isChanged) {
            with(adapter) {
                callback.dataChangeListener.invoke(loadCompleted, isEmpty(), itemCount)
            }
        }
    }
}
