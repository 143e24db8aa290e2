/*
 * Static entry for Java callers, passing the view and listener unchanged to the View extension
 * doOnApplyWindowInsets.
 */
package li.etc.skycommons.view

import android.view.View
import androidx.core.view.WindowInsetsCompat

/** Object form of [doOnApplyWindowInsets] (maker's skycommons library). */
object ViewInsets {
    @JvmStatic
    fun doOnApplyWindowInsets(view: View, listener: (View, WindowInsetsCompat) -> Unit) =
        view.doOnApplyWindowInsets(listener)
}
