/*
 * Exchanges a successful authorization code for a session on the IO dispatcher. Each result goes
 * to completeLogin and any error message goes to finishWithLoginFailure.
 */
package app.click

import app.session.flow.SessionRefreshFlow
import app.lanravel.fumos.ui.account.login.SsoLoginActivity
import app.error.catchWithCallback
import app.wxapi.WxEventHub.AuthResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class SsoCodeLogin(
    private val result: AuthResult.Success,
    private val activity: SsoLoginActivity,
) {

    suspend fun login() {
        SessionRefreshFlow(result.code)
            .flowOn(Dispatchers.IO)
            .catchWithCallback { msg ->
                activity.finishWithLoginFailure(msg)
            }
            .collect { activity.completeLogin(it) }
    }
}
