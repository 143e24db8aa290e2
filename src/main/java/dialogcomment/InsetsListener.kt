/*
 * Window-insets callback that turns the system insets into padding for the comment fragment.
 */
package dialogcomment

import android.view.View
import app.lanravel.fumos.ui.collectionreader.dialogcomment.base.BaseDialogCommentFragment
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

class InsetsListener(private val fragment: BaseDialogCommentFragment) :
    (View, WindowInsetsCompat) -> Unit {
    override fun invoke(v: View, insets: WindowInsetsCompat) {
        // Padding keeps only the top and bottom insets
        val paddingInset = Insets.of(
            0,
            insets.systemWindowInsets.top,
            0,
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        )
        // Top comes from all system window insets, bottom only from the navigation bar, and left
        // and right are always zero.
        fragment.applyBottomInset(paddingInset)
    }
}
