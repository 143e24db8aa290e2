package app.ui.notify

import android.view.View
import androidx.core.view.WindowInsetsCompat as p0_2

class ApplyTopInset : (View, p0_2) -> Unit {
    override fun invoke(view: View, windowInsetsCompat: p0_2) {
        // Only the top padding is replaced with the inset value; left, right and bottom keep their
        // current values.
        val topInset = windowInsetsCompat.systemWindowInsets.top
        view.setPadding(view.paddingLeft, topInset, view.paddingRight, view.paddingBottom)
    }

    companion object {
        val instance = ApplyTopInset()
    }
}
