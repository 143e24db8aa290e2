/*
 * Flow error callback for the password activity: for any throwable, including null, it only
 * dismisses the loading dialog through the activity's fragment manager.
 */
package app.ui.quarerex

import app.lanravel.fumos.ui.quarerex.password.QuareRexPasswordActivity
import dialog.LoadingDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class QuareRexErrorHandler(private val activity: QuareRexPasswordActivity) : suspend (FlowCollector<*>, Throwable?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable?) {
        LoadingDialogFragment.dismiss(activity.supportFragmentManager)

    }
}
