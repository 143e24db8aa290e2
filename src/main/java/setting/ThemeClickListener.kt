/*
 * Handles two settings rows: index 0 shows the theme dialog on the parent fragment manager, and
 * any other index opens ChangeDomainFragment through FragmentLauncher with fade arguments.
 */
package setting

import android.view.View
import app.lanravel.fumos.ui.base.BaseActivity
import app.lanravel.fumos.ui.setting.SettingFragment
import app.lanravel.fumos.ui.setting.dialog.SettingThemeDialogFragment
import utils.FragmentLauncher
import li.etc.skycommons.os.DialogUtil

class ThemeClickListener(private val fragment: SettingFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val dialog = SettingThemeDialogFragment()
                DialogUtil.showDialog(
                    dialog,
                    SettingThemeDialogFragment::class.java,
                    fragment.parentFragmentManager,
                    false
                )
            }
            else -> {
                // Unlike the dialog branch, this starts a separate screen from the fragment's
                // context, and every index other than 0 leads here.
                FragmentLauncher.startFragment(
                    fragment.requireContext(),
                    ChangeDomainFragment::class.java.name,
                    BaseActivity.newFadeArgs(),
                    null
                )
            }
        }
    }
}
