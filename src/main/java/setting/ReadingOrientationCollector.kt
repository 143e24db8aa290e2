/*
 * Updates the reading orientation label each time the collected flow emits; the emitted Unit
 * carries no data, so the current value is read fresh from UserSession on every emission.
 */
package setting

import app.net.UserSession
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.setting.SettingFragment
import kotlinx.coroutines.flow.FlowCollector

class ReadingOrientationCollector(private val fragment: SettingFragment) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val orientationType = UserSession.instance.readingOrientation

        // Only the exact strings "male" and "female" get their own labels; any other value, for
        // example "Male", shows the general label.
        val name = when (orientationType) {
            "male" -> {
                App.context.getString(R.string.activity_setting_reading_orientation_male)
            }
            "female" -> {
                App.context.getString(R.string.activity_setting_reading_orientation_female)
            }
            else -> {
                App.context.getString(R.string.activity_setting_reading_orientation_general)
            }
        }
        fragment.binding.readingOrientation.text = name
    }
}
