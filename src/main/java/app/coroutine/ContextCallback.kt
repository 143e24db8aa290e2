/*
 * Hands a context to code that is waiting for one.
 */
package app.coroutine

import android.content.Context

/**
 * Told a context to work with, e.g. to resume a waiting coroutine with a value read from it.
 */
interface ContextCallback {
    fun resumeWithContext(context: Context)
}
