/*
 * Sets a view's top padding to the top system window inset and keeps its left, right and bottom
 * padding; one shared instance is provided.
 */
package discovery

import android.view.View
import androidx.core.view.WindowInsetsCompat

class TopInsetPadder : (View, WindowInsetsCompat) -> Unit {
    companion object {
        val instance = TopInsetPadder()
    }
    override fun invoke(v: View, insets: WindowInsetsCompat) {
        val topInset = insets.systemWindowInsets.top
        v.setPadding(
            v.paddingLeft,
            topInset,
            v.paddingRight,
            v.paddingBottom
        )
    }
}
