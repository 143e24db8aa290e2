/*
 * Runs a suspend block and reports its outcome through optional start, finally, result, error and
 * final callbacks.
 */
package app.coroutine.util

import kotlinx.coroutines.yield

object CallbackScope {
    // Yields once before delivering the outcome; the last callback runs on every path.
    suspend fun <T> withCallbacks(
        block: suspend () -> T,
        onStart: (() -> Unit)?,
        onComplete: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onFinallyCb: (() -> Unit)?,
        onSuccessCb: (() -> Unit)?
    ) {
        onStart?.invoke()
        try {
            val result = block()
            // If the coroutine is cancelled, this yield throws into the catch, where the second
            // yield throws again, so only onSuccessCb runs.
            yield()
            onFinallyCb?.invoke()
            // An exception thrown by onComplete is also caught below and passed to onError.
            onComplete(result)
        } catch (e: Throwable) {
            try {
                yield()
                onFinallyCb?.invoke()
                onError(e)
            } finally {
                onSuccessCb?.invoke()
            }
            return
        }
        onSuccessCb?.invoke()
    }
}
