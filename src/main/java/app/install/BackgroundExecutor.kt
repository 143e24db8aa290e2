/*
 * Runs submitted tasks one at a time on a single worker thread with an unbounded queue, and builds
 * that executor on first use and again whenever the previous one has been shut down.
 */
package app.install

import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object BackgroundExecutor {

    /**
     * Null until the getter first runs, and replaced by the getter once it is found shut down or
     * terminated.
     */
    private var cachedExecutor: ThreadPoolExecutor? = null
    private var threadFactory: ThreadFactory = Executors.defaultThreadFactory()

    val executor: ThreadPoolExecutor
        get() {
            var result = cachedExecutor
            // Recreate the single-thread executor once it has been shut down
            if (result == null || result.isShutdown || result.isTerminated) {
                result = ThreadPoolExecutor(
                    1,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue(),
                    threadFactory
                )
                cachedExecutor = result
            }

            return result
        }

    /**
     * If the submission itself throws, for example on rejection, the exception is printed rather
     * than passed to the caller.
     */
    fun execute(runnable: Runnable) {
        try {
            executor.execute(runnable)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Reading the property here builds the executor as soon as the object is first used.
     */
    init {
        executor
    }
}
