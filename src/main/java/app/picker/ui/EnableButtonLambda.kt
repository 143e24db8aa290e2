/*
 * Turns the activity's back-press callback on or off, so back presses are intercepted only while
 * it is enabled.
 */
package app.picker.ui

import li.etc.mediapicker.PickerActivity

class EnableButtonLambda(
    private val activity: PickerActivity
) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        activity.backPressedCallback.isEnabled = isEnabled
    }
}
