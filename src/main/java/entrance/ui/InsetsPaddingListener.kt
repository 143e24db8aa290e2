/*
 * Pads a view so its content clears the system window's top inset and the system bars' bottom
 * inset, keeping its left and right padding.
 */
package entrance.ui

import android.view.View
import androidx.core.view.WindowInsetsCompat

val InsetsPaddingListener = { view: View, windowInsets: WindowInsetsCompat ->
    val statusBarTop = windowInsets.systemWindowInsets.top
    val navigationBarBottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
    view.setPadding(view.paddingLeft, statusBarTop, view.paddingRight, navigationBarBottom)
}
