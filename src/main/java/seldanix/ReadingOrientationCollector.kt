package seldanix

import app.lanravel.fumos.ui.setting.dialog.SettingPreferencesDialogFragment
import dialog.LoadingDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class ReadingOrientationCollector(private val fragment: SettingPreferencesDialogFragment) :
    FlowCollector<Int> {
    /**
     * Every emission from the flow goes through handleValue, so each value takes exactly one of
     * its two paths.
     */
    override suspend fun emit(value: Int) {
        handleValue(value)
    }

    // A value of 1 notifies both view models; anything else (the end of the save) dismisses the loading dialog and closes the dialog.
    suspend fun handleValue(value: Int) {
        if (value != 1) {
            LoadingDialogFragment.dismiss(fragment.childFragmentManager)
            fragment.applyPreferenceChange()
            // Returning here means the view models are notified only for 1.
            return
        }
        fragment.genderViewModel.value.readingOrientationChangedEvent.emit(Unit)
        fragment.orientationViewModel.value.readingOrientationChangedEvent.emit(
            Unit
        )
    }
}
