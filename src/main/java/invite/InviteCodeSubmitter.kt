/*
 * Sends the typed invite code to the server, swapping the submit button for a loading indicator
 * while the request runs.
 */
package invite

import android.view.View
import app.lanravel.fumos.R
import app.lanravel.fumos.network.api.user.UserApi
import app.error.catchWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import utils.ToastUtils

internal suspend fun InviteInputFragment.submitInviteCode(code: String) {
    // flowOn moves only the upstream request to IO, so onStart, the error callback and collect run
    // in the caller's context.
    UserApi.acceptInvite(code)
        .flowOn(Dispatchers.IO)
        .onStart {
            binding.submitView.visibility = View.INVISIBLE
            binding.loadingView.visibility = View.VISIBLE
        }
        .catchWithCallback({ msg ->
            binding.submitView.visibility = View.VISIBLE
            binding.loadingView.visibility = View.GONE
            ToastUtils.showToast(msg)
        })
        .collect { _ ->
            ToastUtils.showToastResId(R.string.invite_send_success)
        }
}
