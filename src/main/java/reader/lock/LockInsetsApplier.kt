/*
 * Applies window insets for the lock reader screen. It sets the view's top margin to dpToPxInt(56)
 * plus the top system inset, and sets bottomGuideline's end offset to the bottom inset of the
 * requested types.
 */
package reader.lock

import android.view.View
import android.view.ViewGroup
import utils.AppHelpers
import androidx.core.view.updateLayoutParams
import app.lanravel.fumos.ui.collectionreader.reader.block.StoryLockFragment
import androidx.core.view.WindowInsetsCompat

/**
 * lock 类型的 WindowInsets 处理
 *
 * 设置 StoryLockFragment 的顶部边距和底部参考线。
 */
class LockInsetsApplier(
    private val lockFragment: StoryLockFragment,
) : Function2<View, WindowInsetsCompat, Unit> {
    override fun invoke(
        view: View,
        windowInsets: WindowInsetsCompat,
    ) {
        // The margin is assigned rather than added, so repeated insets dispatches leave it stable.
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = AppHelpers.dpToPxInt(56) + windowInsets.systemWindowInsets.top
        }
        lockFragment.binding.bottomGuideline.setGuidelineEnd(
            windowInsets.getInsets(
                7
            ).bottom
        )
    }
}
