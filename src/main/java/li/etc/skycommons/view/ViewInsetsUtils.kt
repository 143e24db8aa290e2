/*
 * Lets Java code call doOnApplyWindowInsets statically; the view and listener are passed on
 * exactly as given.
 */
package li.etc.skycommons.view

import android.view.View
import androidx.core.view.WindowInsetsCompat

/** Object form of [doOnApplyWindowInsets] (maker's skycommons library). */
object ViewInsetsUtils {
    @JvmStatic
    fun applyWindowInsets(view: View, listener: (View, WindowInsetsCompat) -> Unit) =
        view.doOnApplyWindowInsets(listener)
}
