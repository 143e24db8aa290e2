/*
 * Copies the system window top inset into a view's top padding and keeps its other paddings. A
 * shared instance lives in the companion.
 */
package app.ui.notify

import android.view.View
import androidx.core.view.WindowInsetsCompat

class ApplyTopInset : (View, WindowInsetsCompat) -> Unit {
    override fun invoke(view: View, windowInsetsCompat: WindowInsetsCompat) {
        val topInset = windowInsetsCompat.systemWindowInsets.top
        // The padding is set rather than added, so repeated inset dispatches do not stack.
        view.setPadding(view.paddingLeft, topInset, view.paddingRight, view.paddingBottom)
    }

    companion object {
        val instance = ApplyTopInset()
    }
}
