/*
 * Collects three lists of lambdas and runs them in one pass. runAll starts the async list on a
 * small fixed pool and runs the sync list on the calling thread at the same time. It then waits
 * for the async tasks, hands the shutdown list to the pool and shuts the pool down. Add tasks
 * before calling runAll, because a later runAll has no running pool to submit to.
 */
package concurrent

import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

class TaskRunner {

    /**
     * The pool size is kept within 2..4. With 8 processors, min(7,4)=4; with 2 processors,
     * max(2,1)=2.
     */
    private val executor = Executors.newFixedThreadPool(
        max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4))
    )

    private val tasks = ArrayList<() -> Unit>()
    private val syncTasks = ArrayList<() -> Unit>()
    private val shutdownTasks = ArrayList<() -> Unit>()

    /**
     * 执行所有添加的任务，并等待异步任务完成。
     * 任务分为异步任务和同步任务两类
     * - 异步任务由线程池并发执行
     * - 同步任务在当前线程顺序执行
     * 异步任务完成后，会清理任务列表，提交收尾任务后关闭线程池
     */
    fun runAll() {
        val latch = CountDownLatch(tasks.size)

        tasks.forEach { task ->
            executor.submit {
                try {
                    task.invoke()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // The count drops in finally, so a throwing task cannot leave await blocked.
                    latch.countDown()
                }
            }
        }

        syncTasks.forEach { task ->
            task.invoke()
        }

        try {
            latch.await()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        tasks.clear()
        syncTasks.clear()

        shutdownTasks.forEach { task ->
            executor.submit { task.invoke() }
        }
        shutdownTasks.clear()
        executor.shutdown()
    }

    fun addTask(function: () -> Unit) {
        tasks.add(function)
    }

    fun addSyncTask(function: () -> Unit) {
        syncTasks.add(function)
    }

    fun addShutdown(function: () -> Unit) {
        shutdownTasks.add(function)
    }

    fun runTask(function: () -> Unit) {
        function.invoke()
    }
}
