/*
 * Watches the picker's fragment back stack and acts only once it is empty, reapplying the default
 * system bar styling to the activity window.
 */
package app.picker.ui

import androidx.fragment.app.FragmentManager
import li.etc.mediapicker.PickerActivity
import li.etc.skycommons.os.WindowStyler

class BackStackListener(
    private val activity: PickerActivity
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            // 回退栈清空时恢复窗口系统栏样式
            WindowStyler.applySystemBarsWithDefaults(activity.window)
        }
    }
}
