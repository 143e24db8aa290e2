/*
 * Refreshes the theme label on the settings screen whenever a flow it collects emits.
 */
package setting

import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.setting.SettingFragment
import kotlinx.coroutines.flow.FlowCollector
import nightmode.NightMode

/**
 * The collector holds the fragment rather than its binding, so each emission writes to whatever
 * binding the fragment has at that moment.
 */
class ThemeChangedCollector(private val fragment: SettingFragment) :
    FlowCollector<Unit> {
    /**
     * The emitted value is ignored. Each emission re-reads the night mode and refreshes the
     * label: -1 follows the system, 2 is night, anything else day.
     */
    override suspend fun emit(value: Unit) {
        // Example: a stored 1, or any value other than -1 and 2, shows the day label.
        val name = when (NightMode.current) {
            -1 -> App.context.getString(R.string.setting_theme_night_mode_follow_system)
            2 -> App.context.getString(R.string.setting_theme_night_mode_yes)
            else -> App.context.getString(R.string.setting_theme_night_mode_no)
        }
        fragment.binding.themeValue.text = name
    }
}
