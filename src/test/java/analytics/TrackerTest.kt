/*
 * Robolectric tests of the event tracker against local HTTP servers. Events are written to the
 * Room store first, postEvent sends the stored rows as one JSON array, and the reply to that
 * request decides whether the rows are deleted. The first test checks the batch's content. The
 * second uses a plain JDK HttpServer whose status code can be switched between requests. Store
 * reads go through the tracker's shared executor, and waits poll with a ten-second limit.
 */
package analytics

import android.app.Application
import app.track.CollectionSubscribeTracker
import app.track.StoryReadTracker
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.sun.net.httpserver.HttpServer
import executor.events.SharedExecutor
import li.etc.unicorn.database.UnicornDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class TrackerTest {
    private lateinit var app: Application
    private lateinit var tracker: TrackerImpl

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // What UnicornInitTask and, after consent, InitTaskRegistry do at startup.
        TrackerImpl.init(app, null)
        // The cast reaches serverUrl, reconnect and postEvent, which the tests call directly.
        tracker = TrackerImpl.getInstance() as TrackerImpl
        tracker.reconnect()
        // Clears rows left by an earlier test, so the counts below start at zero.
        onStore { it.clearEvent() }
    }

    @Test
    fun trackedEventsAreStoredThenUploadedInOneBatch() {
        val server = StandInServer.start(0)
        try {
            // Uploads go to the test server's /app/a path.
            tracker.serverUrl = "http://127.0.0.1:${server.port()}/app/a"
            CollectionSubscribeTracker.trackCollectionSubscribe("c-1", true, "collection_detail")
            // The timer spans 1000 to 4500, so the StoryRead event's event_duration must be at
            // least their difference of 3500.
            StoryReadTracker.trackStoryRead("c-1", "s-2", 3, ElapsedTimer(1000, 4500))
            // Both events are in the store before any upload is made.
            assertEquals(2, storedEvents())

            tracker.postEvent()
            // The rows are removed only after the upload has been answered, so both conditions are
            // awaited together.
            waitFor { server.trackedEvents().isNotEmpty() && storedEvents() == 0 }

            val batches = server.trackedEvents()
            assertEquals(1, batches.size)
            val events = batches[0] as JSONArray
            // Within one batch, events keep the order in which they were tracked.
            assertEquals(listOf("CollectionSubscribeClick", "StoryRead"), events.map { (it as JSONObject).getString("event") })
            val subscribe = events.getJSONObject(0)
            val deviceId = tracker.getBaseProperties().getString("device_id")
            assertTrue(!deviceId.isNullOrEmpty())
            // distinct_id carries the device id taken from the base properties.
            assertEquals(deviceId, subscribe.getString("distinct_id"))
            assertEquals("event.track", subscribe.getString("type"))
            val properties = subscribe.getJSONObject("properties")
            assertEquals("c-1", properties.getString("collection_uuid"))
            assertEquals(true, properties.getBoolean("is_subscribed"))
            assertEquals("android", properties.getString("os"))
            assertTrue(events.getJSONObject(1).getJSONObject("properties").getLongValue("event_duration") >= 3500)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aServerErrorKeepsTheBatchWhileOtherRefusalsDropIt() {
        val status = AtomicInteger(503)
        val requests = AtomicInteger()
        // Port 0 takes any free loopback port, and a backlog of 0 uses the system default.
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/app/a") { ex ->
            ex.requestBody.readBytes()
            requests.incrementAndGet()
            // A length of -1 sends no response body; status is atomic because the handler runs on
            // the server's thread while the test changes it.
            ex.sendResponseHeaders(status.get(), -1)
            ex.close()
        }
        http.start()
        try {
            tracker.serverUrl = "http://127.0.0.1:${http.address.port}/app/a"
            CollectionSubscribeTracker.trackCollectionSubscribe("c-1", false, "home")
            assertEquals(1, storedEvents())

            // 503: the rows stay for a later upload, and this upload stops after one try.
            tracker.postEvent()
            waitFor { requests.get() >= 1 }
            // The pause gives any retry time to reach the handler before the count is checked.
            Thread.sleep(500)
            assertEquals(1, requests.get())
            assertEquals(1, storedEvents())

            // 400: counted as delivered, so the batch is dropped.
            status.set(400)
            tracker.postEvent()
            waitFor { storedEvents() == 0 }
            assertEquals(2, requests.get())
        } finally {
            http.stop(0)
        }
    }

    /** Waits for the tracker's queues to run what was handed to them, then counts the stored rows. */
    private fun storedEvents(): Int {
        // get() returns only once the empty task has run, which happens after the work queued
        // before it.
        TaskExecutor.getExecutor().submit {}.get()
        return onStore { it.getEventCount() }
    }

    /** Room refuses the main thread, so the store is read on the tracker's own executor. */
    private fun <T> onStore(block: (executor.events.EventStore) -> T): T =
        SharedExecutor.obtainExecutor().submit(Callable { block(UnicornDatabase.getInstance(app).dao) }).get()

    private fun waitFor(condition: () -> Boolean) {
        // Unlike AppRun.await, this never idles the main looper; it polls every 20 ms for up to
        // ten seconds.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
