package quarerex

import android.view.View
import androidx.core.view.updatePadding
import app.lanravel.fumos.ui.quarerex.page.QuareRexPageFragment
import views.p0_2

/**
 * The root is padded only at the top and the list only at the bottom. The other padding sides keep
 * their values.
 */
class QuareRexInsetsPadding(private val fragment: QuareRexPageFragment) : (View, p0_2) -> Unit {
    override fun invoke(view: View, insets: p0_2) {
        fragment.getBinding15().root.updatePadding(
            top = insets.c().b
        )
        fragment.getBinding15().recyclerView.updatePadding(
            bottom = insets.b(2).d
        )
    }
}
