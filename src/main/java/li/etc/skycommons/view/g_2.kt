package li.etc.skycommons.view

import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * The skycommons view helper under its minified name, as the app calls it: a = debounced click
 * ([doOnClick]), b = window-insets listener ([doOnApplyWindowInsets]).
 */
@Suppress("ClassName")
object g_2 {
    @JvmStatic
    fun <T : View> a(view: T, listener: (T) -> Unit) = view.doOnClick(listener)

    @JvmStatic
    fun b(view: View, listener: (View, WindowInsetsCompat) -> Unit) = view.doOnApplyWindowInsets(listener)
}
