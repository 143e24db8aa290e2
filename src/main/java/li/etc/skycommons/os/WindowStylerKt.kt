/*
 * System-bar helpers for a Window: most forward unchanged to WindowStyler, while setupSystemBars
 * also hides the navigation bar through the insets controller when asked.
 */
package li.etc.skycommons.os

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/*
 * Extension forms of [WindowStyler], as the app calls them on a Window. Each hands on to the
 * WindowStyler method of the same job.
 */

fun Window.applySystemBarsWithDefaults(color: Int = Color.TRANSPARENT, isLightAppearance: Boolean = false) =
    WindowStyler.applySystemBarsWithDefaults(this, color, isLightAppearance)

fun Window.applyNavigationBarColor(navigationBarColor: Int, isLightAppearance: Boolean) =
    WindowStyler.applyNavigationBarColor(this, navigationBarColor, isLightAppearance)

fun Window.applyStatusBarAppearance(isLightAppearance: Boolean) =
    WindowStyler.applyStatusBarAppearance(this, isLightAppearance)

fun Window.setEdgeToEdge() = WindowStyler.setEdgeToEdge(this)

/**
 * Passes navigationBarColor as the colour argument of applySystemBarsWithDefaults.
 */
fun initStatusBarStyle(window: Window, navigationBarColor: Int, isLightAppearance: Boolean) =
    WindowStyler.applySystemBarsWithDefaults(window, navigationBarColor, isLightAppearance)

/**
 * Transparent system bars with light or dark icons; with [showNavigation] false the navigation
 * bar is also hidden.
 */
fun Window.setupSystemBars(lightStatusBar: Boolean = false, showNavigation: Boolean = true) {
    // Styling always runs first; hiding follows only when showNavigation is false, and it covers
    // the navigation bars only, never the status bar.
    WindowStyler.applySystemBarsWithDefaults(this, Color.TRANSPARENT, lightStatusBar)
    if (!showNavigation) {
        WindowInsetsControllerCompat(this, decorView).hide(WindowInsetsCompat.Type.navigationBars())
    }
}

@JvmName("setupSystemBarsOf")
fun setupSystemBars(window: Window, lightStatusBar: Boolean = false, showNavigation: Boolean = true) =
    window.setupSystemBars(lightStatusBar, showNavigation)

/** Window styles of the maker's skycommons library under the name the app imports. */
object WindowHelper {
    /** Transparent status and navigation bars, with light or dark icons. */
    @JvmStatic
    fun transparent(window: Window, isLightAppearance: Boolean) =
        WindowStyler.applySystemBarsWithDefaults(window, Color.TRANSPARENT, isLightAppearance)
}
