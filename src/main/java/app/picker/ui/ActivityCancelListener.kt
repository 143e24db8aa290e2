/*
 * Finishes the picker activity when the dialog it listens to is cancelled.
 */
package app.picker.ui

import android.content.DialogInterface
import li.etc.mediapicker.PickerActivity

class ActivityCancelListener(
    private val activity: PickerActivity
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
    }
}
