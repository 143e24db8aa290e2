/*
 * Thin wrapper over AppCompatDelegate's process-wide night mode; setting it affects every
 * AppCompat activity, which AppCompat may recreate to apply the mode.
 */
package nightmode

import androidx.appcompat.app.AppCompatDelegate

/**
 * The app-wide night mode, as AppCompatDelegate's MODE_NIGHT_* values (-1 follow system, 1 light,
 * 2 dark).
 */
object NightMode {

    val defaultNightMode: Int
        get() = AppCompatDelegate.getDefaultNightMode()

    /** The mode in force, for the theme settings to compare against. */
    val current: Int
        get() = defaultNightMode

    fun setDefaultNightMode(mode: Int) {
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
