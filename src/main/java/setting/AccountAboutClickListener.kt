/*
 * Opens one of two screens when a settings row is clicked; the index given at construction decides
 * which, and both go through FragmentLauncher with fade transition arguments and a null final
 * argument.
 */
package setting

import account.AccountSettingFragment
import android.view.View
import app.lanravel.fumos.ui.base.BaseActivity
import app.lanravel.fumos.ui.setting.SettingFragment
import utils.FragmentLauncher

class AccountAboutClickListener(private val fragment: SettingFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                FragmentLauncher.startFragment(
                    fragment.requireContext(),
                    AccountSettingFragment::class.java.name,
                    BaseActivity.newFadeArgs(),
                    null
                )
            }
            else -> {
                // Any index other than 0, including negative values, falls through to the about
                // screen.
                FragmentLauncher.startFragment(
                    fragment.requireContext(),
                    SettingAboutFragment::class.java.name,
                    BaseActivity.newFadeArgs(),
                    null
                )
            }
        }
    }
}
