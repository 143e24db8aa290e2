/*
 * For each emitted selection change on the selected-items preview, resyncs the bottom strip and
 * toggle for that item, then updates the confirm label and its enabled state.
 */
package preview

import app.picker.ui.MediaPickerViewModel
import kotlinx.coroutines.flow.FlowCollector
import li.etc.mediapicker.preview.SelectedPreviewFragment

class SelectedPreviewCollector<T>(
    private val fragment: SelectedPreviewFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val t = value as MediaPickerViewModel.MediaCheckData
        fragment.bottomBarController.updateItemList(t.item, fragment.repository)
        fragment.toolbarController.updateConfirmCount(fragment.repository)
    }

}
