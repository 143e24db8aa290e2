/*
 * Runs one of two tasks chosen by kind. Kind 0 calls a() on the helper's b field. Any other kind
 * invokes the action and only then counts down the latch, so a thread awaiting the latch resumes
 * after the action has returned.
 */
package app.callbacks

import androidx.room.f_2
import java.util.Collections
import java.util.concurrent.CountDownLatch

class LatchedRunnable(private val action: Any?, private val latch: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val helper = action as f_2
                val queryCallback = helper.b
                Collections.emptyList<Any>()
                queryCallback.a()
            }
            else -> {
                (action as Function0<Unit?>).invoke()
                (latch as CountDownLatch).countDown()
            }
        }
    }
}
