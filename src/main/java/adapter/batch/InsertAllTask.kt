/*
 * Inserts a batch at a given index on the differ's dispatcher and reports it to the callback and
 * listeners.
 */
package adapter.batch

import kotlinx.coroutines.withContext

internal class InsertAllTask(
    private val items: List<Any?>,
    private val target: AsyncListDiffer<Any?>,
    private val index: Int
) {
    suspend operator fun invoke() {
        if (items.isEmpty()) return

        withContext(target.dispatcher) {
            target.pendingJob = null
            val beforeSize = target.list.size
            val addCount = items.size
            if (!items.isNullOrEmpty()) {
                // For example, size 5, index 2 and three items give onInserted(2, 3), and
                // listeners then get 5 and 8.
                target.list.addAll(index, items)
                target.updateCallback.onInserted(index, addCount)
            }
            for (listener in target.listeners) {
                listener.onUpdated(beforeSize, beforeSize + addCount)
            }
        }
    }
}
