package entrance.ui

import android.view.View
import views.p0_2

/**
 * Left and right padding are kept, and only top and bottom are replaced.
 */
val InsetsPaddingListener = { view: View, windowInsets: p0_2 ->
    val statusBarTop = windowInsets.c().b
    val navigationBarBottom = windowInsets.b(7).d
    view.setPadding(view.paddingLeft, statusBarTop, view.paddingRight, navigationBarBottom)
}
