/*
 * Context and Resources helpers that read a pixel dimension, test the night-mode bits of uiMode,
 * and build a fresh ScreenMetrics on each access.
 */
package li.etc.skycommons.os

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

fun Context.dimensionPixelSize(id: Int): Int {
    return this.resources.getDimensionPixelSize(id)
}

val Resources.isNightMode: Boolean
    get() = this.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

val Context.screenMetrics: ScreenMetrics
    get() = ScreenMetrics(this)
