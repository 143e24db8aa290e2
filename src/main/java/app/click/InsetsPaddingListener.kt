/*
 * Pads the view it receives so its content clears the status and navigation bars.
 */
package app.click

import android.view.View
import androidx.core.view.WindowInsetsCompat

object InsetsPaddingListener : Function2<View, WindowInsetsCompat, Unit> {

    override fun invoke(v: View, insets: WindowInsetsCompat) {
        val systemBarsInsets = insets.systemWindowInsets
        // The bottom comes from the navigation bars alone, while the top uses the combined system
        // window insets.
        val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        v.setPadding(
            v.paddingLeft,
            systemBarsInsets.top,
            v.paddingRight,
            bottomInsets.bottom
        )
    }
}
