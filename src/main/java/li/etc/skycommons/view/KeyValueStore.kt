/*
 * Static entry points for Java: the two inset methods are interchangeable, each calling the View
 * extension with the listener unchanged, and showSoftInput needs the window because KeyboardUtils
 * shows the keyboard through the window's insets controller.
 */
package li.etc.skycommons.view

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat

/**
 * The skycommons view helper the app imports as li.etc.skycommons.view.KeyValueStore: window
 * insets and the soft keyboard. It stores nothing; it hands on to [doOnApplyWindowInsets] and
 * [KeyboardUtils].
 */
object KeyValueStore {
    @JvmStatic
    fun doOnApplyWindowInsets(view: View, listener: (View, WindowInsetsCompat) -> Unit) =
        view.doOnApplyWindowInsets(listener)

    @JvmStatic
    fun applyInsets(view: View, listener: (View, WindowInsetsCompat) -> Unit) =
        view.doOnApplyWindowInsets(listener)

    @JvmStatic
    fun showSoftInput(view: View, window: Window) = KeyboardUtils.showSoftInput(view, window)
}
