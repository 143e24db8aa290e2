/*
 * Each wrapper here makes one call: dimensions, colours, screen metrics, night mode and
 * orientation from a Context or Resources, the current window bounds, and the system status bar
 * height. Several names reach the same call.
 */
package li.etc.skycommons.os

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import androidx.core.content.ContextCompat

/*
 * Context and Resources helpers of the maker's skycommons library under the names the app
 * imports; they hand on to [dimensionPixelSize], [isNightMode] and [screenMetrics].
 */

fun Context.getDimensionPixelSize(id: Int): Int = dimensionPixelSize(id)

fun Context.getDimensionPixelSize2(id: Int): Int = dimensionPixelSize(id)

@JvmName("getDimensionPixelSize2Of")
fun getDimensionPixelSize2(context: Context, id: Int): Int = context.dimensionPixelSize(id)

fun Context.getDimension(id: Int): Float = resources.getDimension(id)

fun Context.getColorCompat(id: Int): Int = ContextCompat.getColor(this, id)

fun Context.getScreenMetrics(): ScreenMetrics = screenMetrics

/**
 * Renamed for the same JVM clash with the getScreenMetrics extension above.
 */
@JvmName("getScreenMetricsOf")
fun getScreenMetrics(context: Context): ScreenMetrics = context.screenMetrics

/**
 * Gives the same answer as ResourcesUtil.isNightMode and UiModeHelper.isNightMode.
 */
fun Resources.isNighterns(): Boolean = isNightMode

/**
 * Only ORIENTATION_LANDSCAPE counts; portrait and undefined both give false.
 */
val Resources.isLandscape: Boolean
    get() = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

object ResourcesUtil {
    @JvmStatic
    fun isNightMode(resources: Resources): Boolean = resources.isNightMode
}

object UiModeHelper {
    @JvmStatic
    fun isNightMode(resources: Resources): Boolean = resources.isNightMode
}

object SkyCommons {
    /** The current window's area: the same bounds [ScreenMetrics] measures its width from. */
    @JvmStatic
    fun currentContentRect(context: Context): Rect {
        val metrics = ScreenMetrics(context)
        // From Android R the window bounds are copied into a new Rect, so the caller may change
        // it; older versions use the metrics' widthPixels and heightPixels at origin 0,0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect(metrics.windowBoundsIMPL30)
        } else {
            Rect(0, 0, metrics.metrics.widthPixels, metrics.metrics.heightPixels)
        }
    }
}

/**
 * The skycommons system-bar helper the app imports as li.etc.skycommons.os.KeyValueStore; it
 * stores nothing.
 */
object KeyValueStore {
    /** The status bar height the system declares, or 0 where it declares none. */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        // getIdentifier returns 0 for an unknown name, hence the id > 0 test; the system's
        // resources are read, not the app's.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
