/*
 * Applies window insets to the picker screen. The toolbar's top margin is set to the status bar
 * inset. The navigation bar's bottom inset then goes to one of two places. It becomes the bottom
 * bar's margin when that bar is visible, or the list's bottom padding when the bar is hidden.
 */
package app.picker.ui

import android.view.View
import android.view.ViewGroup
import utils.AppHelpers
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import li.etc.mediapicker.PickerActivity
import androidx.core.view.WindowInsetsCompat

class InsetsLambda(
    private val activity: PickerActivity
) : (View, WindowInsetsCompat) -> Unit {
    override fun invoke(v: View, windowInsetsCompat: WindowInsetsCompat) {
        // 计算状态栏高度
        val statusBarHeight = windowInsetsCompat.systemWindowInsets.top
        activity.binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = statusBarHeight
        }
        // 计算底部导航栏高度
        val navigationBarHeight = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // 底栏没有显示则填充RecyclerView
        if (activity.binding.container.isVisible) {
            activity.binding.container.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = navigationBarHeight
            }
        } else {
            // Padding and margins are set to absolute values on every insets pass, so repeated
            // calls do not accumulate. The 3 dp side padding is applied only in this branch.
            activity.binding.recyclerView.updatePadding(
                left = AppHelpers.dpToPxInt(3),
                right = AppHelpers.dpToPxInt(3),
                bottom = navigationBarHeight
            )
        }
    }
}
