/*
 * Opens ServerMaintenanceActivity for each collected message and passes the message text into its
 * intent.
 */
package app.action

import app.lanravel.fumos.ui.account.login.ServerMaintenanceActivity
import app.lanravel.fumos.ui.base.BaseActivity
import kotlinx.coroutines.flow.FlowCollector

internal class MaintenanceCollector(private val activity: BaseActivity) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        activity.startActivity(ServerMaintenanceActivity.createIntent(activity, value))
    }

}
