/*
 * Times how long a screen stays active by listening to its lifecycle. ON_CREATE starts an
 * ElapsedTimer, and ON_RESUME and ON_PAUSE resume and pause it. ON_DESTROY unregisters the
 * observer and hands the timer and screen properties to TrackerImpl as an "AppScreen" request. The
 * constructor is private, so instances are built elsewhere.
 */
package li.etc.unicorn.tools

import analytics.ElapsedTimer
import analytics.TrackerImpl
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONObject

class UnicornScreenLifecycleObserver private constructor(
    private val lifecycle: Lifecycle,
    private val screenTrackProperties: JSONObject) : LifecycleEventObserver {

    /**
     * The timer is created on first access, which in normal lifecycle order is the start call from
     * ON_CREATE.
     */
    private val trackerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ElapsedTimer() }
    private val tracker by trackerLazy

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> {}
        }
    }

    private fun onCreate() {
        tracker.start()
    }

    private fun onResume() {
        tracker.resume()
    }

    private fun onPause() {
        tracker.pause()
    }

    private fun onDestroy() {
        // Removing itself means the lifecycle keeps no reference to this observer once the report
        // is sent.
        lifecycle.removeObserver(this)
        TrackerImpl.getInstance().request("AppScreen", screenTrackProperties, tracker)
    }

    companion object
}
