/*
 * Runs one of two actions chosen by kind: kind 0 calls methods on the objects passed as owner,
 * eventName and eventTimer, and any other kind stores eventTimer in the owner's eventTimers map
 * under eventName.
 */
package app.callbacks

import analytics.ElapsedTimer
import analytics.TrackerImpl
import androidx.room.f_2
import app.callbacks.q_2
import o1.g_2

/**
 * The three properties are untyped and each branch casts them, so a kind that does not match the
 * objects passed in throws ClassCastException.
 */
class DbWriteRunnable(private val owner: Any?, private val eventName: Any?, private val eventTimer: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                with(owner as f_2) {
                    val query = eventName as g_2
                    val program = eventTimer as q_2
                    val queryCallback = b
                    query.b()
                    val bindArgs = program.a
                    queryCallback.a()
                }
            }
            else -> {
                (owner as TrackerImpl).eventTimers.put(eventName as String, eventTimer as ElapsedTimer)
            }
        }
    }
}
