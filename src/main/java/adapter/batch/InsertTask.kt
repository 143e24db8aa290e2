/*
 * Inserts one item on the differ's dispatcher, appending when the index is missing or too large,
 * then notifies the callback and listeners.
 */
package adapter.batch

import kotlinx.coroutines.withContext

internal class InsertTask(
    private val target: AsyncListDiffer<Any?>,
    private val index: Int?,
    private val item: Any?
) {
    suspend operator fun invoke() {
        withContext(target.dispatcher) {
            target.pendingJob = null
            val beforeSize = target.list.size
            // A null index, or one at or past the size, appends: with size 3 and index 5 this
            // reports onInserted(3, 1).
            if (index != null && index < beforeSize) {
                target.list.add(index, item)
                target.updateCallback.onInserted(index, 1)
            } else {
                target.list.add(item)
                target.updateCallback.onInserted(beforeSize, 1)
            }
            for (listener in target.listeners) {
                listener.onUpdated(beforeSize, beforeSize + 1)
            }
        }
    }
}
