package zalrozo

import android.view.View
import androidx.activity.k_2
import app.lanravel.fumos.ui.notify.comment.ZalroZoFragment
import androidx.core.view.WindowInsetsCompat as p0_2

class ZalroZoInsetsPadding(private val fragment: ZalroZoFragment) : (View, p0_2) -> Unit {

    /**
     * The top padding is set to a fixed value rather than added to, and the bottom follows the
     * latest inset. Repeated callbacks therefore never grow the padding.
     */
    override fun invoke(view: View, insets: p0_2) {
        val windowInsets = insets.getInsets(2)
        val bottom = windowInsets.bottom

        fragment.binding.recyclerView.let {
            it.setPadding(it.paddingLeft, k_2.d(5), it.paddingRight, bottom)
        }
    }
}
