/*
 * Rotates imageView over 200 ms, to 180 degrees when expanded and back to 0 when collapsed. The
 * target angle is absolute, so repeated calls do not add up.
 */
package app.picker.ui

import li.etc.mediapicker.PickerActivity

class RotateArrowLambda(
    private val activity: PickerActivity
) : (Boolean) -> Unit {
    override fun invoke(isExpanded: Boolean) {
        activity.binding.imageView.animate()
            .rotation(if (isExpanded) 180f else 0f)
            .setDuration(200)
            .start()
    }
}
