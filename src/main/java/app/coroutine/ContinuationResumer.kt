package app.coroutine

import android.content.Context
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] with the value of [block] for the given context,
 * or with the exception that [block] throws.
 */
class ContinuationResumer<T>(
    val continuation: CancellableContinuation<T>,
    val block: (Context) -> T
) : ContextCallback {

    override fun resumeWithContext(context: Context) {
        // runCatching turns a throw from block into a failed Result, so the continuation is
        // resumed either way.
        continuation.resumeWith(runCatching { block(context) })
    }
}
