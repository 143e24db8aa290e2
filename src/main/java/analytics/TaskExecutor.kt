/*
 * Runs background work one task at a time on a single-thread pool with an unbounded queue, so
 * tasks passed to execute2 run in the order they were submitted. The pool is built lazily under a
 * lock and rebuilt if it has been shut down or terminated. Any exception thrown while submitting a
 * task is printed and swallowed.
 */
package analytics

import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object TaskExecutor {
    private var executor: ThreadPoolExecutor? = null
    private val threadFactory: ThreadFactory

    init {
        threadFactory = Executors.defaultThreadFactory()
        // threadFactory must be set before this call, because getExecutor passes it to the new
        // pool.
        getExecutor()
    }


    fun execute2(runnable: Runnable) {
        try {
            getExecutor().execute(runnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @Synchronized
    fun getExecutor(): ThreadPoolExecutor {
        var executor: ThreadPoolExecutor? = this.executor
        if (executor == null || executor.isShutdown || executor.isTerminated) {
            executor = ThreadPoolExecutor(
                1, 1,
                0L, TimeUnit.MILLISECONDS,
                LinkedBlockingQueue<Runnable?>(),
                threadFactory
            )
            this.executor = executor
        }
        return executor
    }
}
