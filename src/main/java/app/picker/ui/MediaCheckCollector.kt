/*
 * Handles each tap on a media item's check state. An excluded MIME type shows an explanatory
 * dialog, and an item below the configured minimum width or height shows a short toast. Only an
 * accepted item is added to or removed from the multi-select store, and the change is then
 * forwarded to the view model. Rejected taps leave the selection unchanged.
 */
package app.picker.ui

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.flow.FlowCollector
import li.etc.mediapicker.PickerActivity
import app.lanravel.fumos.R

class MediaCheckCollector(
    private val activity: PickerActivity
) : FlowCollector<MediaPickerViewModel.MediaCheckData> {
    override suspend fun emit(value: MediaPickerViewModel.MediaCheckData) {
        val checked = value.checked
        val item = value.item
        // The type check comes before the size check, so an item that fails both shows only the
        // type dialog.
        if (activity.repository.isExcludedType(item)) {
            AlertDialog.Builder(activity)
                .setMessage(
                    activity.getString(R.string.mp_unsupported_file_type, item.mimeType)
                )
                .setPositiveButton(R.string.mp_got_it, null)
                .show()
        } else if (activity.repository.isTooSmall(item)) {
            Toast.makeText(
                activity,
                activity.getString(
                    R.string.mp_file_too_small,
                    activity.repository.config.minWidth,
                    activity.repository.config.minHeight
                ),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            if (checked) {
                activity.repository.multiSelectedStore.append(item)
            } else {
                activity.repository.multiSelectedStore.remove(item)
            }
            // The change is forwarded only after the store has been updated.
            activity.viewModel.confirmMediaCheck(value)
        }
    }
}
