/*
 * Runnable that records a named event with no data, then schedules an upload through postEvent.
 */
package analytics

internal class EventTask(private val owner: TrackerImpl, private val eventName: String) : Runnable {
    override fun run() {
        owner.enqueueEvent(eventName, null, null)
        TaskExecutor.execute2 { owner.postEvent() }
    }
}
