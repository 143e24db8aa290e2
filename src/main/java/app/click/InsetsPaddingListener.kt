package app.click

import android.view.View
import views.p0_2

object InsetsPaddingListener : Function2<View, p0_2, Unit> {

    override fun invoke(v: View, insets: p0_2) {
        val systemBarsInsets = insets.c()
        val bottomInsets = insets.b(2)
        // Top comes from c().b and bottom from b(2).d; left and right stay unchanged.
        v.setPadding(
            v.paddingLeft,
            systemBarsInsets.b,
            v.paddingRight,
            bottomInsets.d
        )
    }
}
