/*
 * Reacts to each confirmed selection change by refreshing the affected cell in the grid and
 * relabelling both bottom bar buttons from the current selection count. Both buttons are disabled
 * while nothing is selected.
 */
package app.picker.ui

import kotlinx.coroutines.flow.FlowCollector
import li.etc.mediapicker.PickerActivity
import app.lanravel.fumos.R

class ConfirmTextCollector(
    private val activity: PickerActivity
) : FlowCollector<MediaPickerViewModel.MediaCheckData> {
    override suspend fun emit(value: MediaPickerViewModel.MediaCheckData) {
        // 更新选择样式
        activity.mediaAdapter.updateSelection(value.position, activity.repository.multiSelectedStore)
        // 更新底栏
        val list = activity.repository.multiSelectedStore.items
        val count = list.size
        // 确认按钮
        activity.binding.confirmButton.let { button ->
            val text = buildString {
                // A null or empty configured label falls back to the default confirm string.
                append(activity.repository.config.confirmText?.takeIf { it.isNotEmpty() }
                    ?: button.context.getString(R.string.mp_confirm))
                // For example, 2 items selected with a limit of 9 appends "(2/9)". With nothing
                // selected, only the label is shown.
                if (count > 0) {
                    append("(").append(count).append("/")
                        .append(activity.repository.config.multiSelectCount).append(")")
                }
            }
            button.text = text
            button.isEnabled = count > 0
        }
        // preview
        activity.binding.cancelButton.let { button ->
            button.isEnabled = count > 0
            val text = buildString {
                append(activity.getString(R.string.mp_preview))
                // The preview label shows only the count, such as "(2)", without the limit.
                if (count > 0) {
                    append("(").append(count).append(")")
                }
            }
            button.text = text
        }
    }
}
