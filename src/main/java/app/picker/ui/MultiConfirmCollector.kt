/*
 * Reads the current multi-selection when the event arrives, sets it as the result and then
 * finishes, so the result is in place before the picker closes.
 */
package app.picker.ui

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector
import li.etc.mediapicker.PickerActivity

/**
 * Multi-select confirm (from the preview): returns the selected items' uris, in selection order,
 * under "INTENT_URIS" and closes the picker.
 */
class MultiConfirmCollector(
    private val activity: PickerActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val uris = activity.repository.multiSelectedStore.data.map { it.uri }
        activity.setResult(Activity.RESULT_OK, Intent().apply {
            // The copy into ArrayList is needed because the extra takes an ArrayList; an empty
            // selection still returns RESULT_OK with an empty list.
            putParcelableArrayListExtra("INTENT_URIS", ArrayList(uris))
        })
        activity.finish()
    }
}
