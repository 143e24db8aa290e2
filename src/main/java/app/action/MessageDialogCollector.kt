/*
 * For each collected message, logs the user out and then shows a TicketExpireDialogFragment with
 * that message, unless one is already showing.
 */
package app.action

import android.os.Bundle
import app.net.UserSession
import app.lanravel.fumos.ui.base.BaseActivity
import dialog.TicketExpireDialogFragment
import kotlinx.coroutines.flow.FlowCollector
import li.etc.skycommons.os.DialogUtil

internal class MessageDialogCollector(private val activity: BaseActivity) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // 清空 session
        UserSession.instance.logout()
        // 显示提示
        activity.supportFragmentManager.apply {
            // Logout still happens on every message, and only the dialog is skipped when one is
            // already up, so repeated messages show a single dialog.
            if (DialogUtil.isDialogShowing(TicketExpireDialogFragment::class.java, this)) return
            DialogUtil.showDialog(
                TicketExpireDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("bundle_text", value)
                    }
                },
                TicketExpireDialogFragment::class.java,
                this,
                false
            )
        }
    }

}
