/*
 * Holds one executor shared across the process, created when the object is initialized and created
 * again on demand once the previous one is shut down or terminated.
 */
package executor.events

import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object SharedExecutor {
    var executor: ThreadPoolExecutor? = null
    /**
     * This factory is read only when a new executor is built, so changing it affects only later
     * replacements.
     */
    var threadFactory = Executors.defaultThreadFactory()

    init {
        obtainExecutor()
    }

    @Synchronized
    fun obtainExecutor(): ThreadPoolExecutor {
        // The executor has one core thread, a maximum of one thread and an unbounded queue, so
        // tasks run one at a time in submission order. Synchronized so that concurrent callers
        // share a single instance.
        return executor?.takeIf { !it.isShutdown && !it.isTerminated } ?: ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(), threadFactory
        ).also { executor = it }
    }
}
