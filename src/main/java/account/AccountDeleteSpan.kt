/*
 * A text span that, when tapped, opens AccountSuicideFragment through FragmentLauncher in the
 * activity hosting the given AccountSettingFragment, passing BaseActivity's fade arguments and a
 * null final argument.
 */
package account

import android.view.View
import account2.AccountSuicideFragment
import app.links.TouchableSpan
import app.lanravel.fumos.ui.base.BaseActivity
import utils.FragmentLauncher

class AccountDeleteSpan(
    private val fragment: AccountSettingFragment,
    color: Int
) : TouchableSpan(color) {

    override fun onSpanClicked(widget: View) {
        val hostActivity = fragment.requireActivity()
        val componentName = AccountSuicideFragment::class.java.name
        FragmentLauncher.startFragment(
            hostActivity,
            componentName,
            BaseActivity.newFadeArgs(),
            null,
        )
    }
}
