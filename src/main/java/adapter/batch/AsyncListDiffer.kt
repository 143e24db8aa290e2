package adapter.batch

import androidx.recyclerview.widget.BatchingListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Holds the list shown by a view adapter and runs updates to it one at a time through coroutines.
 *
 * @param listUpdateCallback typically a view adapter that will dispatch incremental update notifications,
 * e.g. a [androidx.recyclerview.widget.RecyclerView.Adapter].
 * @param mainDispatcher used to dispatch the computed updates to consumers of the differ.
 */
class AsyncListDiffer<T>(
        private val itemCallback: DiffUtil.ItemCallback<T>,
        private val listUpdateCallback: ListUpdateCallback,
        private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
        private val workerDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Listener that is told when the underlying list changes.
     */
    fun interface UpdatedListener {

        /**
         * Called when the underlying list changes.
         *
         * @param previousSize The previous size of the underlying list.
         * @param newSize The new size of the underlying list.
         */
        fun onUpdated(previousSize: Int, newSize: Int)
    }

    companion object {
        /**
         * Scope can be used to launch coroutines for updating the list from the [AsyncListDiffer.submitList] method.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        val defaultAdapterScope: CoroutineScope = object : CoroutineScope {
            // a new supervisor job on the main dispatcher for every access
            override val coroutineContext: CoroutineContext
                get() = SupervisorJob() + Dispatchers.Main
        }
    }

    private var pendingList: List<T>? = null
    private val list = Collections.synchronizedList(mutableListOf<T>())
    private val singleRunner = SingleRunner()
    val listeners = Collections.synchronizedList(mutableListOf<UpdatedListener>())

    /**
     * Returns the list being submitted while a submit is in progress, otherwise the current list.
     */
    fun getCurrentList(): List<T> {
        return pendingList ?: list
    }

    /**
     * Whether a new list is being committed right now.
     */
    val inSubmit: Boolean
        get() = pendingList != null

    private fun commitList(newList: List<T>) {
        val previousSize = list.size
        val newSize = newList.size
        val sizeDelta = newSize - previousSize
        // Empty to empty sends no adapter event, but listeners are still told so they see every
        // commit.
        if (previousSize == 0 && newSize == 0) {
            pendingList = null
            listeners.forEach { it.onUpdated(previousSize, newSize) }
            return
        }

        // While list is cleared and refilled, getCurrentList returns newList, so a reader on
        // another thread never sees the half-built list.
        pendingList = newList
        list.clear()
        list.addAll(newList)
        pendingList = null

        when {
            sizeDelta == 0 -> listUpdateCallback.onChanged(0, newSize, null)
            // Example: 5 items to 3 gives onRemoved(3, 2) and then onChanged(0, 3).
            sizeDelta < 0 -> {
                val batchingCallback = BatchingListUpdateCallback(listUpdateCallback)
                batchingCallback.onRemoved(newSize, abs(sizeDelta))
                batchingCallback.onChanged(0, newSize, null)
                // Flushes the last event held back by the batching callback; without it the final
                // update would never reach listUpdateCallback.
                batchingCallback.dispatchLastEvent()
            }
            // Example: 3 items to 5 gives onInserted(3, 2) and then onChanged(0, 3) for the items
            // that already existed.
            sizeDelta > 0 -> {
                val batchingCallback = BatchingListUpdateCallback(listUpdateCallback)
                batchingCallback.onInserted(previousSize, abs(sizeDelta))
                batchingCallback.onChanged(0, previousSize, null)
                batchingCallback.dispatchLastEvent()
            }
        }
        listeners.forEach { it.onUpdated(previousSize, newSize) }
    }

    suspend fun submitListAsync(newList: List<T>) {
        // Submits through here always use priority 0, so a running submit of equal priority is
        // preempted when the runner preempts equal-priority work.
        singleRunner.run(0) {
            SubmitDiff(newList).submit()
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    suspend fun submitList(newList: List<T>, priority: Int) {
        singleRunner.run(priority) {
            SubmitDiff(newList).submit()
        }
    }

    suspend fun notifyItemChanged(item: T, position: Int?) {
        singleRunner.run(0) {
            InsertTask(position, item).run()
        }
    }

    suspend fun updateCurrentList(newList: List<T>) {
        singleRunner.run(0) {
            ReplaceTask(newList).run()
        }
    }

    suspend fun notifyItemsChanged(changedAt: Set<Int>, payload: Any?, priority: Int) {
        singleRunner.run(priority) {
            if (changedAt.isEmpty()) return@run

            withContext(mainDispatcher) {
                // Size is read once on the main dispatcher, and positions outside 0 until that
                // size are skipped.
                val currentSize = getItemCount()

                changedAt.forEach { position ->
                    if (position < 0 || position >= currentSize) return@forEach

                    listUpdateCallback.onChanged(position, 1, payload)
                }

                // The size is unchanged here, so listeners get the same value for both arguments.
                listeners.forEach { listener -> listener.onUpdated(currentSize, currentSize) }
            }
        }
    }

    /**
     * Returns the total number of items in the list.
     *
     * @return The total number of items in the list.
     */
    fun getItemCount(): Int {
        return getCurrentList().size
    }

    @Suppress("unused")
    fun getItem(position: Int): T {
        val pendingList = pendingList
        return if (pendingList != null) {
            // Positions beyond the pending list fall back to the committed list.
            if (position < pendingList.size) {
                pendingList[position]
            } else {
                list[position]
            }
        } else {
            list[position]
        }
    }

    /**
     * Commits a new list on the main dispatcher.
     */
    private inner class SubmitDiff(
            private val newList: List<T>
    ) {

        suspend fun submit() {
            withContext(mainDispatcher) {
                commitList(newList)
            }
        }
    }

    private inner class InsertTask(
            private val position: Int?,
            private val item: T
    ) {

        suspend fun run() {
            withContext(mainDispatcher) {
                val previousSize = list.size
                if (position == null) {
                    // A null position appends.
                    list.add(item)
                } else {
                    list.add(position, item)
                }
                listUpdateCallback.onInserted(position ?: previousSize, 1)
                listeners.forEach { it.onUpdated(previousSize, previousSize + 1) }
            }
        }
    }

    private inner class ReplaceTask(
            private val newList: List<T>
    ) {

        suspend fun run() {
            // Committed like any new list, so a change of size reaches the adapter as inserts or
            // removals rather than as changes of rows it never had.
            commitList(newList)
        }
    }

    class SingleRunner(cancelPreviousInProgressWork: Boolean = true) {

        private class RunnerState(
                private val singleRunner: SingleRunner,
                private val cancelPreviousInProgressWork: Boolean
        ) {

            private var runningJob: Job? = null
            private var priority = 0
            private val mutex = Mutex()

            suspend fun releaseIfCurrent(job: Job) = mutex.withLock {
                if (job == runningJob) {
                    runningJob = null
                }
            }

            suspend fun tryAcquire(newPriority: Int, job: Job): Boolean {
                return mutex.withLock {
                    // check if the job is lower priority
                    runningJob?.let {
                        val isActive = it.isActive
                        if (isActive) {
                            // An active job is kept only if it has strictly higher priority, or
                            // equal priority when cancelPreviousInProgressWork is false. A
                            // finished or cancelled job never blocks the newcomer.
                            val isPreempted = priority < newPriority ||
                                    (priority == newPriority && cancelPreviousInProgressWork)

                            if (!isPreempted) {
                                return@withLock false
                            }
                        }
                    }

                    // if we haven't returned by now, then the running job has been preempted
                    runningJob?.cancel(PreemptedException(singleRunner))

                    // wait for cancellation to finish if needed
                    runningJob?.join()
                    runningJob = job
                    priority = newPriority

                    true
                }
            }
        }

        class PreemptedException(val runner: SingleRunner) : CancellationException()

        private val state = RunnerState(this, cancelPreviousInProgressWork)

        suspend fun run(priority: Int, block: suspend () -> Unit) {
            try {
                coroutineScope {
                    // coroutineScope always installs its own Job, so each run call competes with a
                    // distinct job.
                    val job = checkNotNull(coroutineContext[Job]) {
                        "Internal error. coroutineScope should've created a job."
                    }
                    // A false result means a higher-priority (or, without preemption,
                    // equal-priority) job is still active; the block is then dropped silently
                    // rather than queued.
                    if (!state.tryAcquire(priority, job)) return@coroutineScope

                    try {
                        block()
                    } finally {
                        // Clears the slot only if it still belongs to this job, since a preempting
                        // caller may already have installed its own job.
                        state.releaseIfCurrent(job)
                    }
                }
            } catch (ex: PreemptedException) {
                // Only preemption by this runner ends the call quietly; other cancellations,
                // including preemption from another runner, propagate.
                if (ex.runner != this) throw ex
            }
        }
    }
}
