/*
 * Runs the index request to check whether the server is out of maintenance. A loading dialog
 * covers the request, and errors become a toast. Each emitted value opens the home screen and
 * closes the maintenance screen.
 */
package app.click

import app.lanravel.fumos.R
import app.error.catchWithCallback
import app.lanravel.fumos.App
import app.lanravel.fumos.network.api.index.IndexApi
import app.lanravel.fumos.ui.account.login.ServerMaintenanceActivity
import app.lanravel.fumos.ui.home.HomeContainerActivity
import dialog.LoadingDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import utils.ToastUtils

class ServerMaintenanceCheck(private val activity: ServerMaintenanceActivity) {

    suspend fun check() {
        IndexApi
            .indexPage()
            .onStart {
                LoadingDialogFragment.newInstance(false)
                    .show(activity.supportFragmentManager)
            }
            .onCompletion {
                // onCompletion runs on success, failure and cancellation alike, so the dialog is
                // dismissed whatever the outcome.
                LoadingDialogFragment.dismiss(activity.supportFragmentManager)
            }
            .flowOn(Dispatchers.IO)
            .catchWithCallback { msg ->
                if (msg.isNotEmpty()) {
                    ToastUtils.showToast(msg)
                } else {
                    // Empty error message: fall back to a generic string resource
                    ToastUtils.showToast(App.context.getString(R.string.api_maintenance))
                }
            }
            .collect {
                HomeContainerActivity.startActivity(activity, null)
                // Finishing removes the maintenance screen, so going back does not return to it.
                activity.finish()
            }
    }
}
