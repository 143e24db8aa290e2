/*
 * Applies window insets to the setting screen. The root gets the top system-window inset as top
 * padding, the content layout gets the navigation-bar bottom inset as bottom padding, and the
 * logout view's bottom margin is raised above that inset. The insets are then handed on to the
 * fragment's children through AppHelpers.
 */
package setting

import app.lanravel.fumos.R
import android.view.View
import android.view.ViewGroup
import utils.AppHelpers
import app.lanravel.fumos.ui.setting.SettingFragment
import li.etc.skycommons.os.dimensionPixelSize
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

class WindowInsetsApplier(
    val fragment: SettingFragment
) : (View, WindowInsetsCompat) -> Unit {

    override fun invoke(p1: View, windowInsets: WindowInsetsCompat) {
        // 根布局
        val root = fragment.binding.root

        val statusInsets = windowInsets.systemWindowInsets
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

        // Only the top padding is replaced and the other sides keep their values, so repeated
        // inset passes overwrite the padding rather than add to it.
        root.setPadding(
            root.paddingLeft,
            statusInsets.top,
            root.paddingRight,
            root.paddingBottom
        )

        val bottomInset = systemBars.bottom
        val minBottomSpace = fragment.requireContext().dimensionPixelSize(R.dimen.setting_bottom_space)
        val logoutMargin = fragment.requireContext().dimensionPixelSize(R.dimen.setting_bottom_space)


        // 设置整体内容区 padding
        fragment.binding.contentLayout.setPadding(
            fragment.binding.contentLayout.paddingLeft,
            fragment.binding.contentLayout.paddingTop,
            fragment.binding.contentLayout.paddingRight,
            bottomInset
        )

        // 设置退出登录按钮与底部 inset 的距离
        val logoutView = fragment.binding.logoutView
        val logoutParams = logoutView.layoutParams as ViewGroup.MarginLayoutParams
        // Both dimens read setting_bottom_space. If that is 20px and the bar is 48px, the margin
        // is max(20, 68) = 68; with no bar it is max(20, 20) = 20.
        logoutParams.bottomMargin = max(
            minBottomSpace,
            bottomInset + logoutMargin
        )
        // Assigning layoutParams again requests a layout with the new margin.
        logoutView.layoutParams = logoutParams

        AppHelpers.dispatchInsetsToChildren(fragment, windowInsets)
    }

}
