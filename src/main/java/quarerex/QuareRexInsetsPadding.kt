/*
 * Applies window insets to a QuareRex page so its content clears the system bars. It can be passed
 * wherever a (View, WindowInsetsCompat) -> Unit listener is expected.
 */
package quarerex

import android.view.View
import androidx.core.view.updatePadding
import app.lanravel.fumos.ui.quarerex.page.QuareRexPageFragment
import androidx.core.view.WindowInsetsCompat

class QuareRexInsetsPadding(private val fragment: QuareRexPageFragment) : (View, WindowInsetsCompat) -> Unit {
    /**
     * The view argument is ignored. The root gets the top system inset, and the list gets the
     * navigation-bar bottom inset.
     */
    override fun invoke(view: View, insets: WindowInsetsCompat) {
        fragment.binding.root.updatePadding(
            top = insets.systemWindowInsets.top
        )
        fragment.binding.recyclerView.updatePadding(
            bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        )
    }
}
