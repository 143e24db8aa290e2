/*
 * Handles a dialog button click according to kind. Kind 0 invokes target as a no-argument
 * function, 1 opens notification settings for a PushSettingFragment's activity, and any other
 * value requests read-storage permission through a PickerActivity's launcher.
 */
package account

import android.content.DialogInterface
import li.etc.mediapicker.PickerActivity
import setting.PushSettingFragment

// Shared dialog click listener; [kind] selects which action runs on [target].
class ClickListener(
    val target: Any,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                // The cast is unchecked, so a target of the wrong type fails here with a
                // ClassCastException.
                val listener = target as () -> Unit
                listener.invoke()
            }
            1 -> {
                val fragment = target as PushSettingFragment
                PushSettingFragment.openNotificationSettings(fragment.requireActivity())
            }
            else -> {
                val activity = target as PickerActivity
                activity.storagePermissionLauncher.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }
}
