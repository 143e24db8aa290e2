package analytics

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import logging.LogConfig
import common.PrefsStore
import app.context.ContextHelper
import executor.events.SharedExecutor
import li.etc.skycommons.os.DeviceUtil
import network.NetworkTypes
import app.task.TaskRunnable
import java.security.SecureRandom
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.UUID

/**
 * Internal implementation of the tracker.
 *
 * Manages:
 * - Base properties that are included with every event
 * - Event timing
 * - Network change detection
 * - Activity lifecycle callbacks
 * - Green mode state
 *
 * Writes to `baseProperties` are synchronized on `baseProperties`;
 * `eventTimers` uses `synchronizedMap`.
 */
class TrackerImpl private constructor(context: Context) : ServerClient {

    @JvmField
    var serverUrl: String? = null

    /** Properties included with every event. */
    private val baseProperties = RequestParams()

    private val context: Context = context

    private val storage: PrefsStore = PrefsStore.getInstance(context)

    private val eventDispatcher: EventUploader

    private var distinctId: String? = "NULL"

    /** Per-event timers for measuring event duration (`event_duration`). */
    internal val eventTimers = Collections.synchronizedMap(HashMap<String, ElapsedTimer>())

    init {
        eventDispatcher = EventUploader.getInstance(context)

        // Network change detection: API 24+ uses NetworkCallback, older uses BroadcastReceiver.
        var mng: ConnectivityManager? = null
        mng = context.applicationContext.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // registerDefaultNetworkCallback needs API 24. Older devices, or a missing
        // ConnectivityManager, fall back to the connectivity broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mng != null) {
            mng.registerDefaultNetworkCallback(NetworkChangeCallback(this, context))
        } else {
            val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            context.applicationContext.registerReceiver(NetworkChangeReceiver(this), filter)
        }

        (context.applicationContext as Application).registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this, context))
    }

    override fun getServerUrl(): String? = serverUrl

    override fun handleResponse(superProperties: JSONObject) {
        synchronized(baseProperties) {
            for ((key, value) in superProperties) {
                baseProperties.putOrRemove(key, value)
            }
        }
    }

    override fun handleError(eventName: String) {
        // Work is handed to TaskExecutor's single thread, so it runs in submission order.
        TaskExecutor.execute2(EventTask(this, eventName))
    }

    fun stopTimers() {
        // Iterating a synchronizedMap requires holding its lock by hand. Any exception silently
        // ends the loop.
        synchronized(eventTimers) {
            try {
                for ((key, value) in eventTimers.entries) {
                    value.pause()
                    value.elapsed
                }
            } catch (_: Exception) {
            }
        }
    }

    override fun request(eventName: String, properties: JSONObject?, timer: ElapsedTimer?) {
        TaskExecutor.execute2(EventWithDataTask(this, eventName, properties, timer))
    }

    fun enqueueEvent(event: String, properties: JSONObject?, timer: ElapsedTimer?) {

        // Try to get MCC/MNC (country/carrier code) if permission is granted
        if (ContextHelper.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // The SIM operator is looked up only while mcc_mnc is absent. An empty operator is
            // stored as null, so the lookup runs again on the next event.
            if (TextUtils.isEmpty(baseProperties.getString("mcc_mnc"))) {
                var operator: String?
                operator = (context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simOperator
                baseProperties.putNonNull("mcc_mnc", if (TextUtils.isEmpty(operator)) null else operator)
            }
        }


        // Merge: base properties + caller properties + event duration
        val props = JSONObject()
        // The copy holds the same lock as handleResponse and setQuareRex, so it never sees a
        // half-applied merge. Caller properties go in afterwards, so a caller key replaces a base
        // key of the same name.
        synchronized(baseProperties) {
            props.putAll(baseProperties)
        }
        properties?.let {
            props.putAll(it)
        }
        // A timer passed by the caller wins. Otherwise the stored timer for this event is removed,
        // so a stored timer adds a duration to at most one event. Zero or negative elapsed time
        // adds no event_duration.
        val eventTimer = timer ?: eventTimers.remove(event)
        if (eventTimer != null) {
            val elapsed = eventTimer.elapsed
            if (elapsed > 0) {
                props.put("event_duration", elapsed)
            }
        }


        val obj = JSONObject()
        try {
            // A fresh random track_id is set for each event and may be negative. If this step
            // throws, the event is sent without it.
            obj.put("track_id", SecureRandom().nextInt())
        } catch (e: Exception) {
        }
        var eventTime = System.currentTimeMillis()
        // For AppEnd, a positive event_time property replaces the current clock, so an event_time
        // of 5000 becomes time 5000. The key is removed either way, so it is never sent inside
        // properties.
        if ("AppEnd" == event) {
            val value = props.getLongValue("event_time")
            if (value > 0) {
                eventTime = value
            }
            props.remove("event_time")
        }
        obj.put("type", "event.track")
        obj.put("time", eventTime)
        obj.put("distinct_id", distinctId)
        obj.put("event", event)
        obj.put("properties", props)
        val task = TaskRunnable(obj, eventDispatcher, 2)
        try {
            SharedExecutor.obtainExecutor().execute(task)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Starts an upload of the stored events. */
    fun postEvent() {
        eventDispatcher.worker.postMessage(1)
    }

    fun startTimers() {
        synchronized(eventTimers) {
            try {
                for ((key, value) in eventTimers.entries) {
                    value.resume()
                    value.elapsed
                }
            } catch (_: Exception) {
            }
        }
    }

    override fun reconnect() {
        // The device id is cached in preferences under the "d" key.
        var dId: String? = storage.preferences.getString("d", null)
        // A cached id always wins. Otherwise the Android ID is used unless it is empty or its
        // lowercase form is in the invalid list, in which case a random UUID is used. Either
        // result is stored, so later calls return the same id.
        if (dId == null || dId.isEmpty()) {
            dId = DeviceUtil.getAndroidId(context)
            var mayBeNull = dId != null && dId.isNotEmpty() && !LogConfig.invalidDeviceIds.contains(dId.lowercase(Locale.ENGLISH))
            if (mayBeNull) {
                storage.preferences.edit().putString("d", dId).apply()
            } else {
                dId = UUID.randomUUID().toString()
                storage.preferences.edit().putString("d", dId).apply()
            }
        }
        // Until this runs, events carry the literal distinct_id "NULL".
        distinctId = dId
        baseProperties.putNonNull("os", "android")
        baseProperties.putNonNull("os_version", Build.VERSION.SDK_INT.toString())
        baseProperties.putNonNull("lib_os", "android")
        baseProperties.putNonNull("lib_version", 130.toString())
        baseProperties.putNonNull("model", Build.MODEL)
        baseProperties.putNonNull("manufacturer", Build.MANUFACTURER)
        baseProperties.putNonNull("product", Build.PRODUCT)

        baseProperties.putNonNull("device_id", dId)

        val displayMetrics = Resources.getSystem().displayMetrics

        baseProperties.putNonNull("screen_width", displayMetrics.widthPixels)
        baseProperties.putNonNull("screen_height", displayMetrics.heightPixels)
        baseProperties.putNonNull("screen_dpi", displayMetrics.densityDpi)

        var version: String? = null
        try {
            // If the lookup throws, version stays null.
            version = context.applicationContext.packageManager.getPackageInfo(context.packageName, 128).versionName
        } catch (e: Exception) {
        }

        baseProperties.putNonNull("app_version", version)

        baseProperties.putNonNull("network_type", NetworkTypes.getNetworkType(context))

    }


    override fun setQuareRex(enableQuareRex: Boolean) {
        synchronized(baseProperties) { baseProperties.putOrRemove("green_mode", enableQuareRex) }
    }

    /**
     * This returns the live object, not a copy.
     */
    @Synchronized
    internal fun getBaseProperties(): RequestParams = baseProperties

    /**
     * Singleton holder with lazy no-op fallback.
     */
    companion object {
        @Volatile
        private var instance: TrackerImpl? = null

        /** No-op fallback, created lazily on first access if no real instance exists. */
        private val lazyInstance = lazy { NoOpTracker() }

        /**
         * Returns the [TrackerImpl] instance or a no-op implementation.
         * Always returns a valid [ServerClient] — never null.
         */
        fun getInstance(): ServerClient = instance ?: synchronized(this) { instance ?: lazyInstance.value }

        /**
         * Creates the tracker with the URL its events are uploaded to. Only the first call creates
         * it; later calls change nothing.
         */
        @JvmStatic
        fun init(context: Context, serverUrl: String?) {
            synchronized(this) {
                if (instance == null) {
                    instance = TrackerImpl(context).also { it.serverUrl = serverUrl }
                }
            }
        }
    }
}
