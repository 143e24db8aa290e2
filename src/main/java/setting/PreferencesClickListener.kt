/*
 * Handles clicks on two settings rows: index 0 opens the preferences dialog, and any other index
 * acts like the back button on the hosting activity.
 */
package setting

import android.view.View
import app.lanravel.fumos.ui.setting.SettingFragment
import app.lanravel.fumos.ui.setting.dialog.SettingPreferencesDialogFragment
import li.etc.skycommons.os.DialogUtil

class PreferencesClickListener(private val fragment: SettingFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                var dialog = SettingPreferencesDialogFragment()
                // The dialog is shown on the settings fragment's child manager, so it belongs to
                // that fragment rather than to its parent.
                DialogUtil.showDialog(
                    dialog,
                    SettingPreferencesDialogFragment::class.java,
                    fragment.childFragmentManager,
                    false
                )
            }
            else -> {
                fragment.requireActivity().onBackPressed()
            }
        }
    }
}
