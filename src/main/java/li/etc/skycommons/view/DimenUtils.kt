/*
 * Two objects with the same single method, each calling the Context extension dimensionPixelSize
 * from li.etc.skycommons.os, so their results always match.
 */
package li.etc.skycommons.view

import android.content.Context
import li.etc.skycommons.os.dimensionPixelSize

/** Object form of [dimensionPixelSize] (maker's skycommons library). */
object DimenUtils {
    @JvmStatic
    fun getDimensionPixelSize(context: Context, id: Int): Int = context.dimensionPixelSize(id)
}

/** Object form of [dimensionPixelSize] (maker's skycommons library). */
object ResourceUtils {
    @JvmStatic
    fun getDimensionPixelSize(context: Context, id: Int): Int = context.dimensionPixelSize(id)
}
