/*
 * Click listener of the account settings screen, switched on an integer kind; kind 1 casts owner
 * to AccountSettingFragment, and other kinds do nothing.
 */
package mobilelogin

import account.AccountSettingFragment
import account.ClickListener
import account.ReloadAccountLambda
import account.UserAccounts
import android.content.Intent
import android.view.View
import app.dalroro.dialog.FumosAlertDialog
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.account.bind.SNSBindActivity

/**
 * Click listener of the account settings rows that act on the loaded [account]; [kind] selects the
 * row. 1: WeChat. Not bound: WeChat authorisation binds it, and a bound result reloads the
 * accounts. Bound: after a confirmation it is unbound and the accounts are reloaded.
 */
class ClickHandler(
    private val account: UserAccounts,
    private val owner: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val fragment = owner as AccountSettingFragment
                // A null WeChat value and an empty one both count as no account bound.
                if (account.weixin.isNullOrEmpty()) {
                    fragment.unbindLauncher.launch(Intent(fragment.requireContext(), SNSBindActivity::class.java))
                } else {
                    // requireActivity throws once the fragment is detached. Nothing is unbound
                    // unless the positive button is pressed; the cancel button gets a null
                    // listener.
                    FumosAlertDialog.Builder(fragment.requireActivity())
                        .setMessageRes(R.string.unbind_weixin_message)
                        .setPositiveButton(R.string.str_confirm, ClickListener(ReloadAccountLambda(fragment), 0))
                        .setNegativeButton(R.string.str_cancel, null)
                        .show()
                }
            }
        }
    }
}
