/*
 * Captures the window size once, at construction. On R and later it reads the current window
 * bounds; earlier it reads the default display's DisplayMetrics. Width and height are then served
 * from whichever source was captured.
 */
package li.etc.skycommons.os

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

/**
 * 屏幕宽度
 * R+: 使用 WindowMetrics.getBounds()
 * Pre-R: 使用 [Display.getMetrics]
 * */
class ScreenMetrics(context: Context) {
    /**
     * Only the fields of the branch taken in init are set. Reading the others throws
     * UninitializedPropertyAccessException: metrics and displayIMPL21 on R and later,
     * windowBoundsIMPL30 before R.
     */
    lateinit var metrics: DisplayMetrics
    lateinit var displayIMPL21: Display
    lateinit var windowBoundsIMPL30: Rect

    val screenWidth: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            windowBoundsIMPL30.width()
        else
            metrics.widthPixels

    val height: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            windowBoundsIMPL30.height()
        else
            metrics.heightPixels

    init {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowBoundsIMPL30 = windowManager.currentWindowMetrics.bounds
        } else {
            displayIMPL21 = windowManager.defaultDisplay
            metrics =  DisplayMetrics()
            displayIMPL21.getMetrics(metrics)
        }
    }
}
