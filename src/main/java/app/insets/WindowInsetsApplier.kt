package app.insets

import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * This single shared instance can be passed wherever a (View, WindowInsetsCompat) -> Unit is expected.
 */
object WindowInsetsApplier : (View, WindowInsetsCompat) -> Unit {
    override fun invoke(v: View, windowInsetsCompat: WindowInsetsCompat) {
        // Reads the top inset; the value is not applied.
        val top = windowInsetsCompat.systemWindowInsets.top
    }
}
