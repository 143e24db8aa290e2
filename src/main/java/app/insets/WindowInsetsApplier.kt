package app.insets

import android.view.View
import androidx.core.view.WindowInsetsCompat as p0_2

/**
 * This single shared instance can be passed wherever a (View, p0_2) -> Unit is expected.
 */
object WindowInsetsApplier : (View, p0_2) -> Unit {
    override fun invoke(v: View, windowInsetsCompat: p0_2) {
        // Reads the top inset; the value is not applied.
        val top = windowInsetsCompat.systemWindowInsets.top
    }
}
