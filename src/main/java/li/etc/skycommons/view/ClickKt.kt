/*
 * Each doOnClick call installs a new listener with its own lastClickTime, so the 500 ms window
 * starts afresh whenever a view's listener is replaced; onClick and setClickListener are other
 * names for doOnClick.
 */
package li.etc.skycommons.view

import android.os.SystemClock
import android.view.View

/*
 * Debounced clicks of the maker's skycommons library: a click that comes within
 * CLICK_INTERVAL_MS of the last accepted click on the same view is dropped, so a double tap runs
 * the action once.
 */

private const val CLICK_INTERVAL_MS = 500L

private class DebouncedClickListener<T : View>(private val listener: (T) -> Unit) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Only accepted clicks move lastClickTime: taps at 1000, 1400 and 1800 ms run at 1000 and
        // 1800.
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return
        }
        lastClickTime = now
        @Suppress("UNCHECKED_CAST")
        listener(v as T)
    }
}

fun <T : View> T.doOnClick(listener: (T) -> Unit) {
    setOnClickListener(DebouncedClickListener(listener))
}

fun <T : View> T.onClick(listener: (T) -> Unit) = doOnClick(listener)

fun <T : View> T.setClickListener(listener: (T) -> Unit) = doOnClick(listener)
