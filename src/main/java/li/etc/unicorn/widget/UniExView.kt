/*
 * A zero-size view that measures how long it stays attached and visible, and reports that duration
 * as an event through TrackerImpl. Attaching starts the timer and subscribes, in AppScope, to
 * FinishTrackEvents. Each emission reports the elapsed time and restarts timing. Detaching cancels
 * the subscription and reports the final interval. Window visibility changes pause and resume the
 * timer, so hidden time is not counted.
 */
package li.etc.unicorn.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import analytics.ElapsedTimer
import analytics.TrackerImpl
import androidx.annotation.StyleRes
import app.coroutine2.AppScope
import app.events.FinishTrackEvents
import com.alibaba.fastjson.JSONObject
import tracking.TrackPropertiesProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * View used to track UNIEX..
 */
class UniExView @JvmOverloads constructor(context: Context,
                                          attrs: AttributeSet? = null,
                                          defStyle: Int = defaultStyle)
    : View(context, attrs, defStyle), TrackPropertiesProvider {

    override val trackProperties: JSONObject = JSONObject()

    private val tracker = ElapsedTimer()

    /**
     * Reports are skipped while this is null or empty, though the timer still restarts.
     */
    var eventName: String? = null

    private var trackJob: Job? = null

    /**
     * Only an explicit false vetoes a report; a null callback or a true result lets it through.
     */
    var validateCallback: ((JSONObject) -> Boolean)? = null

    fun reportDuration() {
        val duration = tracker.getElapsed()
        val eventName = this.eventName
        // The timer restarts before the checks, so an interval that is skipped is also discarded.
        // For example, an elapsed value of 8 restarts the timer and sends nothing.
        tracker.start()
        if (duration <= 10) {
            return
        }
        if (eventName.isNullOrEmpty()) {
            return
        }

        // trackProperties is shared and kept between reports, so each report overwrites
        // event_duration while other keys set by callers stay.
        trackProperties["event_duration"] = duration
        if (validateCallback?.invoke(trackProperties) != false) {
            TrackerImpl.getInstance().request(eventName, trackProperties, null)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tracker.start()
        // AppScope is not tied to this view, so without the cancel in onDetachedFromWindow the
        // collector would keep the view reachable and keep reporting.
        trackJob = AppScope.launch {
            FinishTrackEvents.finishTrackEvent
                    .collect(FinishCollector(this@UniExView))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        trackJob?.cancel()
        reportDuration()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility != View.VISIBLE) {
            tracker.pause()
        } else {
            tracker.resume()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored, so the view always measures 0x0 and takes no layout
        // space.
        setMeasuredDimension(0, 0)
    }

    private class FinishCollector(private val view: UniExView) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            view.reportDuration()
        }
    }

    companion object {
        @StyleRes
        internal const val defaultStyle = 0
    }
}
