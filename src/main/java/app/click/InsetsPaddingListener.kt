package app.click

import android.view.View
import androidx.core.view.WindowInsetsCompat as p0_2

object InsetsPaddingListener : Function2<View, p0_2, Unit> {

    override fun invoke(v: View, insets: p0_2) {
        val systemBarsInsets = insets.systemWindowInsets
        val bottomInsets = insets.getInsets(2)
        // Top comes from c().b and bottom from b(2).d; left and right stay unchanged.
        v.setPadding(
            v.paddingLeft,
            systemBarsInsets.top,
            v.paddingRight,
            bottomInsets.bottom
        )
    }
}
