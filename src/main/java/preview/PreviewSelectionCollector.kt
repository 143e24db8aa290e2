/*
 * On each selection change from the flow, resyncs the multi preview's bottom strip and check
 * toggle for that item, then refreshes the confirm button's count label.
 */
package preview

import app.picker.ui.MediaPickerViewModel
import kotlinx.coroutines.flow.FlowCollector
import li.etc.mediapicker.preview.MultiPreviewFragment

class PreviewSelectionCollector<T>(
    private val fragment: MultiPreviewFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val t = value as MediaPickerViewModel.MediaCheckData
        fragment.bottomBarController.updateItemList(t.item, fragment.repository)
        fragment.toolbarController.updateConfirmCount(fragment.repository)
    }

}
