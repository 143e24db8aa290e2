/*
 * Refreshes the read mode label on the settings screen whenever a flow it collects emits.
 */
package setting

import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.setting.SettingFragment
import app.net.KeyValueStore
import kotlinx.coroutines.flow.FlowCollector

class ReadModeChangedCollector(private val fragment: SettingFragment) :
    FlowCollector<Unit> {
    /**
     * The emitted value is ignored. Each emission re-reads the stored read mode (1 click, 2
     * scroll; 1 when nothing is stored) and refreshes the label.
     */
    override suspend fun emit(value: Unit) {
        // Example: a stored 2 shows the scroll label, while 1, a missing value or any other number
        // shows the click label.
        val name = when (KeyValueStore.getInt2("story_reader_read_mode", 1)) {
            2 -> App.context.getString(R.string.reader_read_mode_scroll)
            else -> App.context.getString(R.string.reader_read_mode_click)
        }
        // This writes to a view, so emissions must be collected on the main thread, as Android
        // requires for view changes.
        fragment.binding.readModeValue.text = name
    }
}
