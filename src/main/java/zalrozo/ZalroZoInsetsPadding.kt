/*
 * Window-insets callback that gives a ZalroZoFragment's recycler view a fixed 5 dp top padding and
 * a bottom padding equal to the navigation-bar inset, keeping its side padding. Each call replaces
 * both values, so repeated callbacks never accumulate.
 */
package zalrozo

import android.view.View
import utils.AppHelpers
import app.lanravel.fumos.ui.notify.comment.ZalroZoFragment
import androidx.core.view.WindowInsetsCompat

class ZalroZoInsetsPadding(private val fragment: ZalroZoFragment) : (View, WindowInsetsCompat) -> Unit {

    override fun invoke(view: View, insets: WindowInsetsCompat) {
        val windowInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val bottom = windowInsets.bottom

        fragment.binding.recyclerView.let {
            it.setPadding(it.paddingLeft, AppHelpers.dpToPxInt(5), it.paddingRight, bottom)
        }
    }
}
