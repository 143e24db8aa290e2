/*
 * Layout listener that shows imageView once the view's height exceeds a threshold after
 * subtracting the header, content, action and VIP sections and a fixed margin.
 */
package reader.lock

import android.view.View
import utils.AppHelpers
import app.lanravel.fumos.ui.collectionreader.reader.block.StoryBlockFragment

class ImageVisibilityListener(private val fragment: StoryBlockFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        val margin = AppHelpers.dpToPxInt(56)
        val slop = AppHelpers.dpToPxInt(180)
        // Example: with the helpers returning 56 and 180, a 1000-px view whose sections total 600
        // leaves 344, which is enough to show the image.
        val remainingHeight =
            (bottom - top - fragment.binding.headerLayout.height - fragment.binding.contentLayout.height - fragment.binding.actionLayout.height - fragment.binding.vipLayout.height) - margin
        // 剩余高度足够时才显示图片
        if (remainingHeight > slop) {
            fragment.binding.imageView.visibility = View.VISIBLE
        }
    }
}
