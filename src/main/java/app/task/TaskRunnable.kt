/*
 * Runs one of two jobs chosen by the flag passed at construction, casting target and payload to
 * the types that job needs. Flag 0 stamps the current nanosecond time into a view tag and/or
 * clears another tag on every view in an array, as set by a ViewTagConfig. Any other flag stores a
 * JSON event through an EventUploader. Events whose distinct_id is the literal "NULL" are held in
 * the uploader's cache. The next event with any other id first flushes that cache into the
 * database with base properties merged in, then inserts itself, then schedules message 1 on the
 * uploader's worker handler.
 */
package app.task

import android.view.View

import analytics.EventUploader
import analytics.TrackerImpl

import log.Logger

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import li.etc.unicorn.database.UnicornDatabase

/**
 * Target and payload are cast per flag without checks, so passing the wrong pair for a flag throws
 * ClassCastException inside run.
 */
internal class TaskRunnable constructor(
    private val target: Any?, private val payload: Any?, private val flag: Int
) : Runnable {

    override fun run() {
        when (flag) {
            0 -> {
                val root = target as ViewTagConfig
                val views = payload as Array<View>
                // A key of -1 means that step is skipped; System.nanoTime is monotonic, so stamps
                // compare safely against later nanoTime readings.
                if (root.timeTagKey != -1) {
                    for (view in views) {
                        view.setTag(root.timeTagKey, System.nanoTime())
                    }
                }
                // Clearing runs after stamping, so if both keys are the same id the tag ends up
                // null.
                if (root.clearTagKey != -1) {
                    for (view in views) {
                        view.setTag(root.clearTagKey, null)
                    }
                }
            }
            // Flag 1 was lifecycle's own DispatchQueue.enqueue lambda, merged in by R8; the served lifecycle
            // library keeps that private and runs its own.
            else -> {
                val eventObject = target as JSONObject
                val uploader = payload as EventUploader
                // The literal is on the left, so a missing distinct_id (null) does not match and
                // takes the persist path instead of being cached.
                if ("NULL" == eventObject.getString("distinct_id")) {
                    uploader.cacheEventsList.add(eventObject)
                } else {
                    if (uploader.cacheEventsList.isNotEmpty()) {//合并所有事件缓存
                        val tracker = TrackerImpl.getInstance()
                        // If the instance is not a TrackerImpl, the cache is left as is and stays
                        // queued until a later event.
                        if (tracker is TrackerImpl) {
                            val baseProperties = tracker.getBaseProperties()
                            val list = ArrayList<String>()
                            for (jsonObject in uploader.cacheEventsList) {
                                // Base properties overwrite same-named keys in each cached event,
                                // and its distinct_id is replaced by the base device_id before
                                // serialising.
                                jsonObject.getJSONObject("properties")
                                    .putAll(baseProperties)
                                jsonObject["distinct_id"] =
                                    baseProperties.getString("device_id")
                                list.add(JSON.toJSONString(jsonObject))
                            }
                            val database = UnicornDatabase.getInstance(uploader.context)
                            // The cache is cleared below whether or not this batch insert throws.
                            try {
                                database.dao.addEvents(list)
                            } catch (e: Exception) {
                                Logger.e(e)
                            }
                            list.clear()
                            uploader.cacheEventsList.clear()
                        }
                    }
                    val param = JSON.toJSONString(eventObject)
                    val database = UnicornDatabase.getInstance(uploader.context)
                    // An exception maps to -1 so it takes the same branch as a negative return
                    // from addEvents.
                    val insertReturn = try {
                        database.dao.addEvents(listOf(param))
                    } catch (e: Exception) {
                        Logger.e(e)
                        -1
                    }
                    // A failed insert sends message 1 at once; a successful one schedules it after
                    // 15000 ms only if none is pending, so a burst of events within that window
                    // yields a single message.
                    if (insertReturn < 0) {
                        synchronized(uploader.worker) {
                            val handler = uploader.worker.handler
                            handler.sendMessage(handler.obtainMessage(1))
                        }
                    } else {
                        synchronized(uploader.worker) {
                            val handler = uploader.worker.handler
                            if (!handler.hasMessages(1)) {
                                handler.sendMessageDelayed(
                                    handler.obtainMessage(1),
                                    15000L
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
