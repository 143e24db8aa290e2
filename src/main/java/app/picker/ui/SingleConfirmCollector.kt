/*
 * Wraps the single picked uri in a one-element list under the same key the multi-select confirm
 * uses, so the caller reads both results the same way; the result is set before finish.
 */
package app.picker.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector
import li.etc.mediapicker.PickerActivity

/**
 * Single-select pick: returns the picked [Uri] to the caller (under "INTENT_URIS", as the picker
 * launcher reads it) and closes the picker.
 */
class SingleConfirmCollector(
    private val activity: PickerActivity
) : FlowCollector<Uri> {
    override suspend fun emit(value: Uri) {
        activity.setResult(Activity.RESULT_OK, Intent().apply {
            putParcelableArrayListExtra("INTENT_URIS", arrayListOf(value))
        })
        activity.finish()
    }
}
