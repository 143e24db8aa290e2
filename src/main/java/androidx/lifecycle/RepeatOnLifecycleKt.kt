/*
 * Runs a suspending block on the main thread through a PausingDispatcher whose dispatch queue is
 * handed to a LifecycleController built for this lifecycle and minState, and returns the block's
 * result.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

suspend fun <T> Lifecycle.whenStateAtLeast(
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> T
): T = withContext(Dispatchers.Main.immediate) {
    // A parent Job is required; without one, error throws IllegalStateException before any
    // controller is created.
    val job = coroutineContext[Job] ?: error("when[State] methods should have a parent job")
    val dispatcher = PausingDispatcher()
    val controller = LifecycleController(this@whenStateAtLeast, minState, dispatcher.dispatchQueue, job)
    try {
        withContext(dispatcher, block)
    } finally {
        // finish runs in finally, so the controller is released whether the block returns, throws
        // or is cancelled.
        controller.finish()
    }
}
