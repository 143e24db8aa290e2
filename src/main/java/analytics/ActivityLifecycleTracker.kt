/*
 * Counts started activities to tell when the app enters and leaves the foreground. Going from 0 to
 * 1 records the start time and resumes the timers; going from 1 to 0 pauses them and sends AppEnd.
 */
package analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.alibaba.fastjson.JSONObject

/**
 * Follows the app between foreground and background by its started activities: when the first
 * starts, the event timers run on; when the last stops, they pause and "AppEnd" is tracked with
 * the time since the app came to the foreground, stamped with the moment it left.
 */
internal class ActivityLifecycleTracker(
    private val tracker: TrackerImpl,
    context: Context
) : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0
    private var foregroundSince = 0L

    override fun onActivityStarted(activity: Activity) {
        // The post-increment compares the old count, so only the first started activity enters
        // this branch.
        if (startedCount++ == 0) {
            foregroundSince = System.currentTimeMillis()
            tracker.startTimers()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The positive check keeps the count from going below zero when a stop arrives with no
        // matching start.
        if (startedCount > 0 && --startedCount == 0) {
            tracker.stopTimers()
            val endTime = System.currentTimeMillis()
            val properties = JSONObject()
            properties["event_time"] = endTime
            // Example: a foreground spell from 1000 ms to 61000 ms gives ElapsedTimer(1000, 61000)
            // and an event_time of 61000.
            tracker.request("AppEnd", properties, ElapsedTimer(foregroundSince, endTime))
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
