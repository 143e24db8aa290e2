/*
 * Appends one item to the differ's list on its dispatcher and reports it at the old end position.
 */
package adapter.batch

import kotlinx.coroutines.withContext

internal class AddTask(
    private val target: AsyncListDiffer<Any?>,
    private val item: Any?
) {
    suspend operator fun invoke() {
        withContext(target.dispatcher) {
            target.pendingJob = null
            val beforeSize = target.list.size
            target.list.add(item)
            val addedSize = 1
            target.updateCallback.onInserted(beforeSize, addedSize)
            for (listener in target.listeners) {
                // Listeners get the old and new size, for example 3 and 4.
                listener.onUpdated(beforeSize, beforeSize + addedSize)
            }
        }
    }
}
