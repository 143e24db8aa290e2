/*
 * When invoked, emits one Unit on the read-mode-changed event of the fragment's orientation view
 * model.
 */
package seldanix

import app.lanravel.fumos.ui.setting.dialog.SettingReadModeDialogFragment

class ReadModeChangedEmitterA(private val fragment: SettingReadModeDialogFragment) {
    suspend operator fun invoke() {
        fragment.orientationViewModel.value.readModeChangedEvent.emit(Unit)
    }
}
