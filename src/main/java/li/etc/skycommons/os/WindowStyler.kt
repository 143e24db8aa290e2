/*
 * Sets system bar colors, icon appearance and window layout flags through
 * WindowInsetsControllerCompat, with API-level branches for older releases. Each method takes a
 * nullable Window and does nothing for null. Light appearance asks the controller for dark icons.
 * Dark appearance also clears the matching legacy SYSTEM_UI_FLAG_LIGHT bits on R and later, so the
 * old flags agree with the controller. applyNavigationBarInsets picks a color and hands it to
 * applyNavigationBarColor; applySystemBarsWithDefaults hands fixed values to applySystemBars.
 */
package li.etc.skycommons.os

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import utils.AppHelpers
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 状态栏与导航栏的样式设置
 * */
object WindowStyler {

    /**
     * 内容延伸到状态栏与导航栏下方, 系统栏透明
     * */
    fun setEdgeToEdge(window: Window?) {
        if (window == null) {
            return
        }
        val decorView: View = window.getDecorView()
        val controller = WindowInsetsControllerCompat(window, decorView)
        // Lays content out under the bars, hides the status bar, and lets a swipe show it for a
        // moment; the navigation bar stays visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            WindowCompat.setDecorFitsSystemWindows(window, false)
            controller.hide(WindowInsetsCompat.Type.statusBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        // SHORT_EDGES lets the layout extend into display cutout areas on the short edges of the
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val windowAttributes: WindowManager.LayoutParams = window.getAttributes()
            windowAttributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.setAttributes(windowAttributes)
        }

        // Both bars become transparent with light icons; nothing here depends on the theme.
        window.navigationBarColor = Color.TRANSPARENT
        controller.isAppearanceLightNavigationBars = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
            controller.isAppearanceLightStatusBars = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Applying and inv() removes just these two bits and keeps every other visibility
                // flag.
                decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }

        // Contrast enforcement can draw a scrim behind transparent bars; turning it off keeps them
        // fully transparent.
        if (Build.VERSION.SDK_INT >= 29) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
    }

    /**
     * 导航栏高度超过阈值且传入了颜色资源时使用该颜色, 否则导航栏透明
     * */
    fun applyNavigationBarInsets(
        mWindow: Window?,
        windowInsets: WindowInsetsCompat,
        windowLightAppearance: Int,
        isLightAppearance: Boolean
    ) {
        if (mWindow == null) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only the bottom inset is compared. With a threshold of 90 px, for example, a 63 px
            // inset stays transparent and a 126 px inset takes the resource color.
            val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // windowLightAppearance is used as a color resource id. A value equal to
            // Color.TRANSPARENT, which is 0, means no resource, so getColor is skipped.
            val navigationBarColor =
                if (navigationBarInsets > minInsetsHeight && windowLightAppearance != Color.TRANSPARENT) {
                    ContextCompat.getColor(mWindow.context, windowLightAppearance)
                } else {
                    Color.TRANSPARENT
                }
            applyNavigationBarColor(mWindow, navigationBarColor, isLightAppearance)
        }
    }

    fun applyNavigationBarColor(
        mWindow: Window?,
        navigationBarColor: Int,
        isLightAppearance: Boolean
    ) {
        if (mWindow == null) {
            return
        }
        val decorView: View = mWindow.decorView
        val controller = WindowInsetsControllerCompat(mWindow, decorView)
        // 修改导航栏前的状态栏外观, R+ 上修改后恢复
        val statusBarAppearance = controller.isAppearanceLightStatusBars

        if (isLightAppearance) {
            // Dark navigation icons exist only from O, so older releases drop the requested color
            // and use a dark translucent bar that light icons stay readable on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mWindow.navigationBarColor = navigationBarColor
            } else {
                mWindow.navigationBarColor = Int.MIN_VALUE // 半透明黑色
            }
            controller.isAppearanceLightNavigationBars = true
        } else {
            mWindow.navigationBarColor = navigationBarColor
            controller.isAppearanceLightNavigationBars = false

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                decorView.systemUiVisibility = decorView.systemUiVisibility and
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controller.isAppearanceLightStatusBars = statusBarAppearance
        }
    }

    /**
     * The status bar is always transparent and contrast enforcement is off; only the navigation
     * color and appearance come from the caller.
     */
    fun applySystemBarsWithDefaults(
        mWindow: Window?,
        color: Int = Color.TRANSPARENT,
        isLightAppearance: Boolean = false
    ) {
        applySystemBars(mWindow, Color.TRANSPARENT, color, isLightAppearance, false)
    }

    /**
     * Unlike setEdgeToEdge, this shows all system bars with BEHAVIOR_SHOW_BARS_BY_TOUCH, so a
     * status bar hidden earlier becomes visible again; the layout still extends under the bars.
     */
    fun applySystemBars(
        mWindow: Window?,
        statusBarColor: Int,
        navigationBarColor: Int,
        isLightAppearance: Boolean,
        isContrastEnforced: Boolean
    ) {
        if (mWindow == null) {
            return
        }
        val decorView: View = mWindow.decorView
        val controller = WindowInsetsControllerCompat(mWindow, decorView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            WindowCompat.setDecorFitsSystemWindows(mWindow, false)

            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH
            controller.show(WindowInsetsCompat.Type.systemBars())
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val windowAttributes: WindowManager.LayoutParams = mWindow.getAttributes()
            windowAttributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            mWindow.setAttributes(windowAttributes)
        }

        if (isLightAppearance) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mWindow.navigationBarColor = navigationBarColor
            } else {
                mWindow.navigationBarColor = Int.MIN_VALUE // 半透明黑色
            }
            controller.isAppearanceLightNavigationBars = true
        } else {

            mWindow.navigationBarColor = navigationBarColor
            controller.isAppearanceLightNavigationBars = false

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                decorView.systemUiVisibility = decorView.systemUiVisibility and
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }

        if (isLightAppearance) {

            // Dark status icons need M, so before M the requested statusBarColor is replaced with
            // the dark translucent color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mWindow.statusBarColor = statusBarColor
            } else {
                mWindow.statusBarColor = Int.MIN_VALUE // 半透明黑色
            }
            controller.isAppearanceLightStatusBars = true
        } else {

            mWindow.statusBarColor = statusBarColor
            controller.isAppearanceLightStatusBars = false

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                decorView.systemUiVisibility = decorView.systemUiVisibility and
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        // A single isContrastEnforced value applies to both bars, so their contrast settings
        // cannot differ here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mWindow.isStatusBarContrastEnforced = isContrastEnforced
            mWindow.isNavigationBarContrastEnforced = isContrastEnforced
        }
    }

    /**
     * Changes only the status bar. Its color is transparent, except for light appearance before M.
     * Insets, layout flags and the navigation bar are left as they are.
     */
    fun applyStatusBarAppearance(
        mWindow: Window?,
        isLightAppearance: Boolean
    ) {
        if (mWindow == null) {
            return
        }
        val decorView: View = mWindow.decorView
        val controller = WindowInsetsControllerCompat(mWindow, decorView)

        if (isLightAppearance) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mWindow.statusBarColor = Color.TRANSPARENT
            } else {
                mWindow.statusBarColor = Int.MIN_VALUE
            }
            controller.isAppearanceLightStatusBars = true
        } else {
            mWindow.statusBarColor = Color.TRANSPARENT
            controller.isAppearanceLightStatusBars = false

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                decorView.systemUiVisibility = decorView.systemUiVisibility and
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    /**
     * Set when the object is first used, so AppHelpers.dpToPxInt runs once;
     * applyNavigationBarInsets compares the bottom navigation inset against this value.
     */
    private val minInsetsHeight: Int = AppHelpers.dpToPxInt(30) // threshold
}
