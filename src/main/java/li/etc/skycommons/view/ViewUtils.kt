/*
 * Static wrappers for Java callers. Each forwards its arguments unchanged to the matching Kotlin
 * extension, so the behaviour lives in those extensions.
 */
package li.etc.skycommons.view

import android.content.Context
import android.view.View
import androidx.core.view.WindowInsetsCompat
import li.etc.skycommons.os.dimensionPixelSize

/**
 * Object forms of the skycommons view helpers: debounced click ([doOnClick]), dimension
 * ([dimensionPixelSize]) and window insets ([doOnApplyWindowInsets]).
 */
object ViewUtils {
    @JvmStatic
    fun <T : View> setOnClick(view: T, listener: (T) -> Unit) = view.doOnClick(listener)

    @JvmStatic
    fun getDimensionPixelSize(context: Context, id: Int): Int = context.dimensionPixelSize(id)

    /**
     * Replaces any insets listener already set on the view, as doOnApplyWindowInsets does.
     */
    @JvmStatic
    fun applyWindowInsets(view: View, listener: (View, WindowInsetsCompat) -> Unit) =
        view.doOnApplyWindowInsets(listener)
}
