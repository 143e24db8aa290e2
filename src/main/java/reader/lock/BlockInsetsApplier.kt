/*
 * Applies window insets for the block reader screen. It sets the view's top margin to
 * dpToPxInt(56) plus the top system inset, and pads vipLayout's bottom by the system-bar bottom
 * inset.
 */
package reader.lock

import android.view.View
import android.view.ViewGroup
import utils.AppHelpers
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import app.lanravel.fumos.ui.collectionreader.reader.block.StoryBlockFragment
import androidx.core.view.WindowInsetsCompat

/**
 * block 类型的 WindowInsets 处理
 *
 * 设置顶部边距，并给 VIP 布局加上底部内边距。
 */
class BlockInsetsApplier(
    private val fragment: StoryBlockFragment,
) : Function2<View, WindowInsetsCompat, Unit> {
    override fun invoke(
        view: View,
        windowInsets: WindowInsetsCompat,
    ) {
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Example: 147 plus a 63-px inset gives 210. The value is assigned rather than added,
            // so repeated insets passes don't accumulate.
            topMargin = AppHelpers.dpToPxInt(56) + windowInsets.systemWindowInsets.top
        }
        fragment.binding.vipLayout.updatePadding(bottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
    }
}
