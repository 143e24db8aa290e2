/*
 * A function object that reloads user info and rebinds the settings fragment. It collects
 * UserInfoFlow on IO within the fragment's view lifecycle and shows a loading dialog while the
 * flow runs. Errors are shown as a toast; each emitted value triggers the unbind_success toast and
 * is rebound through bindAccountInfo.
 */
package account

import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import dialog.LoadingDialogFragment
import app.error.catchWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import userflow.UserInfoFlow
import utils.ToastUtils

class ReloadAccountLambda(
    private val fragment: AccountSettingFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            UserInfoFlow
                .flowOn(Dispatchers.IO)
                .onStart { LoadingDialogFragment.newInstance(false).show(fragment.parentFragmentManager) }
                .onCompletion { LoadingDialogFragment.dismiss(fragment.parentFragmentManager) }
                .catchWithCallback { message -> ToastUtils.showToast(message) }
                .collect { accountInfo ->
                    ToastUtils.showToast(App.context.getString(R.string.unbind_success))
                    fragment.bindAccountInfo(accountInfo)
                }
        }
    }
}
