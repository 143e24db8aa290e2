/*
 * Defines an event storage contract that subclasses fill in with the basic operations: insert,
 * query, purge and count. addEvents wraps raw strings as EventRecords, trims the store when it
 * grows past a threshold and then inserts them. It returns the count after the insert, or -1 on
 * failure. insertAndCount and purgeAndCount can be overridden to combine a write with a count.
 */
package executor.events

abstract class EventStore {

    abstract fun clearEvent()
    abstract fun insertEvents(vararg events: EventRecord)
    abstract fun query(limit: Int): List<EventRecord>?
    abstract fun purgeBefore(beforeMs: Long)
    abstract fun getEventCount(): Int

    open fun insertAndCount(vararg events: EventRecord): Int {
        insertEvents(*events)
        return getEventCount()
    }

    open fun purgeAndCount(olderThanMs: Long): Int {
        purgeBefore(olderThanMs)
        return getEventCount()
    }

    fun addEvents(events: List<String>): Int {
        // Each string becomes one EventRecord; an empty list gives an empty array, which is still
        // passed to insertAndCount.
        val records = Array(events.size) { EventRecord(events[it]) }

        // If counting throws, the method returns -1 before any purge or insert is tried.
        val count = try { getEventCount() } catch (e: Exception) { -1 }
        if (count < 0) return count

        // Above 50000 events, purges up to the id of the last of 100 queried records;
        // purge errors are ignored so the insert still runs.
        if (count > 50000) {
            try {
                val oldest = query(100)
                if (!oldest.isNullOrEmpty()) purgeBefore(oldest.last().id)
            } catch (e: Exception) {
            }
        }

        // If the insert or the count after it throws, the result is -1.
        return try {
            insertAndCount(*records)
        } catch (e: Exception) {
            -1
        }
    }
}
