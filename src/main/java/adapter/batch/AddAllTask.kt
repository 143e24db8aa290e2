/*
 * Appends a batch to the differ's list on its dispatcher and reports the insertion to its callback
 * and listeners.
 */
package adapter.batch

import kotlinx.coroutines.withContext

internal class AddAllTask(
    private val items: List<Any?>,
    private val target: AsyncListDiffer<Any?>
) {
    suspend operator fun invoke() {
        // Empty input returns early, so pendingJob is left as is and nothing is reported.
        if (items.isEmpty()) return

        withContext(target.dispatcher) {
            target.pendingJob = null
            val beforeSize = target.list.size
            val addCount = items.size
            if (!items.isNullOrEmpty()) {
                target.list.addAll(items)
                target.updateCallback.onInserted(beforeSize, addCount)
            }
            for (listener in target.listeners) {
                listener.onUpdated(beforeSize, beforeSize + addCount)
            }
        }
    }
}
