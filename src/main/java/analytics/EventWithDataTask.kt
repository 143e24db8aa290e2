/*
 * Runnable that records a named event with optional parameters and timer, without starting an
 * upload itself.
 */
package analytics

import com.alibaba.fastjson.JSONObject

internal class EventWithDataTask(
    private val owner: TrackerImpl, private val eventName: String,
    private val parameters: JSONObject?, private val timer: ElapsedTimer?
) : Runnable {
    override fun run() {
        owner.enqueueEvent(eventName, parameters, timer)
    }
}
