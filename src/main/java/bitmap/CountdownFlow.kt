/*
 * Counts down once per second as a cold flow. The flow builder passes its own collector to
 * CountdownFlow, which emits values until it goes below zero.
 */
package bitmap

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class CountdownFlow(private val start: Long) {

    suspend fun collect(collector: FlowCollector<Long>) {
        var value = start
        // A negative start emits nothing. The delay also runs after 0, so the flow ends one second
        // after its last value.
        while (value > -1) {
            collector.emit(value)
            delay(1000)
            --value
        }
    }

    companion object {
        /** The countdown as a flow: start, start - 1, ... 0, one second apart. */
        fun countdown(start: Long): Flow<Long> = flow { CountdownFlow(start).collect(this) }
    }

}
