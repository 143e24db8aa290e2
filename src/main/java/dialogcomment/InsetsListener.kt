package dialogcomment

import android.view.View
import app.lanravel.fumos.ui.collectionreader.dialogcomment.base.BaseDialogCommentFragment
import g0.b_2
import views.p0_2

class InsetsListener(private val fragment: BaseDialogCommentFragment) :
    (View, p0_2) -> Unit {
    /**
     * Left and right are always zero. Top and bottom come from two separate inset readings.
     */
    override fun invoke(v: View, insets: p0_2) {
        // Padding keeps only the top and bottom insets
        val paddingInset = b_2.b(
            0,
            insets.c().b,
            0,
            insets.b(2).d
        )
        // The fragment applies the inset; this listener sets no padding itself.
        fragment.applyBottomInset(paddingInset)
    }
}
