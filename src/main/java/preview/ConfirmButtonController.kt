/*
 * Drives the preview toolbar. Navigation and confirm clicks go to dispatcher objects, and the
 * confirm button's label and enabled state follow the picker config and the multi-select count.
 * attachBinding must run first, because the other methods read the lateinit binding and would
 * throw before it is set. bindConfig sets the initial label, and updateConfirmCount refreshes it
 * as the selection changes.
 */
package preview

import app.lanravel.fumos.R
import app.click.ClickHandler
import app.click.ViewClickDispatcher
import app.picker.ui.PickerState
import viewbinding.ToolbarBinding

class ConfirmButtonController(val componentCallback: ConfirmCallback) {

    interface ConfirmCallback {
        val navigationClickListener: () -> Unit
        val confirmClickListener: () -> Unit
    }

    private lateinit var binding: ToolbarBinding

    fun attachBinding(binding: ToolbarBinding) {
        this.binding = binding
        binding.toolbar.setNavigationOnClickListener(ViewClickDispatcher(this, 28))
        // Starts disabled until bindConfig decides the mode.
        binding.button.isEnabled = false
        binding.button.setOnClickListener(ClickHandler(this, 22))
        binding.titleText.text = binding.titleText.context.getString(R.string.mp_preview)
    }

    fun bindConfig(repository: PickerState) {
        val confirmText = repository.config.confirmText
        binding.button.text =
            if (confirmText.isNullOrEmpty()) {
                binding.button.context.getString(R.string.mp_confirm)
            } else {
                confirmText
            }
        // Single select needs no count, so the button is usable at once. Multi select leaves the
        // decision to updateConfirmCount.
        binding.button.isEnabled = !repository.config.enableMultiSelect
        if (repository.config.enableMultiSelect) {
            updateConfirmCount(repository)
        }
    }

    /**
     * Rebuilds the label from the base text on every call, so counts never pile up. With
     * confirmText "Done", 2 selected and multiSelectCount 9, the label is "Done(2/9)". With 0
     * selected it is plain "Done" and the button is disabled.
     */
    fun updateConfirmCount(repository: PickerState) {
        val checkedCount = repository.multiSelectedStore.items.size
        binding.button.apply {
            val confirmText = repository.config.confirmText
            StringBuilder(
                if (confirmText.isNullOrEmpty()) {
                    context.getString(R.string.mp_confirm)
                } else {
                    confirmText
                }
            )
                .apply {
                    if (checkedCount > 0) {
                        append("(")
                        append(checkedCount)
                        append("/")
                        append(repository.config.multiSelectCount)
                        append(")")
                    }
                }
                .toString()
                .apply {
                    text = this
                    isEnabled = checkedCount > 0
                }
        }
    }

}
